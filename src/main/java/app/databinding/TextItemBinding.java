/*
 * Abstract binding for the LayoutIds.textItem layout that exposes one label TextView. The static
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

import app.resources2.LayoutIds;

public abstract class TextItemBinding extends ViewDataBinding
{
    public final TextView label;
    
    /**
     * o is the binding component and n is the observable slot count; both are passed straight to
     * ViewDataBinding.
     */
    protected TextItemBinding(final Object o, final View view, final int n, final TextView label) {
        super(o, view, n);
        this.label = label;
    }
    
    /**
     * b says whether the result is attached to viewGroup. This overload delegates with the default
     * binding component.
     */
    public static TextItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * o goes to inflateInternal as the binding component. The cast holds only if that layout is
     * bound by a TextItemBinding subclass.
     */
    public static TextItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return (TextItemBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.textItem, viewGroup, b, o);
    }
}
