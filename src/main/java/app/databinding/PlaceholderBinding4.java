/*
 * Binding for a placeholder layout that has no views or variables of its own. Its only job is to
 * inflate LayoutIds.placeholder through ViewDataBinding.inflateInternal, with the short inflate
 * delegating to the long one.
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

public abstract class PlaceholderBinding4 extends ViewDataBinding {

    /**
     * No view parameters, because the layout exposes none; only the base arguments are passed on.
     */
    protected PlaceholderBinding4(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static PlaceholderBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default binding component is passed on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlaceholderBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.placeholder, root, attachToRoot, bindingComponent);
    }

}
