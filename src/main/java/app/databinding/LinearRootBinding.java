/*
 * Binding for a layout whose root is a LinearLayout, with no variables or observables, so a pass
 * only clears the pending flag. The constructor's invalidateAll() sets 0x1, and executeBindings()
 * resets it to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearRootBinding extends ContentBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = null;

    private final LinearLayout linearRoot;

    private long dirtyFlags = -1L;

    public LinearRootBinding(DataBindingComponent component, View view) {
        // One view is mapped, the root. It is found by its binding tag, which the private
        // constructor then clears.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, includedLayouts, viewIdMap));
    }

    private LinearRootBinding(DataBindingComponent component, View root, Object[] bindings) {
        // fieldCount 0 means no observable is ever registered, which is why onFieldChange always
        // returns false.
        super(component, root, 0);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, though none is stored or bound.
        return true;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only clears the flags so hasPendingBindings() then returns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
