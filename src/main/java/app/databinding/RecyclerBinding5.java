/*
 * Binding for a layout with a single RecyclerView and a bindable MutedUserViewModel in a protected
 * field. This class declares no setter or inflate method; its constructor only stores the
 * RecyclerView after base setup.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mute.MutedUserViewModel;

public abstract class RecyclerBinding5 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected MutedUserViewModel viewModel;

    protected RecyclerBinding5(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
