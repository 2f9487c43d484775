/*
 * Holds typed references to an icon, a PremiumImage and a title view, plus a bindable
 * ContentItemModel, for a list item. Callers inflate it through the static inflate methods and
 * then call setViewModel, which a concrete subclass implements to push the model into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.feed3.ContentItemModel;
import app.resources2.LayoutIds;

import com.sylera.raf.views.PremiumImage;

public abstract class PremiumItemBinding4 extends ViewDataBinding {

    public final ImageView iconImage;
    public final PremiumImage premiumImage;
    public final TextView titleText;

    @Bindable
    protected ContentItemModel mViewModel;

    protected PremiumItemBinding4(Object dataBindingComponent, View view, int localFieldCount, ImageView iconImage, PremiumImage premiumImage, TextView titleText) {
        super(dataBindingComponent, view, localFieldCount);
        this.iconImage = iconImage;
        this.premiumImage = premiumImage;
        this.titleText = titleText;
    }

    @NonNull
    public static PremiumItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default binding component, so callers without a custom component
        // can use this overload.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PremiumItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // The result is cast to PremiumItemBinding4, so LayoutIds.item_notification must produce that
        // type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_notification, parent, attachToParent, dataBindingComponent);
    }

    /**
     * Abstract here; the subclass decides how the model reaches iconImage, premiumImage and
     * titleText.
     */
    public abstract void setViewModel(@Nullable ContentItemModel viewModel);

}
