/*
 * Abstract binding for the empty-state layout, with no view fields or variables of its own; its
 * inflate overloads return the concrete subclass built for LayoutIds.empty_state.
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

public abstract class EmptyStateBinding3 extends ViewDataBinding {

    protected EmptyStateBinding3(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    /**
     * Supplies DataBindingUtil's default component, so a caller without its own
     * DataBindingComponent can inflate directly.
     */
    @NonNull
    public static EmptyStateBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyStateBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ((EmptyStateBinding3)ViewDataBinding.inflateInternal(inflater, LayoutIds.empty_state, root, attachToRoot, component));
    }
}
