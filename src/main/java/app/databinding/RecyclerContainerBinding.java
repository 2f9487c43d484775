/*
 * Abstract base that holds a root ConstraintLayout, a RecyclerView and a bindable ListViewModel.
 * Subclasses such as LoadingListBinding map the views and bind the model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListViewModel;

public abstract class RecyclerContainerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Bindable
    protected ListViewModel mViewModel;

    /**
     * Subclasses pass the two views in this order along with their observable-slot count.
     * mViewModel stays null until a subclass setter assigns it.
     */
    protected RecyclerContainerBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout, RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

}
