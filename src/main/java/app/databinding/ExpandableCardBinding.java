/*
 * Abstract data-binding base for a card layout that shows a post through a PostViewModel. It
 * exposes twenty-two views as public final fields, including five ImageButtons, an
 * ExpandableTextView and a PremiumImage, and declares setViewModel for the concrete binding to
 * implement. Instances come from inflate or inflateWithComponent, which inflate
 * LayoutIds.expandableCardLayout and cast whatever binding data binding produces for it. The first
 * of these delegates to the second with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed.post.PostViewModel;
import app.resources2.LayoutIds;
import com.sylera.raf.views.ExpandableTextView;
import com.sylera.raf.views.PremiumImage;

public abstract class ExpandableCardBinding extends ViewDataBinding {
    public final View overlayView;

    public final ImageButton favoriteButton;

    public final ImageButton shareButton;

    public final ExpandableTextView descriptionText;

    public final ImageButton menuButton;

    public final TextView titleText;

    public final ImageButton actionButton;

    public final ImageButton editButton;

    public final TextView dateText;

    public final LinearLayout actionsLayout;

    public final AppCompatTextView nameText;

    public final TextView priceText;

    public final TextView countText;

    public final ImageView iconImage;

    public final View separatorView;

    public final ImageView thumbnailImage;

    public final TextView labelText;

    public final CardView cardView;

    public final TextView footerText;

    public final LinearLayout footerLayout;

    public final TextView statusText;

    public final PremiumImage premiumImage;

    /**
     * Holds the post model for the concrete binding; this class neither assigns nor reads it.
     */
    protected PostViewModel viewModel;

    /**
     * Arguments are positional and many share a type: five ImageButtons, seven TextViews, two
     * ImageViews, two plain Views and two LinearLayouts. A subclass that passes two of the same
     * type in the wrong order still compiles and binds the wrong view.
     */
    protected ExpandableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View overlayView, ImageButton favoriteButton, ImageButton shareButton,
        ExpandableTextView descriptionText, ImageButton menuButton, TextView titleText,
        ImageButton actionButton, ImageButton editButton, TextView dateText,
        LinearLayout actionsLayout, AppCompatTextView nameText, TextView priceText,
        TextView countText, ImageView iconImage, View separatorView, ImageView thumbnailImage,
        TextView labelText, CardView cardView, TextView footerText, LinearLayout footerLayout,
        TextView statusText, PremiumImage premiumImage) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
        // concrete binding will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = overlayView;
        this.favoriteButton = favoriteButton;
        this.shareButton = shareButton;
        this.descriptionText = descriptionText;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.editButton = editButton;
        this.dateText = dateText;
        this.actionsLayout = actionsLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
        this.thumbnailImage = thumbnailImage;
        this.labelText = labelText;
        this.cardView = cardView;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.premiumImage = premiumImage;
    }

    @NonNull
    public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object optionalComponent) {
        // The cast holds only if the layout's generated binding extends this class; otherwise a
        // ClassCastException is thrown here. When attachToRoot is true, the inflated view is also
        // added to root.
        return (ExpandableCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.expandableCardLayout, root, attachToRoot,
            optionalComponent);
    }

    public abstract void setViewModel(PostViewModel viewModel);
}
