/*
 * Binds the simple item layout, which has no view fields or variables here. Its only entry point
 * is inflate, which inflates LayoutIds.simpleItem through ViewDataBinding.inflateInternal and
 * casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class SimpleItemBinding extends ViewDataBinding {
  /**
   * Only passes its arguments to ViewDataBinding; there is nothing of its own to store.
   */
  protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

	/**
	 * Same as the four-argument inflate with the default component.
	 */
	@NonNull
   public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
     return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

	/**
	 * The cast throws ClassCastException if that layout is bound to another class.
	 */
	@NonNull
   public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SimpleItemBinding)ViewDataBinding.inflateInternal(inflater, 
      LayoutIds.simpleItem, root, attachToRoot, component
    );
  }
}
