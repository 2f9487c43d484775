/*
 * Binds one button to a ColorPresenter. The presenter's observable text field sets the button
 * label, its observable color field styles the button through ViewBinders.styleTagButton, and a
 * click is passed to the presenter's onClick. Setters and field-change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and re-reads only the parts whose bits are set. During that pass the field listeners
 * are moved to the current presenter's fields, so swapping the presenter also changes which fields
 * are observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.Color;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.color.ColorPresenter;
import app.ui.util.ViewBinders;

public class ColorButtonBinding extends ItemBinding implements IndexedClickListener.ClickTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = null;

    // views
    @NonNull
    private final Button button;

    // listeners
    @NonNull
    private final View.OnClickListener clickListener;

    // 0x1 color field, 0x2 text field, 0x4 presenter, 0x8 full rebind
    private long dirtyFlags = -1;

    public ColorButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array from the layout, and the private constructor takes
        // slot 0 as the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdsMap));
    }

    private ColorButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 is the number of observed local field ids, matching the ids used in onFieldChange:
        // 0 for the color field and 1 for the text field.
        super(bindingComponent, root, 2
                );

        this.button = (Button) bindings[0];
        // Clearing the tag removes the binding marker that the layout left on the button.
        this.button.setTag(null);


        setRootTag(root);

        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // The listener above carries source id 1, which onItemClick does not check because this
        // layout has one clickable view; invalidateAll then schedules the first full bind.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-rebind bit left by invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough here, because bit 0x8 makes every branch in
            // executeBindings run.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration; a true
        // result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeColorField((ObservableField<Color>) object, fieldId);
            case 1:
                return onChangeTextField((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColorField(ObservableField<Color> ColorField, int fieldId) {
        // fieldId 0 means the whole value changed, which is what ObservableField reports on set;
        // any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextField(ObservableField<String> TextField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 35 is the only variable id this layout accepts; any other id returns false, so the
        // caller knows nothing was set.
        if (35 == variableId) {
            setItemModel((ColorPresenter) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable ColorPresenter ItemModel) {
        // The presenter is kept in the inherited itemView field and read back by executeBindings
        // and onItemClick; its fields are registered on the next binding pass, not here.
        this.itemView = ItemModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a change that arrives while
            // views are updating sets fresh bits for another pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Color colorFieldGet = null;
        String textFieldGet = null;
        ColorPresenter itemView = this.itemView;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = full rebind, presenter or color field. A null presenter or field gives
            // styleTagButton a null color.
            if ((dirtyFlags & 0xdL) != 0) {


                ObservableField<Color> itemModelColorField = null;
                if (itemView != null) {
                    itemModelColorField = itemView.getColorField();
                }
                // updateRegistration moves slot 0's listener to the current color field, or drops
                // it when null, so a replaced presenter's field stops causing rebinds.
                updateRegistration(0, itemModelColorField);
                colorFieldGet = (itemModelColorField != null) ? itemModelColorField.get() : null;
            }
            // 0xe is full rebind, presenter or text field; for example, a text-only change (0x2)
            // skips the color block above because 0x2 & 0xd is 0.
            if ((dirtyFlags & 0xeL) != 0) {


                ObservableField<String> itemModelTextField = null;
                if (itemView != null) {
                    itemModelTextField = itemView.getTextField();
                }
                updateRegistration(1, itemModelTextField);
                textFieldGet = (itemModelTextField != null) ? itemModelTextField.get() : null;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The click listener never changes, so it is attached only on a full rebind.
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.button, textFieldGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBinders.styleTagButton(this.button, colorFieldGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ColorPresenter itemView = this.itemView;
        boolean itemJavaLangObjectNull = false;


        itemJavaLangObjectNull = (itemView) != (null);
        // A click before any presenter is set does nothing.
        if (itemJavaLangObjectNull) {


            itemView.onClick(callbackArg_0);
        }
    }
}
