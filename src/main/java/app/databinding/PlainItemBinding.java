/*
 * Base binding for a layout with no views or variables of its own. The inflate overloads inflate
 * LayoutIds.plainItem and cast the result to this type; the three-argument one passes the default
 * data binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class PlainItemBinding extends ViewDataBinding {

    protected PlainItemBinding(Object component, View root, int fieldCount) {
        super(component, root, fieldCount);
    }

    public static PlainItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlainItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PlainItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.plainItem, root, attachToRoot, component);
    }
}
