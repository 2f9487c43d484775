/*
 * Drives a pull-to-refresh list from a view model's loading flag: while it loads, a progress bar
 * shows and the swipe refresh layout leaves the layout. setViewModel stores the model in the
 * inherited adapter field and marks bit 0x2. executeBindings reads getLoading(), registers that
 * LiveData as observed field 0 so its updates set bit 0x1 through onFieldChange, and applies the
 * two visibilities. invalidateAll forces a full pass with bit 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseViewModel;
import app.posts.PostListViewModel;
import app.resources2.ViewIds;

public class RefreshListBinding8 extends RefreshableListBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the recycler view is found by id, at slot 3. Slots 0 to 2 come from binding tags, which
    // the private constructor clears.
    sViewsWithIds.put(ViewIds.recycler_view, 3);
  }

  private final ContentLoadingProgressBar mProgressBar;

  private long mDirtyFlags = -1L;

  public RefreshListBinding8(DataBindingComponent bindingComponent, View root) {
    // Four slots: empty container at 0, refresh layout at 1, progress bar at 2 and recycler view
    // at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RefreshListBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[0]
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[1]
    );

    mProgressBar = (ContentLoadingProgressBar) bindings[2];
    mProgressBar.setTag(null);
    emptyContainer.setTag(null);
    refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeLoading((MutableLiveData) object, fieldId);
    }
    return false;
  }

  /**
   * Any other property id is ignored and returns false, so no rebind is scheduled for it.
   */
  private boolean onChangeLoading(MutableLiveData Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The constructor calls this, so the first executeBindings always applies the visibilities.
      mDirtyFlags = 4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Variable id 35 is the only one handled. The object must be a PostListViewModel, or the
      // cast throws.
      if (35 == variableId) {
        setViewModel((PostListViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(PostListViewModel adapter) {
    // The inherited adapter field holds the model, and executeBindings reads it back as a
    // BaseViewModel.
    this.adapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock: bits set while this method runs survive for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseViewModel adapter = this.adapter;
    LiveData viewModelLoading = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxAdapterLoadingGetValue = false;
    int progressBarGONEProgressBarVISIBLE = 0;
    int adapterRefreshLayoutGONERefreshLayoutVISIBLE = 0;

    if ((dirtyFlags & 0x7L) != 0) {



        if (adapter != null) {
          viewModelLoading = adapter.getLoading();
        }
        // With a null adapter this unregisters any LiveData observed before, so swapping models
        // leaves no old listener behind.
        updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                  // A null value unboxes to false, which leaves the refresh layout VISIBLE and the
                  // progress bar GONE.
                  androidxDatabindingViewDataBindingSafeUnboxAdapterLoadingGetValue = ViewDataBinding.safeUnbox((Boolean) viewModelLoading.getValue());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxAdapterLoadingGetValue) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
            // while loading, the progress bar is shown and the refresh layout is hidden
            progressBarGONEProgressBarVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxAdapterLoadingGetValue) ? (0) : (View.GONE));
            adapterRefreshLayoutGONERefreshLayoutVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxAdapterLoadingGetValue) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mProgressBar.setVisibility(progressBarGONEProgressBarVISIBLE);
      // Example: loading becomes true and onChangeLoading sets 0x1. This pass sees 1 & 0x7 as
      // nonzero, so it sets the bar to 0 (VISIBLE) and the refresh layout to GONE, and the refresh
      // layout then takes no layout space.
      this.refreshLayout.setVisibility(adapterRefreshLayoutGONERefreshLayoutVISIBLE);
    }
  }
}
