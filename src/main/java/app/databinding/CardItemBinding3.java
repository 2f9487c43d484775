/*
 * Declares the data-binding class for the card item layout: it holds the card, divider, icon and
 * title views found in that layout plus a PostOptionsDialog as its bound view model, and its
 * static methods inflate the layout and return the binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.drafts.PostOptionsDialog;
import app.resources2.LayoutIds;

public abstract class CardItemBinding3 extends ViewDataBinding {
    public final MaterialCardView cardView;

    public final View divider;

    public final ImageView iconView;

    /**
     * Left for a concrete subclass to fill through the abstract setViewModel; this class never
     * assigns it.
     */
    protected PostOptionsDialog viewModel;

    public final TextView titleText;

    public abstract void setViewModel(PostOptionsDialog postOptionsDialog);

    protected CardItemBinding3(Object bindingComponent, View root, int localFieldCount, View divider, TextView titleText, ImageView iconView, MaterialCardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.iconView = iconView;
        this.cardView = cardView;
    }

    /**
     * Passes the default binding component; attachToRoot decides whether the view is attached
     * to root.
     */
    public static CardItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardItemBinding3 inflateWithBinding(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout under LayoutIds.cardItemLayout with the given component; the cast
        // throws ClassCastException if the binding created for that layout is not a
        // CardItemBinding3.
        return (CardItemBinding3) ViewDataBinding.inflateInternal(inflater, LayoutIds.cardItemLayout, root, attachToRoot, component);
    }
}
