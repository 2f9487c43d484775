/*
 * Abstract binding for the LayoutIds.premiumImageItem layout that exposes a PremiumImage and a
 * label. A subclass receives its ActionItemModel through the abstract setViewModel(). The static
 * inflate() methods build the concrete binding through ViewDataBinding.inflateInternal and cast
 * the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.sylera.raf.views.PremiumImage;

import app.feed3.ActionItemModel;
import app.resources2.LayoutIds;

public abstract class PremiumImageBinding extends ViewDataBinding
{
    public final PremiumImage image;
    public final TextView label;
    /**
     * Nothing here assigns this field; subclasses hold it.
     */
    protected ActionItemModel mViewModel;
    
    protected PremiumImageBinding(final Object o, final View view, final int n, final PremiumImage image, final TextView label) {
        super(o, view, n);
        this.image = image;
        this.label = label;
    }
    
    /**
     * b says whether the result is attached to viewGroup. This overload delegates with the default
     * binding component.
     */
    public static PremiumImageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * o goes to inflateInternal as the binding component. The cast holds only if that layout is
     * bound by a PremiumImageBinding subclass.
     */
    public static PremiumImageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return (PremiumImageBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.premiumImageItem, viewGroup, b, o);
    }
    
    public abstract void setViewModel(final ActionItemModel p0);
}
