/*
 * Binds a swipe-refresh list layout to a view model's loading LiveData, switching the visibility
 * of a progress bar and of the refresh layout. The view model comes in through setViewModel as a
 * ProfileViewModel and is read back as a BaseViewModel, whose getLoading is the one observed
 * field. Bit 0x1 marks a loading change, 0x2 a new view model and 0x4 invalidateAll, and all three
 * lead to the same single update.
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
import app.profile2.ProfileViewModel;
import app.resources2.ViewIds;

public class RefreshListBinding extends RefreshRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the recycler view found by id; slots 0 to 2 hold the container root, the
        // refresh layout and the progress bar passed below.
        sViewsWithIds.put(ViewIds.recyclerView, 3);
    }
    // views
    private final ContentLoadingProgressBar mProgressBar;
    // dirty flag
    private  long mDirtyFlags = -1;

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshListBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // One observable slot, used by the loading LiveData at local field 0.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.mProgressBar = (ContentLoadingProgressBar) bindings[2];
        this.mProgressBar.setTag(null);
        this.container.setTag(null);
        this.refreshLayout.setTag(null);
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
        synchronized (this) {
            // 0x4 lies inside the 0x7 mask, so a full invalidation re-reads loading just as any
            // other change does.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 35 is accepted; setViewModel announces the same id.
        if (35 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
                return onStateChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(MutableLiveData BaseViewModelLoading, int fieldId) {
        // fieldId 0 is what the LiveData listener reports for a new value; returning true makes
        // the binding schedule a rebind.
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
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = mViewModel;
        // field declarations
        int progressVisibility = 0;
        int refreshVisibility;
        long loadingDirtyFlags = dirtyFlags & 0x7L;
        if (loadingDirtyFlags != 0) {
            // ViewModel.loading
            LiveData<Boolean> baseViewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
            // LiveData is observed only while the binding has a lifecycle owner; a null view model
            // unregisters slot 0.
            updateLiveDataRegistration(0, baseViewModelLoading);
            // ViewModel.loading.getValue()
            boolean androidxLifecycleLiveDataBooleanValueBoolean5 = ViewDataBinding.safeUnbox((baseViewModelLoading != null) ? baseViewModelLoading.getValue() : null);
            if (loadingDirtyFlags != 0) {
                if (androidxLifecycleLiveDataBooleanValueBoolean5) {
                    dirtyFlags |= 0x50L;
                }
                else {
                    dirtyFlags |= 0x28L;
                }
            }
            // Example: loading true gives a visible progress bar and a gone refresh layout; false
            // or unset gives the reverse.
            progressVisibility = androidxLifecycleLiveDataBooleanValueBoolean5 ? View.VISIBLE : View.GONE;
            refreshVisibility = androidxLifecycleLiveDataBooleanValueBoolean5 ? View.GONE : View.VISIBLE;
        }
        else {
            refreshVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The zero visibilities from the else branch never reach the views, because this write
            // uses the same 0x7 mask.
            this.mProgressBar.setVisibility(progressVisibility);
            this.refreshLayout.setVisibility(refreshVisibility);
        }
    }
}
