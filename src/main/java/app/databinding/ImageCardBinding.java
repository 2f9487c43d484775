/*
 * Binds a card layout that has no variables: the constructor maps four views, hands them to
 * ItemBaseBinding and clears the root's tag, after which the only work is tracking one dirty bit.
 * invalidateAll() sets the bit and asks for a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

public class ImageCardBinding extends ItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

  /**
   * Maps view ids to slots 1 to 3 of the bindings array; slot 0 is left to the root view, so
   * mapBindings builds four entries.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.icon, 1);
    sViewsWithIds.put(ViewIds.titleView, 2);
    sViewsWithIds.put(ViewIds.container, 3);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings().
   */
  private long mDirtyFlags = -1L;

  public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedViews, sViewsWithIds));
  }

  private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of zero matches onFieldChange(), which observes nothing.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[3]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        );
    this.actionsLayout.setTag(null);
    setRootTag(root);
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
      // Bit 1 is the only dirty bit here. Any nonzero value makes hasPendingBindings() report pending work.
      mDirtyFlags = 1;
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
