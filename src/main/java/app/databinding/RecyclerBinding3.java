package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseViewModel;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    public final RelativeLayout root;

    public final RecyclerView recycler;

    protected BaseViewModel listModel;

    /**
     * root1 is the layout's RelativeLayout, kept apart from the View root handed to super.
     */
    protected RecyclerBinding3(Object bindingComponent, View root, int localFieldCount, RelativeLayout root1, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.recycler = recycler;
    }
}
