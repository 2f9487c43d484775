/*
 * Base binding for the premium item layout. It exposes an image view, a premium image, title and
 * subtitle text views and a badge, and keeps an ItemModel for subclasses. Instances come from the
 * inflate overloads, which inflate LayoutIds.premiumItem and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.sylera.raf.views.PremiumImage;

import app.item.ItemModel;

public abstract class PremiumItemBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final AppCompatTextView badgeView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final PremiumImage premiumImage;

    protected ItemModel mItemModel;

    /**
     * The parameters come in a different order from the field declarations: imageView,
     * premiumImage, titleView, subtitleView, then badgeView. Subclasses must pass their views in
     * this order.
     */
    protected PremiumItemBinding(Object component, View root, int fieldCount, ImageView imageView, PremiumImage premiumImage, TextView titleView, TextView subtitleView, AppCompatTextView badgeView) {
        super(component, root, fieldCount);
        this.imageView = imageView;
        this.premiumImage = premiumImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
    }

    public static PremiumItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PremiumItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PremiumItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.premiumItem, root, attachToRoot, component);
    }

    /**
     * Abstract, so each concrete binding decides how the model reaches the views.
     */
    public abstract void setItemModel(ItemModel ItemModel);
}
