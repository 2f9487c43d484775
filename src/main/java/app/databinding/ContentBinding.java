/*
 * Inflates the content layout and returns it typed as ContentBinding, an abstract binding with no
 * views or variables of its own. Both overloads end in ViewDataBinding.inflateInternal with
 * LayoutIds.contentLayout, and the concrete binding object is created by the library there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class ContentBinding extends ViewDataBinding {

  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Passes the library's default component to the four-argument overload.
   */
  public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires the layout to inflate to a ContentBinding. The three-argument overload
   * reaches here with the default component.
   */
  public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return (ContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.contentLayout, root, attachToRoot, component);
  }

}
