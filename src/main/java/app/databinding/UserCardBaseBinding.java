/*
 * Abstract binding for a user card. It exposes thirteen final views, ranging from title and
 * subtitle text through image views, a divider and a CardView to a premium image. It also holds a
 * MessageViewModel and a PostViewModel reference for subclasses to bind. The constructor hands the
 * root and the local field count to ViewDataBinding first, then stores each view exactly as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.message.MessageViewModel;
import app.message.PostViewModel;

public abstract class UserCardBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final TextView title;
    public final LinearLayout container;
    public final TextView subtitle;
    public final androidx.appcompat.widget.AppCompatTextView statusView;
    public final TextView countView;
    public final TextView labelView;
    public final ImageView targetImageView;
    public final View divider;
    public final ImageView logoView;
    public final TextView actionView;
    public final androidx.cardview.widget.CardView cardView;
    public final TextView footerView;
    public final com.sylera.raf.views.PremiumImage premiumImage;
    // variables
    protected MessageViewModel mUserViewModel;
    protected PostViewModel mPremiumViewModel;

    /**
     * Several parameters share a type (TextView, ImageView), so swapping two of them in a call
     * still compiles and silently stores the wrong views; callers must keep the declared order.
     */
    protected UserCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, LinearLayout container, TextView subtitle, androidx.appcompat.widget.AppCompatTextView statusView, TextView countView, TextView labelView, ImageView targetImageView, View divider, ImageView logoView, TextView actionView, androidx.cardview.widget.CardView cardView, TextView footerView, com.sylera.raf.views.PremiumImage premiumImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.statusView = statusView;
        this.countView = countView;
        this.labelView = labelView;
        this.targetImageView = targetImageView;
        this.divider = divider;
        this.logoView = logoView;
        this.actionView = actionView;
        this.cardView = cardView;
        this.footerView = footerView;
        this.premiumImage = premiumImage;
    }
}
