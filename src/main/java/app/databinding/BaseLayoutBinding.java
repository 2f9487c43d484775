/*
 * Abstract binding base holding three views (a LinearLayout container, a RecyclerView and a
 * TextView label) plus two bindable variables, a RafEditViewModel and a title string, for
 * subclasses to set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.RafEditViewModel;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final TextView label;
    // variables
    protected RafEditViewModel selectedItem;
    protected String title;
    /**
     * Views arrive already resolved from the inflated layout; only the local field count goes up
     * to ViewDataBinding.
     */
    protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, RecyclerView recyclerView, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.label = label;
    }
}
