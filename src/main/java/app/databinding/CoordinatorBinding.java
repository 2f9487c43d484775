/*
 * Binds a coordinator layout whose app bar, toolbar and content frame are found by view id and
 * passed up to AppBarContentBinding, while the coordinator itself stays the root. The layout has
 * no binding expressions or variables. Its dirty-flag cycle of invalidateAll, requestRebind and
 * executeBindings therefore only sets one bit and clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.resources2.ViewIds;

public class CoordinatorBinding extends AppBarContentBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root coordinator, which makes the four slots requested in the public constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final CoordinatorLayout coordinator;
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(ViewIds.appBar, 1);
        viewIdMap.put(ViewIds.toolbar, 2);
        viewIdMap.put(ViewIds.container, 3);
    }

    public CoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private CoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , 0
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clears the tag that marked the root for binding lookup once it has been found.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing, because this binding has no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so a pass only clears the pending bit, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0L;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
