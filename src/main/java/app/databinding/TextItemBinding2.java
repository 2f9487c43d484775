/*
 * Abstract data-binding holder for a single-text item layout. It keeps a final reference to its
 * title TextView, and its static inflate methods build an instance from the layout resource. A
 * subclass supplies the TextView through the protected constructor, and the three-argument inflate
 * adds the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

@SuppressWarnings("deprecation")
public abstract class TextItemBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  /**
   * The TextView is fixed at construction; the field is final, so a binding never switches to
   * another view.
   */
  protected TextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * Convenience overload that passes the default component to the four-argument form.
   */
  public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates LayoutIds.item_menu_action_button. With a null root, attachToRoot is ignored and the view is
   * returned unattached.
   */
  public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the binding generated for this layout extends this class; otherwise
    // a ClassCastException is thrown.
    return (TextItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_menu_action_button, root, attachToRoot, component);
  }
}
