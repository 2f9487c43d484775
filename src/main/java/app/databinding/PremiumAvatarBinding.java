/*
 * Declares the abstract binding for the layout LayoutIds.premiumAvatarLayout. It exposes the
 * layout's avatar image, premium image, card and title views as final references, each set once in
 * the constructor. The @Bindable TargetItemViewModel slot is filled through the abstract
 * setViewModel, which a subclass implements to push the model into those views. Inflation follows
 * the usual pair: the three-argument inflate fills in DataBindingUtil's default component and
 * delegates to the four-argument one, which calls ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.views.PremiumImage;

import app.feed4.TargetItemViewModel;
import app.resources2.LayoutIds;

public abstract class PremiumAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final PremiumImage premiumImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected TargetItemViewModel viewModel;

  protected PremiumAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, PremiumImage premiumImage, CardView cardView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.premiumImage = premiumImage;
    this.cardView = cardView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable TargetItemViewModel viewModel);

  @NonNull
  public static PremiumAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PremiumAvatarBinding>inflateInternal(inflater, LayoutIds.premiumAvatarLayout, root, attachToRoot, component);
  }
}
