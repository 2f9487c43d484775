/*
 * Binding for a layout whose only bound view is a root LinearLayout, with no observables and no
 * variables. The constructor maps one view, clears its tag and calls invalidateAll.
 * executeBindings has nothing to push and only clears the dirty flags, so hasPendingBindings turns
 * false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearContainerBinding2 extends PlaceholderBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id table and one slot, mapBindings finds the container by its tag alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;

    public LinearContainerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LinearContainerBinding2(DataBindingComponent baseBindingComponent, View root,
            Object[] bindings) {
        // No local fields are declared, so no observable is ever registered here.
        super(baseBindingComponent, root, 0
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id, though no value is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, since no view takes a value.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit in use, and it just marks that a pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
