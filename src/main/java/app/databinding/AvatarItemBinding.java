/*
 * Abstract data-binding holder for the avatar item layout. It keeps final references to a circular
 * avatar image and a content frame, and its static inflate methods create an instance by inflating
 * LayoutIds.avatarItem. A concrete subclass passes the views it found into the protected
 * constructor, and the three-argument inflate supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources2.LayoutIds;

@SuppressWarnings("deprecation")
public abstract class AvatarItemBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final FrameLayout contentFrame;

  protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentFrame = contentFrame;
  }

  /**
   * Convenience overload that delegates with the default component.
   */
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the binding that inflateInternal builds for this layout is a
    // subtype of this class; otherwise a ClassCastException is thrown. When root is null,
    // LayoutInflater ignores attachToRoot and the view comes back unattached.
    return (AvatarItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.avatarItem, root, attachToRoot, component);
  }
}
