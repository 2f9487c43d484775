/*
 * Abstract base for a feed list binding. It holds the root constraint layout, the RecyclerView and
 * the current FeedViewModel, which a subclass fills in and reads when binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.FeedViewModel;

public abstract class ListBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set by the subclass's setViewModel. It stays null until then.
   */
  protected FeedViewModel viewModel;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }
}
