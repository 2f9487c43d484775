/*
 * Abstract data-binding base for a layout with a submit button, a PremiumImage, a content layout,
 * and title, subtitle and price texts, tied to a UserItemPresenter. The static inflate methods
 * inflate LayoutIds.buttonImageLayout and return the concrete binding generated for it. That
 * concrete binding also implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.follow.UserItemPresenter;
import app.resources2.LayoutIds;
import com.sylera.raf.views.PremiumImage;

public abstract class ButtonImageBinding extends ViewDataBinding {
    public final Button submitButton;

    public final LinearLayout contentLayout;

    public final AppCompatTextView priceText;

    public final PremiumImage premiumImage;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Holds the presenter for the concrete binding; this class neither assigns nor reads it.
     */
    protected UserItemPresenter viewModel;

    /**
     * The parameter order (button, image, layout, title, subtitle, price) differs from the field
     * order, so a subclass must pass views in this order. Swapping the two TextViews would still
     * compile and bind the wrong view.
     */
    protected ButtonImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, PremiumImage premiumImage, LinearLayout contentLayout,
        TextView titleText, TextView subtitleText, AppCompatTextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.premiumImage = premiumImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @NonNull
    public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonImageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object optionalComponent) {
        // The cast assumes the layout's generated binding extends this class. If it does not, a
        // ClassCastException is thrown here. A non-null root supplies layout parameters even when
        // attachToRoot is false.
        return (ButtonImageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.buttonImageLayout, root, attachToRoot,
            optionalComponent);
    }

    public abstract void setViewModel(UserItemPresenter viewModel);
}
