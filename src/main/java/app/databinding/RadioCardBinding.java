/*
 * Abstract binding for the item_radio_card layout. It holds the radio button, card and detail
 * text, plus a RadioViewModel that a concrete subclass stores in setViewModel(). The static
 * inflate() methods create it from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.radio.RadioViewModel;
import app.resources2.LayoutIds;

public abstract class RadioCardBinding extends ViewDataBinding {
  public final RadioButton radioButton;

  public final CardView cardView;

  public final TextView detailText;

  /**
   * Stored by the subclass's setViewModel(); null until then.
   */
  protected RadioViewModel viewModel;

  protected RadioCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, CardView cardView, TextView detailText) {
    // The three views are kept as public final fields for direct access by callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.cardView = cardView;
    this.detailText = detailText;
  }

  public abstract void setViewModel(RadioViewModel viewModel);

  /**
   * Shorthand for the four-argument overload below, with the default component.
   */
  public static RadioCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RadioCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_radio_card with the given binding component and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_radio_card, root, attachToRoot, component);
  }
}
