/*
 * Abstract binding for the list_item layout that holds an ItemPresenter for subclasses and offers
 * static inflate factories. Both factories end in ViewDataBinding.inflateInternal, and the
 * concrete subclass defines what setPresenter does with the presenter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.picker.ItemPresenter;
import app.resources2.LayoutIds;

public abstract class ListItemBinding2 extends ViewDataBinding {

	protected ItemPresenter presenter;

	protected ListItemBinding2(Object bindingComponent
		, View root
		, int localFieldId
		) {
		super(bindingComponent, root, localFieldId);
	}

	/**
	 * Calls DataBindingUtil.getDefaultComponent() and passes it as the binding component. The four-argument form casts the
	 * result, so LayoutIds.list_item must yield this type.
	 */
	public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// With attachToRoot false, root only supplies layout parameters and the inflated view is
		// not added to it.
		return (ListItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.list_item, root, attachToRoot, bindingComponent);
	}

	public abstract void setPresenter(ItemPresenter presenter);

}
