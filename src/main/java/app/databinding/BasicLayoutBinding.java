/*
 * Declares the abstract binding type for the layout LayoutIds.basicLayout. It holds no views or
 * variables of its own, so a concrete subclass does the actual binding. Both inflate overloads end
 * in ViewDataBinding.inflateInternal; the three-argument one first fills in DataBindingUtil's
 * default component.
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

public abstract class BasicLayoutBinding extends ViewDataBinding {
  protected BasicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BasicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BasicLayoutBinding>inflateInternal(inflater, LayoutIds.basicLayout, root, attachToRoot, component);
  }
}
