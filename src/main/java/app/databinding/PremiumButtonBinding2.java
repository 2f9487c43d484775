/*
 * Declares the data-binding class for a row with an action button, a PremiumImage and name,
 * subtitle and price texts, bound to a UserItemPresenter; its static methods inflate the layout
 * under LayoutIds.premiumButtonLayout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.views.PremiumImage;
import com.google.android.material.button.MaterialButton;

import app.follow.UserItemPresenter;
import app.resources2.LayoutIds;

public abstract class PremiumButtonBinding2 extends ViewDataBinding {
    public final MaterialButton actionButton;

    /**
     * This class never assigns the presenter; the abstract setViewModel is where a subclass stores
     * it.
     */
    protected UserItemPresenter mViewModel;

    public final TextView nameText;

    public final AppCompatTextView priceText;

    public final TextView subtitleText;

    public final PremiumImage premiumImage;

    public abstract void setViewModel(UserItemPresenter userItemPresenter);

    /**
     * Arguments come as button, image, name, subtitle, price, which differs from the field
     * declaration order; each view is stored once in a final field.
     */
    protected PremiumButtonBinding2(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, PremiumImage premiumImage, TextView nameText, TextView subtitleText, AppCompatTextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.premiumImage = premiumImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    /**
     * Passes the default binding component; attachToRoot decides whether the view is attached
     * to root.
     */
    public static PremiumButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PremiumButtonBinding2 inflateWithBinding(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException when the binding created for the layout is of another
        // class.
        return (PremiumButtonBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.premiumButtonLayout, root, attachToRoot, component);
    }
}
