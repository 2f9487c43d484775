/*
 * Binding for a layout whose only view is a LinearLayout root with no binding expressions. The
 * public constructor resolves that view through mapBindings, and the private one stores it, clears
 * its tag and calls invalidateAll. executeBindings then does nothing but clear the dirty flag,
 * which is what makes hasPendingBindings report false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class ContainerBinding2 extends EmptyLayoutBinding {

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
    public ContainerBinding2(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No view is written; zeroing the flag under the lock is the whole pass.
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
            // Bit 0x1 is the only dirty bit; it keeps hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private ContainerBinding2(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Index 0 is the root LinearLayout, the single entry produced by the count of 1 given to
        // mapBindings.
        this.container = (LinearLayout) bindings[0];
        // Clears the view's tag once it has been mapped.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
