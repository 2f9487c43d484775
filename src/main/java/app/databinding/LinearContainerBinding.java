/*
 * Binding for a layout made of a single LinearLayout with nothing to bind. Construction maps that
 * one view, clears its tag and calls invalidateAll, and each later executeBindings only resets the
 * dirty flag. It matches ContainerBinding2 apart from its superclass, BasicLayoutBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class LinearContainerBinding extends BasicLayoutBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout container;
    // dirty flag
    private long mDirtyFlags = -1;
    public LinearContainerBinding(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and stores none of them.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is pushed to views; zeroing the flag is what lets hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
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
            // Assigns rather than ORs, leaving 0x1 as the only possible dirty bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private LinearContainerBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The one mapped entry is the root LinearLayout, which is kept privately here.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
