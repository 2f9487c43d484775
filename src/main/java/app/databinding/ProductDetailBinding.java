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

/**
 * View references for the product detail screen, all set once in the constructor. model is held
 * for subclasses and replaced through setModel.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
    public final Button backButton;
    public final Button favoriteButton;
    public final Button buyButton;
    public final Button cartButton;
    public final Button shareButton;

    public final ConstraintLayout summaryLayout;
    public final ConstraintLayout detailsLayout;

    public final LinearLayout infoLayout;
    public final LinearLayout optionsLayout;

    public final TextView titleText;
    public final TextView priceText;
    public final TextView ratingText;
    public final TextView reviewsText;
    public final TextView descriptionText;
    public final TextView brandText;
    public final TextView sizeText;
    public final TextView stockText;

    public final PremiumImage coverImage;
    public final ImageView badgeImage;

    public final RecyclerView galleryList;
    public final RecyclerView relatedList;

    public final View divider;

    public final ExpandableTextView2 descriptionView;

    public final AppCompatTextView shippingText;
    public final AppCompatTextView discountText;
    public final AppCompatTextView noteText;

    protected UserItemViewModel model;

    public abstract void setModel(@Nullable UserItemViewModel userItemViewModel);

    /**
     * Parameter order differs from field order: infoLayout comes before summaryLayout, and
     * stockText follows shippingText. Subclasses must pass views in parameter order, because
     * neighbours of the same type would swap without any error.
     */
    protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton2, Button favoriteButton2, Button buyButton2, Button cartButton2, Button shareButton2, LinearLayout infoLayout2, ConstraintLayout summaryLayout2, TextView titleText2, TextView priceText2, ConstraintLayout detailsLayout2, TextView ratingText2, TextView reviewsText2, TextView descriptionText2, PremiumImage coverImage2, ImageView badgeImage2, TextView brandText2, RecyclerView galleryList2, RecyclerView relatedList2, View divider2, TextView sizeText2, ExpandableTextView2 descriptionView2, AppCompatTextView shippingText2, TextView stockText2, LinearLayout optionsLayout2, AppCompatTextView discountText2, AppCompatTextView noteText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton2;
        this.favoriteButton = favoriteButton2;
        this.buyButton = buyButton2;
        this.cartButton = cartButton2;
        this.shareButton = shareButton2;
        this.infoLayout = infoLayout2;
        this.summaryLayout = summaryLayout2;
        this.titleText = titleText2;
        this.priceText = priceText2;
        this.detailsLayout = detailsLayout2;
        this.ratingText = ratingText2;
        this.reviewsText = reviewsText2;
        this.descriptionText = descriptionText2;
        this.coverImage = coverImage2;
        this.badgeImage = badgeImage2;
        this.brandText = brandText2;
        this.galleryList = galleryList2;
        this.relatedList = relatedList2;
        this.divider = divider2;
        this.sizeText = sizeText2;
        this.descriptionView = descriptionView2;
        this.shippingText = shippingText2;
        this.stockText = stockText2;
        this.optionsLayout = optionsLayout2;
        this.discountText = discountText2;
        this.noteText = noteText2;
    }

    @NonNull
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards a null binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the productDetail layout maps to a ProductDetailBinding;
        // otherwise it throws ClassCastException. With a null root, attachToRoot has no effect and
        // the view gets no parent layout params, as with LayoutInflater.
        return (ProductDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.productDetail, root, attachToRoot, component);
    }
}
