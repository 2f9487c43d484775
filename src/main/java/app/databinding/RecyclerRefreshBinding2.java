/*
 * Binding for a refreshable list: a RelativeLayout container, a RecyclerView and a
 * SwipeRefreshLayout, with a bindable ListViewModel in a protected field. The constructor passes
 * the base arguments to ViewDataBinding and then stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.ListViewModel;

public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * SwipeRefreshLayout starts a refresh on a pull-down gesture and shows its spinner until
     * refreshing is turned off.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Bindable
    protected ListViewModel viewModel;

    protected RecyclerRefreshBinding2(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout container
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
