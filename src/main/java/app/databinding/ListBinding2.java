/*
 * Abstract data-binding base holding one RecyclerView and a protected CategoryListViewModel; a
 * concrete subclass assigns and binds the view model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.category2.CategoryListViewModel;

public abstract class ListBinding2 extends ViewDataBinding
{
  public final RecyclerView recyclerView;
  
  protected CategoryListViewModel viewModel;
  
  protected ListBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView)
  {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
