package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import filter.FilterViewModel;

/**
 * Base pairing a RecyclerView with a SwipeRefreshLayout. ProgressItemListBinding sets viewModel
 * and drives both views' visibility from its loading value.
 */
public abstract class ItemListRefreshBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    protected FilterViewModel viewModel;

    protected ItemListRefreshBinding(Object component, View root, int fieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(component, root, fieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
