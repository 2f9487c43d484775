/*
 * Turns the dialog_note_add layout into a binding object. The constructor maps the tagged views,
 * passes six of them to EditorBaseBinding, clears their tags and calls invalidateAll, which
 * requests a single pass that only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_note_add. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class DialogNoteAddBinding extends EditorBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so hasPendingBindings reports true until the constructor's invalidateAll sets
     * it to 0x1.
     */
    private long mDirtyFlags = -1;

    public DialogNoteAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 sizes the bindings array; indices 1 to 6 are passed up, and index 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogNoteAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is registered for this layout.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (ContentLoadingProgressBar) bindings[3]
            , (NestedScrollView) bindings[4]
            , (AppCompatEditText) bindings[5]
            , (AppCompatTextView) bindings[6]
            );
        // mapBindings finds the views by their tags; the tags are cleared once the views are held.
        this.backButton.setTag(null);
        this.sendButton.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        this.inputField.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there is nothing finer to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused and setting one by id has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does; afterwards hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
