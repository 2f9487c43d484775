/*
 * Declares the data-binding class for an item row laid out in a ConstraintLayout, exposing two
 * avatars, an action button, a rating bar with its container, eight text views and three dividers
 * as final fields. The bound Item and ItemDetailBase sit in protected fields behind abstract
 * setters. With no inflate helpers of its own, an instance comes only from a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.base.Item;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.detail.ItemDetailBase;

public abstract class ItemRowBinding extends ViewDataBinding {
    /**
     * Neither bound variable is assigned in this class; setItem and setViewModel are left abstract
     * for the subclass.
     */
    protected Item item;

    protected ItemDetailBase stats;

    public final MaterialButton actionButton;

    public final CircleImageView avatar;

    public final TextView countText;

    public final TextView detailText;

    public final TextView distanceText;

    public final View bottomDivider;

    public final LinearLayout ratingContainer;

    public final TextView ratingText;

    public final RatingBar ratingBar;

    public final ConstraintLayout rootLayout;

    public final View sideDivider;

    public final CircleImageView secondaryAvatar;

    public final TextView priceText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView titleText;

    public final View topDivider;

    public abstract void setItem(Item item);

    public abstract void setViewModel(ItemDetailBase itemDetailBase);

    /**
     * Parameter order differs from field order: the two CircleImageViews fill avatar then
     * secondaryAvatar, and the eight TextViews fill title, subtitle, time, price, distance,
     * rating, count and detail in turn. The three plain Views fill top, bottom and side dividers.
     * Swapping two arguments of the same type still compiles but binds the wrong view.
     */
    protected ItemRowBinding(Object obj, View view, int i, CircleImageView circleImageView, CircleImageView circleImageView2, MaterialButton materialButton, RatingBar ratingBar, LinearLayout linearLayout, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view2, View view3, View view4) {
        super(obj, view, i);
        this.avatar = circleImageView;
        this.secondaryAvatar = circleImageView2;
        this.actionButton = materialButton;
        this.ratingBar = ratingBar;
        this.ratingContainer = linearLayout;
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.timeText = textView3;
        this.priceText = textView4;
        this.distanceText = textView5;
        this.ratingText = textView6;
        this.countText = textView7;
        this.detailText = textView8;
        this.topDivider = view2;
        this.bottomDivider = view3;
        this.sideDivider = view4;
    }
}
