/*
 * Binds a layout whose root is a NestedScrollableHost around a RecyclerView, passing the list to
 * RecyclerBinding2 and keeping the host here. There are no variables or observers, so
 * invalidateAll() sets one dirty bit and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.views.NestedScrollableHost;

import app.resources2.ViewIds;

public class NestedScrollBinding extends RecyclerBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The list takes slot 1 and slot 0 is the root host, giving the two-entry array mapBindings
    // builds below.
    sViewsWithIds.put(ViewIds.list, 1);
  }
  // views
  private final NestedScrollableHost scrollHost;

  /**
   * All bits are set at creation, so the binding counts as pending until its first
   * executeBindings().
   */
  private long mDirtyFlags = -1L;

  public NestedScrollBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludedViews, sViewsWithIds));
  }

  private NestedScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so onFieldChange() never receives a change.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.scrollHost = (NestedScrollableHost) bindings[0];
    this.scrollHost.setTag(null);
    setRootTag(root);
    // bind data
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only dirty bit. Any nonzero value makes hasPendingBindings() report pending work.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


}
