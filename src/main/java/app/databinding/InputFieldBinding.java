/*
 * Declares the abstract binding that exposes a TextInputEditText and a LinearLayout as final view
 * references, each set once in the constructor. It also keeps a @Bindable InputItem slot, which a
 * subclass binds into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.input.InputItem;

public abstract class InputFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected InputItem viewModel;

  protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputField, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.container = container;
  }
}
