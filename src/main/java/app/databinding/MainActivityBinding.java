/*
 * Binds the main screen's views, rooted at a drawer layout: seven views found by id, plus a
 * navigation view that carries two included layouts. It has no variables and observes no fields.
 * Its only binding of its own marks the list-divider include as checked. The two child bindings
 * take part in the parent's lifecycle owner, invalidation, pending-binding check and execution, so
 * each of these calls on the parent is forwarded to both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class MainActivityBinding extends MainBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven binding slots: 0 is the drawer root, 1 the navigation view, 2 and 3 the layouts
    // included inside slot 1, and 4 to 10 the views found by id. The navigation view inflates
    // nav_header_main itself as its header (app:headerLayout), so slot 2 stays empty and its
    // binding is bound from the header view.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, new String[]{"nav_header_main", "include_list_divider"},
        new int[]{2, 3},
        new int[]{LayoutIds.nav_header_main, LayoutIds.include_list_divider});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.coordinator_layout, 4);
    sViewsWithIds.put(ViewIds.app_bar_layout, 5);
    sViewsWithIds.put(ViewIds.toolbar, 6);
    sViewsWithIds.put(ViewIds.frame_layout, 7);
    sViewsWithIds.put(ViewIds.bottom_navigation, 8);
    sViewsWithIds.put(ViewIds.text_view, 9);
    sViewsWithIds.put(ViewIds.image_button, 10);
  }

  private final EmptyBinding mIncludeNavHeader;

  private final CheckableBinding mIncludeListDivider;

  /**
   * Stays at -1 until invalidateAll sets 0x1, which is the only dirty bit this binding uses.
   */
  private long mDirtyFlags = -1L;

  public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the base constructor's parameter order, not in slot order. The 0
    // means no fields are observed.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[5]
        , (ImageButton) bindings[10]
        , (FrameLayout) bindings[7]
        , (DrawerLayout) bindings[0]
        , (CoordinatorLayout) bindings[4]
        , (AppCompatTextView) bindings[9]
        , (NavigationView) bindings[1]
        , (BottomNavigationView) bindings[8]
        , (MaterialToolbar) bindings[6]
    );

    drawerLayout.setTag(null);
    // Bound from the navigation view's first header view rather than from the slot array.
    // setContainedBinding then attaches it to this binding as a child.
    mIncludeNavHeader = DataBindingUtil.bind(navigationView.getHeaderView(0), bindingComponent);
    setContainedBinding(mIncludeNavHeader);
    // Slot 3 holds the binding that mapBindings created for include_list_divider.
    mIncludeListDivider = (CheckableBinding) bindings[3];
    setContainedBinding(mIncludeListDivider);
    navigationView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Both children need the owner as well, or LiveData they bind would not be observed with it.
    mIncludeNavHeader.setLifecycleOwner(owner);
    mIncludeListDivider.setLifecycleOwner(owner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    // The children are invalidated as well, so a full rebind also redraws them.
    mIncludeNavHeader.invalidateAll();
    mIncludeListDivider.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if either included layout still needs binding, even when this binding's
    // own flags are clear.
    if (mIncludeNavHeader.hasPendingBindings()) {
      return true;
    }
    if (mIncludeListDivider.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // No variable ids are declared here, and every call reports true whatever the id.
      return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x1L) != 0) {

      // Runs only on the first pass or after invalidateAll, because bit 0x1 is set nowhere else.
      mIncludeListDivider.setChecked(true);
    }
    // Called on every pass, even when the flags are clear, so the children's own pending changes
    // are executed along with the parent's.
    ViewDataBinding.executeBindingsOn(mIncludeNavHeader);
    ViewDataBinding.executeBindingsOn(mIncludeListDivider);
  }
}
