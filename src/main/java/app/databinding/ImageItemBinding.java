/*
 * Abstract binding for the image_item layout, exposing its ImageView and a FavoriteItem variable.
 * The static inflate methods obtain the concrete binding from the data-binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import favorite.FavoriteItem;
import app.resources2.LayoutIds;

public abstract class ImageItemBinding extends ViewDataBinding {

    protected FavoriteItem viewModel;
    public final ImageView image;

    protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(FavoriteItem viewModel);

    /**
     * Delegates with the default binding component.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the image_item layout with the given component, optionally attaching it to root,
     * and returns the binding the runtime created, cast to this type.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ImageItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.image_item, root, attachToRoot, bindingComponent);
    }

}
