/*
 * Binding for a layout that exposes no views and no variables. The inflate methods inflate
 * LayoutIds.plainLayout, the shorter one supplying the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class LayoutBinding extends ViewDataBinding {

    protected LayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the binding class for plainLayout extends LayoutBinding, and
        // fails with ClassCastException otherwise.
        return ((LayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.plainLayout, root, attachToRoot, component));
    }

}
