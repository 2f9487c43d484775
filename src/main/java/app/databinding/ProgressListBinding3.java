package app.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.raf.RafViewModel;

/**
 * Base binding holding a progress bar, a refreshable list and a RafViewModel variable. Subclasses
 * supply the view instances.
 */
public abstract class ProgressListBinding3 extends ViewDataBinding {

    // views
    public final ContentLoadingProgressBar progress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    // variables
    protected RafViewModel mPresenter;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected ProgressListBinding3(Object bindingComponent, View root, int localFieldCount
            , ContentLoadingProgressBar progress, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
