/*
 * Abstract data-binding holder for a toolbar layout with a close button, an icon and a
 * constraint-layout root. It also holds an ItemViewModel. Subclasses must implement setViewModel
 * to store the model and schedule binding, and the static inflate methods create an instance from
 * LayoutIds.toolbar, with the three-argument form supplying the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filter.ItemViewModel;
import app.resources2.LayoutIds;

@SuppressWarnings("deprecation")
public abstract class ToolbarBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Kept for subclasses to fill in from setViewModel. It is null until a model is given.
   */
  protected ItemViewModel mViewModel;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageView iconImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
  }

  /**
   * Subclasses decide how assigning the model updates the views; this class only declares the
   * entry point.
   */
  public abstract void setViewModel(@Nullable ItemViewModel viewModel);

  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding built for LayoutIds.toolbar extends this class. When root
    // is null, attachToRoot is ignored and the view is returned unattached.
    return (ToolbarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbar, root, attachToRoot, component);
  }
}
