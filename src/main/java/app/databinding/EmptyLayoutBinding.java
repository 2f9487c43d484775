/*
 * Declares the abstract binding type whose inflate methods produce the layout
 * LayoutIds.item_chat_rooms_empty; no views or variables are bound here. The three-argument
 * inflate supplies DataBindingUtil's default component and forwards to the four-argument one,
 * which hands the layout, parent and attach flag to ViewDataBinding.inflateInternal.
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

public abstract class EmptyLayoutBinding extends ViewDataBinding {
  protected EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same delegation as for the other layout bindings: the default component fills the missing
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.item_chat_rooms_empty. The component may be null.
    return ViewDataBinding.<EmptyLayoutBinding>inflateInternal(inflater, LayoutIds.item_chat_rooms_empty, root, attachToRoot, component);
  }
}
