package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.group.GroupViewModel;

/**
 * Base for a swipe-to-refresh list with a GroupViewModel variable. The subclass passes in the
 * recycler and the refresh layout.
 */
public abstract class RecyclerRefreshBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    // variables
    @Nullable
    protected GroupViewModel viewModel;

    protected RecyclerRefreshBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recycler, SwipeRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

}
