package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.itemdetail.ItemDetailMoreViewModel;

/**
 * Base pairing a RecyclerView with a SwipeRefreshLayout. ProgressListBinding2 sets viewModel and
 * drives both views' visibility from its loading value.
 */
public abstract class ListRefreshBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    protected ItemDetailMoreViewModel viewModel;

    protected ListRefreshBinding(Object component, View root, int fieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(component, root, fieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
