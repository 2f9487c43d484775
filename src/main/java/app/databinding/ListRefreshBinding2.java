/*
 * Abstract base that holds a RecyclerView and a SwipeRefreshLayout as public final fields, plus a
 * nullable TutorialViewModel for subclasses. The constructor only stores the views the subclass
 * passes in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tutorial.follow.TutorialViewModel;

public abstract class ListRefreshBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    // variables
    @Nullable
    protected TutorialViewModel viewModel;

    protected ListRefreshBinding2(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, SwipeRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
