/*
 * Gives typed access to the menu button, progress bar, thumbnail, checkbox and card of the
 * selectable card layout, with one bindable RafItemPresenter item. inflate hands
 * LayoutIds.selectableCard to ViewDataBinding.inflateInternal and casts the result. A subclass
 * supplies the views through the constructor and implements setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.norvevik.RafItemPresenter;
import app.resources2.LayoutIds;

public abstract class SelectableCardBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final CardView card;

  @Bindable
  protected RafItemPresenter item;

  /**
   * The views are stored as passed, in this positional order, and _localFieldCount goes to
   * ViewDataBinding to size its observed-field slots.
   */
  protected SelectableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton menuButton, ContentLoadingProgressBar progressBar, ImageView thumbnail,
      CheckBox selectBox, CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuButton = menuButton;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
    this.selectBox = selectBox;
    this.card = card;
  }

  /**
   * The annotation allows null, and the subclass decides how the item reaches the views.
   */
  public abstract void setItem(@Nullable RafItemPresenter item);

	/**
	 * Shorthand for the four-argument inflate with the default component.
	 */
	@NonNull
   public static SelectableCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
     return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

	/**
	 * The cast throws ClassCastException if the layout at LayoutIds.selectableCard is bound to
	 * another binding class.
	 */
	@NonNull
   public static SelectableCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SelectableCardBinding)ViewDataBinding.inflateInternal(inflater, 
      LayoutIds.selectableCard, root, attachToRoot, component
    );
  }
}
