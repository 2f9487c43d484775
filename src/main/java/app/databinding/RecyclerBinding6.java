/*
 * Abstract binding base that exposes one RecyclerView and a protected PickerViewModel, which
 * subclasses such as ListBinding3 assign from their variable setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.PickerViewModel;

public abstract class RecyclerBinding6 extends ViewDataBinding {

    public final RecyclerView list;
    protected PickerViewModel viewModel;

    protected RecyclerBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }


}
