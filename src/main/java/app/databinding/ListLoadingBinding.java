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

import app.ui.base.BaseViewModel;
import lists.ListPresenter;

public class ListLoadingBinding extends RecyclerBinding4 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // No includes and no views found only by id. All three slots come from tagged views: 0 is the
    // root, 1 the list and 2 the progress bar.
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final RelativeLayout mRoot;
  private final ContentLoadingProgressBar mProgressBar;

  private long mDirtyFlags = -1L;

  public ListLoadingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields. The loading value uses local field id 0.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
    );

    mRoot = (RelativeLayout) bindings[0];
    mRoot.setTag(null);
    mProgressBar = (ContentLoadingProgressBar) bindings[2];
    mProgressBar.setTag(null);
    recyclerView.setTag(null);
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

  private boolean onChangeLoading(MutableLiveData Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x1 means the loading value changed. 0x2 marks a new view model and 0x4 a full
        // invalidation.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x4 is set. It lies inside the 0x7 mask, so both visibilities are still
      // recomputed.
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
      // Id 35 must stay equal to the id passed to notifyPropertyChanged in setViewModel.
      if (35 == variableId) {
        setViewModel((ListPresenter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(ListPresenter presenter) {
    // Stored in the inherited field that executeBindings reads back as a BaseViewModel.
    this.presenter = presenter;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseViewModel presenter = this.presenter;
    LiveData viewModelLoading = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingGetValue = false;
    int presenterLoadingRecyclerViewGONEViewVISIBLE = 0;
    int presenterRecyclerViewVisibleViewGoneRecyclerViewVISIBLERecyclerViewINVISIBLE = 0;

    if ((dirtyFlags & 0x7L) != 0) {



        if (presenter != null) {
          viewModelLoading = presenter.getLoading();
        }
        // Registers under local field id 0, so changes arrive through onFieldChange case 0. A null
        // view model drops the earlier registration.
        updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                  // safeUnbox turns a null value into false. With no view model or no value, the
                  // list counts as not loading.
                  androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingGetValue = ViewDataBinding.safeUnbox((Boolean) viewModelLoading.getValue());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingGetValue) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
            // while loading, the progress bar is shown and the list is hidden
            presenterLoadingRecyclerViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingGetValue) ? (0) : (View.GONE));
            // INVISIBLE, not GONE, so the list keeps its layout space while hidden.
            presenterRecyclerViewVisibleViewGoneRecyclerViewVISIBLERecyclerViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mProgressBar.setVisibility(presenterLoadingRecyclerViewGONEViewVISIBLE);
      this.recyclerView.setVisibility(presenterRecyclerViewVisibleViewGoneRecyclerViewVISIBLERecyclerViewINVISIBLE);
    }
  }
}
