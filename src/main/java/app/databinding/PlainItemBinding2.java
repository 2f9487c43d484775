package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

/**
 * Binding with no views or variables of its own for the LayoutIds.item_seasons_empty layout. Its
 * only job is inflation, either with the default component or with one the caller supplies.
 */
public abstract class PlainItemBinding2 extends ViewDataBinding {

    protected PlainItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflation here always passes the default binding component.
     */
    public static PlainItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlainItemBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The result is cast to PlainItemBinding2, so the layout must produce a binding of this
        // type or the call throws ClassCastException.
        return (PlainItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_seasons_empty, parent, attachToParent, bindingComponent);
    }
}
