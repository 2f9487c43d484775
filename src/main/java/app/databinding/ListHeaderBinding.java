/*
 * Concrete binding for a header layout with a ConstraintLayout root, a LinearLayout container and
 * a title TextView. No variables or observables drive its views. Its binding cycle therefore only
 * tracks a dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources2.ViewIds;

public class ListHeaderBinding extends LinearTextBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The container goes to slot 1 and the title to slot 2 of the three-entry bindings array;
        // slot 0 holds the root.
        viewsWithIds.put(ViewIds.header_container, 1);
        viewsWithIds.put(ViewIds.header_title, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ListHeaderBinding(@NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Clears the root layout's tag and tags the root with this binding. The first invalidateAll
     * then schedules a rebind.
     */
    private ListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
