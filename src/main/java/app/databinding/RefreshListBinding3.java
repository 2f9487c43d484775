/*
 * Declares the abstract binding that exposes a RelativeLayout, a RecyclerView and a
 * SwipeRefreshLayout as final references, along with a @Bindable DraftViewModel slot for a
 * subclass to bind. The root field is assigned from its own parameter, separate from the _root
 * view given to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.drafts.DraftViewModel;

public abstract class RefreshListBinding3 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected DraftViewModel viewModel;

  protected RefreshListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, RecyclerView list, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }
}
