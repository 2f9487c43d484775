/*
 * Declares the data-binding class for a list layout with a SwipeRefreshLayout, a RecyclerView and
 * a RelativeLayout kept as emptyContainer, plus a PostListViewModel field named adapter that this
 * class never assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.posts.PostListViewModel;

public abstract class RefreshableListBinding2 extends ViewDataBinding {
    protected PostListViewModel adapter;

    public final RelativeLayout emptyContainer;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * The views are stored once each, in the argument order container, list, refresh layout.
     */
    protected RefreshableListBinding2(Object obj, View view, int i, RelativeLayout relativeLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, i);
        this.emptyContainer = relativeLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }
}
