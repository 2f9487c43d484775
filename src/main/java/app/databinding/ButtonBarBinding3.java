/*
 * Abstract data-binding base for a button bar layout. It holds the bar container and its one
 * button as public final views, plus a protected ButtonViewModel that a concrete subclass stores
 * and binds through setViewModel. Both static factories end in inflateWithComponent, which
 * inflates LayoutIds.button_bar through ViewDataBinding.inflateInternal; inflate only fills in the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.group.ButtonViewModel;
import app.resources2.LayoutIds;

public abstract class ButtonBarBinding3 extends ViewDataBinding
{
  public final LinearLayout buttonBar;
  
  public final Button button;
  
  protected ButtonViewModel viewModel;
  
  protected ButtonBarBinding3(Object bindingComponent, View root, int localFieldCount, Button button, LinearLayout buttonBar)
  {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.buttonBar = buttonBar;
  }
  
  public static ButtonBarBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static ButtonBarBinding3 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
  {
    // The cast holds only when the layout's binding class extends this one; otherwise it throws
    // ClassCastException.
    return (ButtonBarBinding3) ViewDataBinding.inflateInternal(inflater, LayoutIds.button_bar, root, attachToRoot, bindingComponent);
  }
  
  public abstract void setViewModel(ButtonViewModel viewModel);
}
