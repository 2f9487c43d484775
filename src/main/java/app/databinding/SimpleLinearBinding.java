/*
 * Binds a layout whose only view is its root LinearLayout, which is handed to ContainerBinding as
 * container. There are no variables or observables, so rebinding just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLinearBinding extends ContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no child view is looked up by id; mapBindings fills a single slot, the
        // root.
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags = -1;

    public SimpleLinearBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleLinearBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        this.container.setTag(null);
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
        synchronized (this) {
            // One bit is enough, since nothing else can mark this binding dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id is reported as set, and the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; this only ends the pending state that the initial -1 flags
            // signal through hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
