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

/**
 * Button row with a premium image, driven by a UserItemPresenter supplied through setViewModel.
 */
public abstract class PremiumButtonBinding2 extends ViewDataBinding {
    public final MaterialButton actionButton;

    protected UserItemPresenter mViewModel;

    public final TextView nameText;

    public final AppCompatTextView priceText;

    public final TextView subtitleText;

    public final PremiumImage premiumImage;

    public abstract void setViewModel(UserItemPresenter userItemPresenter);

    /**
     * Argument order: button, premium image, name, subtitle, then price. The two plain TextViews
     * are told apart only by position.
     */
    protected PremiumButtonBinding2(Object obj, View view, int i, MaterialButton materialButton, PremiumImage premiumImage, TextView textView, TextView textView2, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.actionButton = materialButton;
        this.premiumImage = premiumImage;
        this.nameText = textView;
        this.subtitleText = textView2;
        this.priceText = appCompatTextView;
    }

    /**
     * Passes the default binding component; z decides whether the view is attached to viewGroup.
     */
    public static PremiumButtonBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateWithBinding(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast fails if LayoutIds.premiumButtonLayout does not produce a PremiumButtonBinding2.
     */
    public static PremiumButtonBinding2 inflateWithBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (PremiumButtonBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.premiumButtonLayout, viewGroup, z, obj);
    }
}
