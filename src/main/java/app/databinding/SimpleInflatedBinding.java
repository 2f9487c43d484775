package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

/**
 * Binding with no view fields or variables. It only offers inflate of LayoutIds.simple_content,
 * and the short form passes the default binding component.
 */
public abstract class SimpleInflatedBinding extends ViewDataBinding {

	protected SimpleInflatedBinding(Object bindingComponent
		, View root
		, int localFieldId
		) {
		super(bindingComponent, root, localFieldId);
	}

	public static SimpleInflatedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static SimpleInflatedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (SimpleInflatedBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.simple_content, root, attachToRoot, bindingComponent);
	}
}
