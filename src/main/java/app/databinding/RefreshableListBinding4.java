/*
 * Holds a RecyclerView and a SwipeRefreshLayout from one layout as final fields, plus a protected
 * LogListViewModel field named adapter for subclasses to bind. The constructor passes the
 * component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed4.LogListViewModel;

public abstract class RefreshableListBinding4 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    protected LogListViewModel adapter;

    protected RefreshableListBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
