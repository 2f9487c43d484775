/*
 * Binds a layout whose root ConstraintLayout holds one title TextView, and hands that view to
 * TextItemBinding. It declares no variables and observes no fields, so a rebind only clears the
 * dirty flag and never touches a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

public class ConstraintTextBinding extends TextItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the array that mapBindings fills; slot 0 is the root, which is why the array
        // size is 2.
        sViewsWithIds.put(ViewIds.titleText, 1);
    }
    // views
    private final ConstraintLayout mRoot;
    // dirty flag
    private  long mDirtyFlags = -1;

    public ConstraintTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 2, sIncludes, sViewsWithIds));
    }
    private ConstraintTextBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1, so this returns true until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and keeps nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the only work here, and it is what makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
}
