/*
 * Abstract binding for a layout with one RecyclerView and a bindable NorveVikViewModel, which
 * stays null until a subclass stores it; the constructor passes db, root and the slot count n to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.norvevik.NorveVikViewModel;

public abstract class ListContentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected NorveVikViewModel viewModel;

    protected ListContentBinding(@NonNull final Object db, @NonNull final View root, final int n, @NonNull final RecyclerView recyclerView) {
        super(db, root, n);
        this.recyclerView = recyclerView;
    }
}
