/*
 * Abstract data-binding base holding a RecyclerView and a SwipeRefreshLayout as public final
 * views, with a protected LogViewModel that a concrete subclass assigns and binds; it has no
 * inflate methods and no setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed3.LogViewModel;

public abstract class RefreshListBinding10 extends ViewDataBinding
{
  public final RecyclerView recyclerView;
  
  public final SwipeRefreshLayout swipeRefresh;
  
  protected LogViewModel viewModel;
  
  protected RefreshListBinding10(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh)
  {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
