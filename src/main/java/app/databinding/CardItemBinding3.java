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

/**
 * Card row with a divider, title and icon; the PostOptionsDialog is supplied through setViewModel.
 */
public abstract class CardItemBinding3 extends ViewDataBinding {
    public final MaterialCardView cardView;

    public final View divider;

    public final ImageView iconView;

    protected PostOptionsDialog viewModel;

    public final TextView titleText;

    public abstract void setViewModel(PostOptionsDialog postOptionsDialog);

    /**
     * Argument order differs from the field order: divider, title, icon, card.
     */
    protected CardItemBinding3(Object obj, View view, int i, View view2, TextView textView, ImageView imageView, MaterialCardView materialCardView) {
        super(obj, view, i);
        this.divider = view2;
        this.titleText = textView;
        this.iconView = imageView;
        this.cardView = materialCardView;
    }

    /**
     * Passes the default binding component; z decides whether the view is attached to viewGroup.
     */
    public static CardItemBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateWithBinding(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast fails if LayoutIds.cardItemLayout does not produce a CardItemBinding3.
     */
    public static CardItemBinding3 inflateWithBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CardItemBinding3) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.cardItemLayout, viewGroup, z, obj);
    }
}
