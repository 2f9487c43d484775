/*
 * Shows or hides a list screen's progress bar, RecyclerView and SwipeRefreshLayout from the view
 * model's loading LiveData. setViewModel() stores the view model and sets 0x2,
 * onChangeLiveDataLoading() sets 0x1 when the observed LiveData changes, and invalidateAll() sets
 * 0x4. Any of the three makes executeBindings() re-read the LiveData, register it in slot 0 and
 * write all three visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.follow.FollowViewModel;
import app.ui.base.BaseViewModel;

public class SwipeListBinding3 extends RefreshListBinding9  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ContentLoadingProgressBar loadingBar;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x4;
     * guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public SwipeListBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: the root at 0, the refresh layout at 1, the list at 2 and the progress bar
        // at 3, which this class keeps as its own field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwipeListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.loadingBar = (ContentLoadingProgressBar) bindings[3];
        this.loadingBar.setTag(null);
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 35 is accepted; every other id returns false and leaves the binding untouched.
        if (35 == variableId) {
            setViewModel((FollowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FollowViewModel ViewModel) {
        // No slot is taken for the view model; its loading value goes to slot 0 inside executeBindings().
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        // The next executeBindings() pass fetches the new view model's LiveData and moves slot 0
        // onto it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveDataLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the only change handled; returning true leads to a rebind that re-reads the
     * loading value.
     */
    private boolean onChangeLiveDataLoading(MutableLiveData LiveDataLoading, int fieldId) {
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
            // Snapshot and clear happen together under the lock, so a loading change during
            // binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int loadingBarVisibility = 0;
        int itemListVisibility = 0;
        int refreshLayoutVisibility = 0;
        BaseViewModel ViewModel = mViewModel;

        // 0x7 covers a loading change, a new view model and a full rebind, so any of them rewrites
        // all three views.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelLoading = null;
            if (ViewModel != null) {
                viewModelLoading = ViewModel.getLoading();
            }
            // Slot 0 pairs with case 0 in onFieldChange, which sets 0x1 and reruns this block when the loading
            // value changes.
            updateLiveDataRegistration(0, viewModelLoading);

            Boolean loadingGet = null;
            if (viewModelLoading != null) {
                loadingGet = (Boolean) viewModelLoading.getValue();
            }
            // A null view model, LiveData or value all unbox to false, giving the not-loading
            // state: bar GONE, list and refresh layout VISIBLE.
            boolean isLoading = ViewDataBinding.safeUnbox(loadingGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x150L;
                }
                else {
                        dirtyFlags |= 0xa8L;
                }
            }

            // while loading, only the progress bar is shown; the list keeps its space
            loadingBarVisibility = isLoading ? View.VISIBLE : View.GONE;
            itemListVisibility = isLoading ? View.INVISIBLE : View.VISIBLE;
            refreshLayoutVisibility = isLoading ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
            this.itemList.setVisibility(itemListVisibility);
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
    }
}
