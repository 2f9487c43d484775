/*
 * Abstract data-binding base for LayoutIds.itemLayout that exposes no views and carries only a
 * ColorPresenter. Both inflate methods inflate that layout, the first with the default binding
 * component. setItemModel is implemented by the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.color.ColorPresenter;
import app.resources2.LayoutIds;

public abstract class ItemBinding extends ViewDataBinding {
    /**
     * Holds a ColorPresenter; this class neither assigns nor reads it.
     */
    protected ColorPresenter itemView;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Inflates with the default binding component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object optionalComponent) {
        // The cast throws ClassCastException if the layout's generated binding does not extend
        // ItemBinding.
        return (ItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemLayout, root, attachToRoot, optionalComponent);
    }

    public abstract void setItemModel(ColorPresenter itemModel);
}
