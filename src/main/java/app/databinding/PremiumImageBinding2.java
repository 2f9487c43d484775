/*
 * Abstract binding for the item_premium_image layout. It holds the layout's image view,
 * PremiumImage and message text, plus a TargetItemModel that a concrete subclass stores in
 * setViewModel(). The static inflate() methods create it from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.views.PremiumImage;

import app.feed3.TargetItemModel;
import app.resources2.LayoutIds;

public abstract class PremiumImageBinding2 extends ViewDataBinding {
  public final ImageView targetImageView;

  public final PremiumImage premiumImage;

  public final TextView messageText;

  /**
   * Stored by the subclass's setViewModel(); null until then.
   */
  protected TargetItemModel viewModel;

  protected PremiumImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView targetImageView, PremiumImage premiumImage, TextView messageText) {
    // The three views are kept as public final fields for direct access by callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.targetImageView = targetImageView;
    this.premiumImage = premiumImage;
    this.messageText = messageText;
  }

  public abstract void setViewModel(TargetItemModel viewModel);

  /**
   * Shorthand for the four-argument overload below, with the default component.
   */
  public static PremiumImageBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PremiumImageBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_premium_image with the given binding component and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_premium_image, root, attachToRoot, component);
  }
}
