/*
 * Declares the eleven views of an item detail layout and two bindable variables, an ItemDetailBase
 * view model and an Item, and leaves both setters to a subclass. The constructor only stores the
 * views and hands the binding component, root and observable count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.detail.ItemDetailBase;

import com.sylera.raf.data.model.base.Item;

public abstract class ItemDetailBinding4 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final TextView runtimeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView footerText;

    /**
     * Assigned through the subclass's setViewModel; it may be null.
     */
    @Bindable
    protected ItemDetailBase mViewModel;

    /**
     * Item whose data the subclass binds into the views; it may be null.
     */
    @Bindable
    protected Item mItem;

    /**
     * The parameter order decides which view lands in which final field, so a subclass must pass
     * the views in exactly this order.
     */
    protected ItemDetailBinding4(final Object _bindingComponent, final View _root, final int _localFieldCount, final ConstraintLayout rootLayout, final TextView titleText, final TextView subtitleText, final ImageView thumbnailImage, final ImageView iconImage, final AppCompatTextView badgeText, final TextView runtimeText, final TextView priceText, final TextView statusText, final TextView countText, final TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.badgeText = badgeText;
        this.runtimeText = runtimeText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.countText = countText;
        this.footerText = footerText;
    }

    /**
     * Both setters accept null. How each value reaches the views is decided by the implementing
     * class.
     */
    public abstract void setViewModel(@Nullable final ItemDetailBase _viewModel);

    public abstract void setItem(@Nullable final Item item);

}
