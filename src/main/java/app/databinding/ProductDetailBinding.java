/*
 * Declares the views of a detail layout: five buttons, two constraint layouts, two linear layouts,
 * eight text views, two images, two recycler views, a divider, an expandable text view and three
 * AppCompat text views. A UserItemViewModel slot is filled through setModel, which concrete
 * subclasses implement. The static inflate methods create the binding from LayoutIds.productDetail
 * through the data binding library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product.UserItemViewModel;
import app.resources2.LayoutIds;

import com.sylera.raf.views.ExpandableTextView2;
import com.sylera.raf.views.PremiumImage;

public abstract class ProductDetailBinding extends ViewDataBinding {
    public final Button moreButton;
    public final Button toggleButton;
    public final Button messageButton;
    public final Button unsilenceButton;
    public final Button unbanButton;

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout detailsLayout;

    public final LinearLayout infoLayout;
    public final LinearLayout optionsLayout;

    public final TextView thirdStatView;
    public final TextView fourthStatView;
    public final TextView fifthStatView;
    public final TextView sixthStatView;
    public final TextView firstStatView;
    public final TextView secondStatView;
    public final TextView noticeView;
    public final TextView silenceView;

    public final PremiumImage avatarImage;
    public final ImageView coverImage;

    public final RecyclerView galleryList;
    public final RecyclerView relatedList;

    public final View divider;

    public final ExpandableTextView2 bioView;

    public final AppCompatTextView nameView;
    public final AppCompatTextView labelView;
    public final AppCompatTextView statusView;

    /**
     * Holds the model given to setModel; this class declares setModel only as abstract.
     */
    protected UserItemViewModel model;

    public abstract void setModel(@Nullable UserItemViewModel userItemViewModel);

    /**
     * Each argument is stored by position, not by matching name. For example, backButton2 becomes
     * moreButton, coverImage2 (the PremiumImage) becomes avatarImage, badgeImage2 becomes
     * coverImage and descriptionText2 becomes firstStatView. Callers must pass the views in this
     * parameter order.
     */
    protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton2, Button favoriteButton2, Button buyButton2, Button cartButton2, Button shareButton2, LinearLayout infoLayout2, ConstraintLayout summaryLayout2, TextView titleText2, TextView priceText2, ConstraintLayout detailsLayout2, TextView ratingText2, TextView reviewsText2, TextView descriptionText2, PremiumImage coverImage2, ImageView badgeImage2, TextView brandText2, RecyclerView galleryList2, RecyclerView relatedList2, View divider2, TextView sizeText2, ExpandableTextView2 descriptionView2, AppCompatTextView shippingText2, TextView stockText2, LinearLayout optionsLayout2, AppCompatTextView discountText2, AppCompatTextView noteText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreButton = backButton2;
        this.toggleButton = favoriteButton2;
        this.messageButton = buyButton2;
        this.unsilenceButton = cartButton2;
        this.unbanButton = shareButton2;
        this.infoLayout = infoLayout2;
        this.rootLayout = summaryLayout2;
        this.thirdStatView = titleText2;
        this.fourthStatView = priceText2;
        this.detailsLayout = detailsLayout2;
        this.fifthStatView = ratingText2;
        this.sixthStatView = reviewsText2;
        this.firstStatView = descriptionText2;
        this.avatarImage = coverImage2;
        this.coverImage = badgeImage2;
        this.secondStatView = brandText2;
        this.galleryList = galleryList2;
        this.relatedList = relatedList2;
        this.divider = divider2;
        this.noticeView = sizeText2;
        this.bioView = descriptionView2;
        this.nameView = shippingText2;
        this.silenceView = stockText2;
        this.optionsLayout = optionsLayout2;
        this.labelView = discountText2;
        this.statusView = noteText2;
    }

    /**
     * Whether the inflated root joins root follows attachToRoot, as with LayoutInflater.
     */
    @NonNull
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates LayoutIds.productDetail with the given component, which may be null. The cast fails
     * with a ClassCastException if the binding created for that layout is not a
     * ProductDetailBinding.
     */
    @NonNull
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ProductDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.productDetail, root, attachToRoot, component);
    }
}
