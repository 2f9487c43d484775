/*
 * Binds a row layout that has no variables, no observed fields and no views other than its root.
 * The single dirty bit exists only so the first rebind pass runs and clears it.
 */
package app.databinding;

import android.view.View;

public class SimpleRowBinding extends SimpleRowBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The only mapped view is the root, found by its binding tag, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mRootLayout;

    public SimpleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewsWithIds));
    }
    private SimpleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding registers no observables.
        super(bindingComponent, root, 0
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as accepted even though nothing is stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only resets the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
