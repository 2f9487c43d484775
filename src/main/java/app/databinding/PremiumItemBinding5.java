/*
 * Abstract data-binding base for a premium item layout. A concrete subclass passes in its views
 * and implements setViewModel to store and bind the SendUserViewModel. inflate supplies the
 * default binding component and calls inflateWithComponent, which inflates LayoutIds.premium_item
 * through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.views.PremiumImage;

import app.postdialog.SendUserViewModel;
import app.resources2.LayoutIds;

/**
 * Abstract base exposing the action button, premium image, title and price views. The
 * SendUserViewModel is set through setViewModel.
 */
public abstract class PremiumItemBinding5 extends ViewDataBinding
{
  public final Button button;
  
  public final AppCompatTextView detailText;
  
  public final PremiumImage premiumImage;
  
  public final TextView labelText;
  
  protected SendUserViewModel viewModel;
  
  /**
   * Parameter order differs from field order, with premiumImage second and detailText last, so
   * subclasses must follow this order.
   */
  protected PremiumItemBinding5(Object bindingComponent, View root, int localFieldCount, Button button, PremiumImage premiumImage, TextView labelText, AppCompatTextView detailText)
  {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.premiumImage = premiumImage;
    this.labelText = labelText;
    this.detailText = detailText;
  }
  
  public static PremiumItemBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static PremiumItemBinding5 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
  {
    // The cast only succeeds when the layout's binding class extends this one; otherwise it throws
    // ClassCastException.
    return (PremiumItemBinding5) ViewDataBinding.inflateInternal(inflater, LayoutIds.premium_item, root, attachToRoot, bindingComponent);
  }
  
  public abstract void setViewModel(SendUserViewModel viewModel);
}
