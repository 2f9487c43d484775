/*
 * Exposes a RecyclerView and a SwipeRefreshLayout with a WishListViewModel slot. Subclasses locate
 * both views and pass them up, and the constructor stores them unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wish2.WishListViewModel;

public abstract class RefreshableListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    protected WishListViewModel viewModel;

    protected RefreshableListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
