/*
 * Binds an InputItem to a text field so that typing is forwarded to the item. setInputItem stores
 * the item, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. When either bit is set,
 * executeBindings points one reusable TextChangeListener at the current item and installs it as
 * the field's on-text-changed callback. The listener object is created once and re-pointed on each
 * rebind rather than rebuilt.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.InputItem;

public class InputFieldBinding2 extends InputFieldBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listener reused across bindings
    private TextChangeListener textChangeListener;
    // dirty flag
    private long mDirtyFlags = -1;
    public InputFieldBinding2(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 35 is the only one accepted; any other id returns false.
        if (35 == variableId) {
            setInputItem((InputItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setInputItem(InputItem item) {
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field inputItem
        final InputItem inputItem = viewModel;
        // values
        TextChangeListener inputItemTextWatcher = null;

        // With a null item no listener is built, so the null watcher passed below detaches
        // whatever callback was installed before.
        if ((dirtyFlags & 0x3L) != 0 && inputItem != null) {
            TextChangeListener listener = textChangeListener;
            if (listener == null) {
                listener = new TextChangeListener();
                textChangeListener = listener;
            }
            // bind re-points the shared listener at the current item and returns it.
            inputItemTextWatcher = listener.bind(inputItem);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the on-text-changed slot is filled; the before, after and inverse slots stay
            // null.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, inputItemTextWatcher, null, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 rather than OR-ing it, so a pending 0x1 is dropped; the 0x3 mask still
            // reinstalls the watcher either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private InputFieldBinding2(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.inputField.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
        private InputItem item;
        public TextChangeListener bind(InputItem item) {
            this.item = item;
            // Returning null for a null item lets the caller install no watcher at all.
            return item == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence text, int start, int count, int after) {
            // Forwards the four arguments unchanged to whichever item bind last stored.
            item.onTextChanged(text, start, count, after);
        }
    }
}
