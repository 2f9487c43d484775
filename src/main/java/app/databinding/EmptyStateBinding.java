/*
 * Binds a layout whose one tracked view is the root LinearLayout and which has no variables or
 * observables, so a rebind does nothing but clear the dirty flag. The constructor maps one view
 * slot, clears its tag and schedules the first rebind through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class EmptyStateBinding extends LayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = null;

    private final android.widget.LinearLayout rootLayout;

    public EmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }
    private EmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets only bit 0x1, replacing the all-ones starting value, and
                // executeBindings clears it again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    /**
     * Reports every variable id as accepted without storing it, since executeBindings reads no
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
