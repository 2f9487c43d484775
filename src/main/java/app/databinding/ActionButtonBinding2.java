/*
 * Binds a layout made of a LinearLayout root and one MaterialButton that has a view id. It has no
 * variables or observed fields, so its only state is a pending-rebind flag that invalidateAll
 * raises and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import com.google.android.material.button.MaterialButton;

public class ActionButtonBinding2 extends ButtonBarBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the action_button id to slot 1 of the bindings array. Slot 0 is the root, which
     * mapBindings fills without an id entry.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.action_button, 1);
    }

    private long dirtyFlags = -1L;

    public ActionButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots are collected, the root at 0 and the button at 1, and the private constructor
        // casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ActionButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[1],
                (LinearLayout) bindings[0]);

        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observed, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int key, Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data here, so a binding pass only marks itself as done.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
