/*
 * Base binding for the action card layout. It holds the close button, two image views and the card
 * view, and keeps an item view model for subclasses to bind. Callers get an instance through the
 * inflate overloads, which inflate LayoutIds.actionCard and cast the result, so the binding
 * generated for that layout must extend this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.filter.ItemViewModel;
import app.resources2.LayoutIds;

public abstract class ActionCardBinding extends ViewDataBinding {

    public final ImageButton closeButton;

    public final ImageView iconView;

    public final ImageView avatarView;

    public final MaterialCardView cardView;

    protected ItemViewModel mItemViewModel;

    protected ActionCardBinding(Object component, View root, int fieldCount, ImageButton closeButton, ImageView iconView, ImageView avatarView, MaterialCardView cardView) {
        super(component, root, fieldCount);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.cardView = cardView;
    }

    public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActionCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.actionCard, root, attachToRoot, component);
    }

    /**
     * Declared abstract so each concrete binding decides how the model reaches the views;
     * mItemViewModel is the field it can keep the model in.
     */
    public abstract void setActionModel(ItemViewModel ActionModel);
}
