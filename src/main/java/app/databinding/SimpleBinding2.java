/*
 * Abstract binding with no views or variables of its own; its inflate overloads build the concrete
 * subclass for LayoutIds.simple_layout and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class SimpleBinding2 extends ViewDataBinding {

    protected SimpleBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    /**
     * Supplies DataBindingUtil's default component, so callers need not hold one.
     */
    @NonNull
    public static SimpleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimpleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ((SimpleBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.simple_layout, root, attachToRoot, component));
    }
}
