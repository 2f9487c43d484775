/*
 * Base binding for a layout pairing a RecyclerView with a SwipeRefreshLayout.
 * ProgressItemListBinding extends it, sets viewModel and derives both views' visibility from it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public abstract class ItemListRefreshBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    protected app.filter.BaseViewModel viewModel;

    protected ItemListRefreshBinding(Object component, View root, int fieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(component, root, fieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
