package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import raf.explore.ExploreViewModel;

/**
 * Base of the explore list (fragment_explore): the list, its swipe-refresh container and the
 * ExploreViewModel variable. RefreshListBinding5 binds it.
 */
public abstract class RefreshListBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    protected ExploreViewModel mViewModel;

    protected RefreshListBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
