package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseViewModel;

/**
 * Base for a recycler inside a swipe-refresh layout. mListHandler is not assigned in this class.
 */
public abstract class SwipeListBinding extends ViewDataBinding {

    protected BaseViewModel mListHandler;
    // views
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * This constructor should be called from subclasses only.
     *
     * @param root                   The descendant view that serves as the root of the hierarchy.
     * @param localFieldCount        The maximum number of observable fields on which observable callback listeners will
     *                               be registered.
     */
    protected SwipeListBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
    ) {
        // localFieldCount is chosen by the subclass. The two views are final and set once here.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
