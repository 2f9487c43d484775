package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class InflatableBinding extends ViewDataBinding {
    protected InflatableBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    /**
     * Passes the default binding component. z decides whether the view is attached to viewGroup.
     */
    public static InflatableBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateWithBinding(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast fails if LayoutIds.inflatableLayout does not produce an InflatableBinding.
     */
    public static InflatableBinding inflateWithBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (InflatableBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.inflatableLayout, viewGroup, z, obj);
    }
}
