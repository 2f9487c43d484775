/*
 * Binds a list screen to a view model's loading LiveData, switching between a content-loading
 * progress bar and the swipe-refresh list. The LiveData is observed as local field 0; its changes,
 * a new view model or a full refresh set one of three dirty bits, and executeBindings then rereads
 * the value and sets both visibilities together so exactly one of the two views is shown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.resources2.ViewIds;
import app.ui.base.BaseViewModel;
import app.wish2.WishListViewModel;

public class RefreshListBinding7 extends RefreshableListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only the recycler view is mapped by id; it takes slot 3 of 4 and is handed to the
        // superclass without bindings.
        viewIdMap.put(ViewIds.recyclerView, 3);
    }

    private final android.widget.RelativeLayout rootLayout;

    private final androidx.core.widget.ContentLoadingProgressBar progressBar;

    public RefreshListBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private RefreshListBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable local field, the loading LiveData; slot 1 is the swipe-refresh layout whose
        // visibility is bound.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full refresh; 0x1 marks a loading change and 0x2 a new view
                // model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 35 is the view model id; other ids return false.
        if (35 == variableId) {
            setViewModel((WishListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(WishListViewModel ViewModel) {
        // The view model is not observed itself; bit 0x2 makes the next pass fetch its loading
        // LiveData and move the registration to it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
        // LiveData changes arrive with fieldId 0 and set bit 0x1; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are swapped out under the lock so updates during this pass are kept for the
            // next.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGet = null;
        int viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewGONEViewVISIBLEByteGetViewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewINVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData viewModelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        int viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewVISIBLEViewGONE = 0;
        BaseViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // LiveData registration delivers changes only while the binding has a lifecycle
                // owner; registering null when there is no model drops the previous observer.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading value
                    viewModelLoadingGet = (java.lang.Boolean) viewModelLoading.getValue();
                }

                // A missing model, LiveData or value unboxes to false, so the list shows and the
                // progress bar hides.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: loading true gives progress bar VISIBLE and refresh layout GONE; false
                // or null gives GONE and VISIBLE.
                viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (View.VISIBLE) : (View.GONE));

                viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewGONEViewVISIBLEByteGetViewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewINVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x7 covers every input bit, so any change rewrites both visibilities at once.
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewVISIBLEViewGONE);
            this.refreshLayout.setVisibility(viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewGONEViewVISIBLEByteGetViewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewINVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
