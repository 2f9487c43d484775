/*
 * Base binding for the user item layout. It exposes one PremiumImage and requires subclasses to
 * accept a UserItemModel through setViewModel. The inflate methods inflate LayoutIds.userItem, the
 * shorter one supplying the default DataBindingComponent, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.tutorial.follow.UserItemModel;

import com.sylera.raf.views.PremiumImage;

public abstract class PremiumImageBinding3 extends ViewDataBinding {

    public final PremiumImage premiumImage;

    protected UserItemModel viewModel;

    protected PremiumImageBinding3(Object bindingComponent, View root, int localFieldCount
        , PremiumImage premiumImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.premiumImage = premiumImage;
    }

    public abstract void setViewModel(UserItemModel viewModel);

    public static PremiumImageBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PremiumImageBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding class for userItem does not extend
        // PremiumImageBinding3.
        return ((PremiumImageBinding3)ViewDataBinding.inflateInternal(inflater, LayoutIds.userItem, root, attachToRoot, component));
    }

}
