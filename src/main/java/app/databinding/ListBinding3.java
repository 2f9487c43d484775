/*
 * Concrete binding for a layout with a LinearLayout root and one RecyclerView. The constructor
 * maps the inflated views into a two-slot array, passes the list to RecyclerBinding6 and starts
 * with a full invalidation. A PickerViewModel can be supplied through setVariable or setViewModel,
 * but executeBindings only consumes the dirty flags. The model is therefore stored for other code
 * to read, and no view is written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.PickerViewModel;
import app.resources2.ViewIds;

public class ListBinding3 extends RecyclerBinding6 {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Puts the list view in slot 1 of the bindings array; the constructor takes the root
        // layout from slot 0.
        viewsWithIds.put(ViewIds.list, 1);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ListBinding3(@NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 35 is accepted and routed to setViewModel; every other id returns
        // false.
        if (35 == variableId) {
            setViewModel((PickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so an invalidateAll that runs at the same
            // moment is either handled now or left for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
            // Any non-zero value keeps hasPendingBindings true until the next executeBindings
            // clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private ListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
