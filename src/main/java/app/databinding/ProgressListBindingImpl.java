/*
 * Concrete binding for a refreshable list layout whose views carry no binding expressions: the
 * views are found by id, and only a presenter can be set. With no observable slots, only
 * invalidateAll ever marks it dirty, and executeBindings just clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.raf.RafViewModel;
import app.resources2.ViewIds;

public class ProgressListBindingImpl extends ProgressListBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three views are found by id into slots 1 to 3; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.swipeRefresh, 1);
        sViewsWithIds.put(ViewIds.recyclerView, 2);
        sViewsWithIds.put(ViewIds.progress, 3);
    }
    // views
    private final RelativeLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public ProgressListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the field count is 0, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (35 == variableId) {
            setPresenter((RafViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter; no rebind is requested because executeBindings reads nothing from
     * it.
     */
    public void setPresenter(RafViewModel presenter) {
        this.mPresenter = presenter;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // reset
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void invalidateAll() {
        // 0x2 is the only bit used; it stays set until the next executeBindings clears it.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ProgressListBindingImpl(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (ContentLoadingProgressBar) bindings[3]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        {

            setRootTag(root);
        }
        // Schedules the first pass, which only clears the dirty bit.
        invalidateAll();
    }
}
