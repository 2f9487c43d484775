/*
 * Abstract base that keeps a RecyclerView and a SwipeRefreshLayout as public final fields, plus a
 * nullable GroupViewModel for subclasses. The constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.group.GroupViewModel;

public abstract class RecyclerRefreshBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    // variables
    @Nullable
    protected GroupViewModel viewModel;

    protected RecyclerRefreshBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
