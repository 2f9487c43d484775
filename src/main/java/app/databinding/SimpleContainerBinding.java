/*
 * Binds a layout whose only mapped view is a LinearLayout and which has no variables or
 * observables. The binding cycle therefore does nothing beyond setting and clearing a single dirty
 * bit.
 */
package app.databinding;

import android.view.View;

public class SimpleContainerBinding extends PlainItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public SimpleContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings finds one tagged view, which lands at index 0 and is cast to LinearLayout by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
     * With zero observable slots, no field change can arrive, and false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * There are no variables to store, so nothing is kept, and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only clears the bit set by invalidateAll; no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private SimpleContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private final android.widget.LinearLayout root;
}
