/*
 * Binds the own-log screen's layout to a RecyclerView and a SwipeRefreshLayout held by the
 * RefreshableListBinding4 superclass, plus a LogListViewModel kept in its adapter field. The
 * constructor passes the two mapped views up, clears their tags, registers the binding on the root
 * and schedules a pass. setAdapter only stores the model and requests no rebind, because each pass
 * just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed4.LogListViewModel;

/**
 * Binding of fragment_own_log. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class FragmentOwnLogBinding extends RefreshableListBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public FragmentOwnLogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the constructor reads the views at indexes 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentOwnLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never asks for
        // a rebind.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 35 is the only one accepted; its value must be a LogListViewModel or the
        // cast throws.
        if (35 == variableId) {
            setAdapter((LogListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setAdapter(@Nullable LogListViewModel adapter) {
        // Only stored, with no dirty bit and no rebind, since the layout reads nothing from it.
        this.adapter = adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in the layout reads the model, so a pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
}
