/*
 * Abstract binding for the LayoutIds.containerItem layout that exposes its LinearLayout. The
 * static inflate() methods build the concrete binding through ViewDataBinding.inflateInternal and
 * cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.resources2.LayoutIds;

public abstract class ContainerBinding extends ViewDataBinding
{
    public final LinearLayout container;
    
    /**
     * o is the binding component and n is the observable slot count; both are passed straight to
     * ViewDataBinding.
     */
    protected ContainerBinding(final Object o, final View view, final int n, final LinearLayout container) {
        super(o, view, n);
        this.container = container;
    }
    
    /**
     * b says whether the result is attached to viewGroup. This overload delegates with the default
     * binding component.
     */
    public static ContainerBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * o goes to inflateInternal as the binding component. The cast holds only if that layout is
     * bound by a ContainerBinding subclass.
     */
    public static ContainerBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return (ContainerBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.containerItem, viewGroup, b, o);
    }
}
