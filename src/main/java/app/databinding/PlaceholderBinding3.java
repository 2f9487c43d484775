/*
 * Holds a layout whose root ConstraintLayout is its only mapped view, and binds no variables or
 * observables. invalidateAll sets a single bit that executeBindings only clears, so a pass writes
 * nothing and afterwards no bindings are pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlaceholderBinding3 extends InflatableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout container;

    // dirty flag
    private long dir = -1;

    public PlaceholderBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PlaceholderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, matching an onFieldChange that reports no change for any slot.
        super(bindingComponent, root, 0);
        this.container = (ConstraintLayout) bindings[0];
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
        // Every variable id is reported as set, though nothing is stored or bound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing dir is all a pass does, which makes hasPendingBindings return false until
            // the next invalidateAll.
            this.dir = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dir != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dir = 0x01L;
        }
        requestRebind();
    }
}
