/*
 * Abstract binding for the premium card layout, holding its image, card and title views and a
 * LogItemViewModel that subclasses set through setViewModel(). The static inflate overloads load
 * the layout through ViewDataBinding.inflateInternal and cast the result, so the layout must
 * produce a PremiumCardBinding3.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.views.PremiumImage;

import app.feed4.LogItemViewModel;
import app.resources2.LayoutIds;

public abstract class PremiumCardBinding3 extends ViewDataBinding {

  public final PremiumImage image;

  public final CardView card;

  public final TextView title;

  /**
   * Left for subclasses to fill; this class itself never reads it.
   */
  protected LogItemViewModel viewModel;

  protected PremiumCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      PremiumImage image, CardView card, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.card = card;
    this.title = title;
  }

  public abstract void setViewModel(LogItemViewModel viewModel);

  public static PremiumCardBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the library's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PremiumCardBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (PremiumCardBinding3) ViewDataBinding.inflateInternal(inflater, LayoutIds.premiumCardLayout, root, attachToRoot, component);
  }

}
