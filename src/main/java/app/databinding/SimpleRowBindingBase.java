package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

/**
 * Base of the empty row under a comment (item_comment_sub_empty): no views or variables of its own.
 * SimpleRowBinding binds it.
 */
public abstract class SimpleRowBindingBase extends ViewDataBinding {

    protected SimpleRowBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SimpleRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_comment_sub_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
