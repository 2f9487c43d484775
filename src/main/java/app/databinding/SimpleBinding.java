/*
 * Binding for a layout made of a single root LinearLayout with no variables or observables, so a
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleBinding extends InflatedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public SimpleBinding(DataBindingComponent bindingComponent, View root) {

        // There is one view slot, the root, found by its tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 0 tracked observables, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);

        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {

        // Returns true for every variable id, even though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {

        synchronized(this) {
        // There is nothing to bind; clearing the flag makes hasPendingBindings report false
        // afterwards.
        mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            if (mDirtyFlags == 0L) {

                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Any non-zero value counts as a pending pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
