/*
 * Binds a swipe-refresh list screen whose progress bar follows a BaseViewModel's loading LiveData.
 * setViewModel() and the LiveData callback only set bits in mDirtyFlags and request a rebind: 0x2
 * for a new view model, 0x1 for a loading change and 0x4 for a full invalidation.
 * executeBindings() then re-reads loading and shows the progress bar only while it is true. The
 * list and refresh layout are passed to the superclass and get no data here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui.base.BaseViewModel;
import app.resources2.ViewIds;

public class RefreshListBinding2 extends SwipeListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.swipe_refresh, 2);
        sViewsWithIds.put(ViewIds.refresh_list, 3);
    }
    // views
    private final android.widget.RelativeLayout root;
    /**
     * Found by tag at index 1, since it has no entry in sViewsWithIds.
     */
    private final androidx.core.widget.ContentLoadingProgressBar progressBar;
    private long mDirtyFlags = -1L;

    public void setViewModel(BaseViewModel ViewModel) {
        // Stored in the superclass field mListHandler, which executeBindings() reads.
        this.mListHandler = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public RefreshListBinding2(DataBindingComponent bindings, View root) {
        // Four slots: the root and progress bar by tag at 0 and 1, and swipe_refresh and
        // refresh_list by ID at 2 and 3.
        this(bindings, root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshListBinding2(DataBindingComponent bindings, View root, Object[] views) {
        // One local field: slot 0, the loading LiveData.
        super(bindings, root, 1
        , (androidx.recyclerview.widget.RecyclerView) views[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) views[2]
        );
        this.root = (android.widget.RelativeLayout) views[0];
        this.root.setTag(null);
        this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) views[1];
        this.progressBar.setTag(null);
        // Here root is the View parameter, not the RelativeLayout field of the same name.
        setRootTag(root);
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x4, which lies inside the 0x7 mask that executeBindings() tests, so the next
     * pass rebinds.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 35 is the view-model variable id; other ids return false.
        if (35 == variableId) {
            setViewModel((BaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData LoadingState, int fieldId) {
        // fieldId 0 marks a new LiveData value; bit 0x1 makes the next pass re-read loading.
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
        BaseViewModel viewModel = mListHandler;
        int progressVisibility = 0;
        // All three bits lie in 0x7, so any change re-registers and re-reads loading.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            } else {
                viewModelLoading = null;
            }
            // Slot 0 moves to the current view model's LiveData, so changes from a replaced view
            // model no longer arrive.
            updateLiveDataRegistration(0, viewModelLoading);
            // A null view model, null LiveData or null value all unbox to false.
            boolean loading = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= loading ? 16L : 8L;
            }
            // Example: when loading is false the bar is GONE; when it is true it keeps the initial
            // 0, which equals View.VISIBLE.
            if (!loading) {
                progressVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            progressBar.setVisibility(progressVisibility);
        }
    }
}
