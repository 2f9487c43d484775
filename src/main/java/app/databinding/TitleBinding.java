/*
 * Binds a section layout with a header, a list and an empty view, handing the mapped views to
 * SectionBinding. It accepts a SectionViewModel through setVariable() or setViewModel(), which
 * only stores it; no value is written into the views, so the dirty flag just tracks whether
 * invalidateAll() ran after the last executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;
import app.section.SectionViewModel;

public class TitleBinding extends SectionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are the list, empty view and header; slot 0 is the root, cast to LinearLayout
    // and passed as the second view.
    sViewsWithIds.put(ViewIds.itemList, 1);
    sViewsWithIds.put(ViewIds.emptyView, 2);
    sViewsWithIds.put(ViewIds.headerContainer, 3);
  }

  /**
   * Every bit is set at creation, so the binding counts as pending until the first
   * executeBindings().
   */
  private long mDirtyFlags = -1L;

  public TitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedViews, sViewsWithIds));
  }

  private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        );
    this.bodyContainer.setTag(null);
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
      // Here the invalidate-all bit is 2. hasPendingBindings() only checks for a nonzero value.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 35 is accepted; any other id returns false and is ignored.
    if (35 == variableId) {
      setViewModel((SectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The model is only stored. executeBindings() reads no variables, so no dirty bit or rebind follows.
   */
  public void setViewModel(SectionViewModel ViewModel) {
    this.mSectionViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
