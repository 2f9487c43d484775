/*
 * Gives typed access to the photo, name, role and divider views of the cast item layout, plus two
 * bindable variables, a view model and a Cast. Callers get an instance through inflate, which
 * hands the layout ID to ViewDataBinding.inflateInternal and casts the result. A subclass supplies
 * the views through the constructor and implements the two setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.Cast;
import app.detail.CastItemViewModel;
import app.resources2.LayoutIds;

public abstract class CastItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final View divider;

  @Bindable
  protected CastItemViewModel viewModel;

  @Bindable
  protected Cast cast;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field slots
   * from it; the views are stored as given.
   */
  protected CastItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photo, TextView nameText, TextView roleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
    this.nameText = nameText;
    this.roleText = roleText;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable CastItemViewModel viewModel);

  public abstract void setCast(@Nullable Cast cast);

	/**
	 * Convenience overload with no custom binding component. It behaves like the four-argument
	 * form with the default component.
	 */
	@NonNull
   public static CastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
       boolean attachToRoot) {
     return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

	/**
	 * The cast relies on the layout at LayoutIds.castItem being bound to a CastItemBinding
	 * subclass; otherwise it throws ClassCastException.
	 */
	@NonNull
   public static CastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
       boolean attachToRoot, @Nullable Object component) {
    return (CastItemBinding)ViewDataBinding.inflateInternal(inflater, 
      LayoutIds.castItem, root, attachToRoot, component
    );
  }
}
