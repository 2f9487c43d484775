/*
 * Binds a title string to a label inside a search layout. The layout's views are located through
 * their binding tags plus one id-mapped list, and they are held by the base class. setName stores
 * the title, marks bit 0x1 and schedules a rebind. executeBindings then writes the title to the
 * label when 0x1 or the invalidate bit 0x4 is set. There are no observable slots, so field changes
 * never trigger updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.edit.RafEditViewModel;
import app.resources2.ViewIds;

@SuppressWarnings("deprecation")
public class SearchBinding extends BaseLayoutBinding  {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    // The search list has no binding tag, so it is found by id and placed in slot 3 after the
    // three tagged views.
    viewIdMap.put(ViewIds.searchList, 3);
  }
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public SearchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots; onFieldChange accordingly always returns false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.container.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable 30 routes to setName and 35 to setCallback; any other id returns false.
    if (30 == variableId) {
      setName((String) variable);
    } else if (35 == variableId) {
      setCallback((RafEditViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only this setter marks a dirty bit, so title changes are the only thing that updates the
   * views.
   */
  public void setName(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  /**
   * Stores the view model only. No binding expression here reads it, so no dirty bit is set and no
   * rebind is requested.
   */
  public void setCallback(@Nullable RafEditViewModel selectedItem) {
    this.selectedItem = selectedItem;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String name = this.title;

    // Mask 0x5 covers a setName change (0x1) or a full invalidate (0x4). A null title is passed
    // through to the adapter unchanged.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.label, name);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x4, which executeBindings treats as a reason to rewrite the label.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
