package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import viewmodel.PostViewModel;

/**
 * Holds the root layout, list and swipe-refresh container plus the bindable PostViewModel for a
 * subclass to bind.
 */
public abstract class RefreshListBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    @Bindable
    protected PostViewModel viewModel;

    protected RefreshListBinding(Object dataBindingComponent, View view, int localFieldCount, RelativeLayout rootLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(dataBindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
