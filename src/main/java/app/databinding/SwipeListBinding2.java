package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import goal.ui.GoalsViewModel;

/**
 * Base binding for a refreshable list screen with an included ButtonBarBinding4 and a GoalsViewModel
 * variable. Subclasses do the binding work.
 */
public abstract class SwipeListBinding2 extends ViewDataBinding {

    // views
    public final ButtonBarBinding4 premiumNeed;
    public final RelativeLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    // variables
    protected GoalsViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected SwipeListBinding2(Object bindingComponent, View root, int localFieldCount
            , ButtonBarBinding4 premiumNeed, RelativeLayout container, RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.premiumNeed = premiumNeed;
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
