/*
 * Shows either a loading progress bar or a swipe-to-refresh layout wrapping a list, depending on
 * the view model's loading LiveData. Setting the model or a loading change sets a bit and requests
 * a rebind. executeBindings swaps the two visibilities. Bits: 0x1 loading, 0x2 the model, 0x4 a
 * full rebind.
 */
package app.databinding;

import android.view.View;

import app.ui.base.BaseViewModel;
import raf.explore.ExploreViewModel;
import app.resources2.ViewIds;

public class RefreshListBinding5 extends RefreshListBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no binding expression and is found by its id at slot 3, which is
        // why its tag is not cleared below.
        sViewsWithIds.put(ViewIds.recyclerView, 3);
    }
    // views
    private final android.widget.RelativeLayout mRootLayout;
    private final androidx.core.widget.ContentLoadingProgressBar mProgressBar;

    public RefreshListBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private RefreshListBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single registration slot, used for the loading LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mProgressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[2];
        this.mProgressBar.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
                // Bit 0x4 passes the 0x7 mask, so the first pass sets both visibilities.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Field id 0 from the loading LiveData marks bit 0x1; other field ids are ignored.
     */
    private boolean onStatusChanged(androidx.lifecycle.MutableLiveData Status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 35 is accepted; a value that is not an ExploreViewModel throws
            // ClassCastException.
            if (35 == variableId) {
                setViewModel((ExploreViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x2 re-reads loading from the new model and moves slot 0's registration onto its
     * LiveData.
     */
    public void setViewModel(ExploreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a loading change during this pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelLoading = null;
        Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingGet = false;
        int refreshVisibility = 0;
        BaseViewModel viewModel = mViewModel;
        int viewModelLoadingProgressViewVISIBLERefreshVisibilityGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // A null model passes null, which detaches the listener from the previous model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = (Boolean) viewModelLoading.getValue();
                }


                // a missing value counts as false
                viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGet) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


                // progress bar is shown while loading
                viewModelLoadingProgressViewVISIBLERefreshVisibilityGONE = ((viewModelLoadingGet) ? (View.VISIBLE) : (View.GONE));
                // refresh layout is hidden while loading
                refreshVisibility = ((viewModelLoadingGet) ? (View.GONE) : (View.VISIBLE));
        }
        // Every bit in this binding affects both views, so they are always updated together.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mProgressBar.setVisibility(viewModelLoadingProgressViewVISIBLERefreshVisibilityGONE);
            this.swipeRefresh.setVisibility(refreshVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
