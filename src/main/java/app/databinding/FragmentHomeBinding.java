/*
 * Holds the views of the home screen's layout: a swipe-refresh container, a RecyclerView and a
 * ContentLoadingProgressBar, taken from the inflated root by mapBindings. Construction maps the
 * views, clears their binding tags, registers this object on the root and schedules a first pass.
 * There are no variables and no observed fields, so each pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of fragment_home (home.HomeFragment): the refresh layout, the feed and the progress bar.
 * The layout has no binding expressions, so a binding pass writes nothing.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final ContentLoadingProgressBar progressBar;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits start set, and the constructor's invalidateAll narrows them to 0x1. Any nonzero
     * value means a pass is still pending.
     */
    private long mDirtyFlags = -1;

    public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 sizes the mapped array, which the private constructor reads at indexes 1
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.progressBar = (ContentLoadingProgressBar) bindings[3];
        // Resets the tags the layout used to mark these views for mapBindings, which leaves each
        // view's tag free for other use.
        this.swipeRefresh.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
