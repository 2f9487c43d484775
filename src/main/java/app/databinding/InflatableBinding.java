/*
 * Declares a data-binding class with no bound views or variables of its own; its static methods
 * inflate the layout under LayoutIds.inflatableLayout and return the binding as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class InflatableBinding extends ViewDataBinding {
    protected InflatableBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Passes the default binding component. attachToRoot decides whether the view is attached
     * to root.
     */
    public static InflatableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InflatableBinding inflateWithBinding(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflate reaches this with the default component; the cast throws ClassCastException if
        // the binding created for that layout is not an InflatableBinding.
        return (InflatableBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.inflatableLayout, root, attachToRoot, component);
    }
}
