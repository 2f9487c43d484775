/*
 * Binding for the empty layout, which exposes no views and no bindable variables. All it offers is
 * inflation of LayoutIds.emptyLayout through ViewDataBinding.inflateInternal, with the short
 * inflate form delegating to the long one.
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

public abstract class EmptyLayoutBinding2 extends ViewDataBinding {

    /**
     * Takes no view arguments because the layout exposes none, and forwards the count to the base
     * class unchanged.
     */
    protected EmptyLayoutBinding2(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static EmptyLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default binding component is passed on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.emptyLayout, root, attachToRoot, bindingComponent);
    }

}
