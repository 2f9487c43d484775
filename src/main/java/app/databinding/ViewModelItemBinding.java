/*
 * Abstract base for CategoryItemBinding. It fixes the item_category layout, holds the
 * CategoryItemViewModel that the subclass's setViewModel() stores, and creates instances through
 * the static inflate() methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.category2.CategoryItemViewModel;
import app.resources2.LayoutIds;

public abstract class ViewModelItemBinding extends ViewDataBinding {
  /**
   * Written by CategoryItemBinding.setViewModel() and read on each binding pass and each click.
   */
  protected CategoryItemViewModel viewModel;

  protected ViewModelItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(CategoryItemViewModel viewModel);

  /**
   * Shorthand for the four-argument overload below, with the default component.
   */
  public static ViewModelItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewModelItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_category with the given binding component and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_category, root, attachToRoot, component);
  }
}
