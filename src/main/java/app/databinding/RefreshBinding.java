/*
 * Drives a list screen's visibility from a view model's loading LiveData, switching a progress
 * bar, a swipe-refresh layout and a recycler view. Setting the view model or a change in the
 * loading value sets a dirty bit and requests a rebind. executeBindings then reads the loading
 * value, re-registers the LiveData in slot 0 and sets all three visibilities from that one
 * boolean.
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
import app.group.GroupViewModel;

public class RefreshBinding extends RecyclerRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout mRoot;

    private final ContentLoadingProgressBar mProgressBar;
    /**
     * Dirty bits: 0x1 loading value, 0x2 view model, 0x4 full rebind; mask 0x7 in executeBindings
     * covers all three.
     */
    private long mDirtyFlags = -1L;

    public RefreshBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 1 is the number of observables, the loading LiveData; slot 2 holds the recycler view and
        // slot 1 the swipe-refresh layout.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);

        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mProgressBar = (ContentLoadingProgressBar) bindings[3];
        this.mProgressBar.setTag(null);

        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch(localFieldId) {
        case 0:

            return onChangeLoadingState((LiveData) object, fieldId);
        default:

            return false;
        }
    }

    /**
     * fieldId 0 is a whole-value change; any other id sets no bit and returns false.
     */
    private boolean onChangeLoadingState(LiveData loadingState, int fieldId) {

        if (fieldId != 0) {

            return false;
        }
        synchronized(this) {
            mDirtyFlags |=  0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {

        boolean variableSet = true;
        if (35 == variableId) {

            setListViewModel((GroupViewModel) viewModel);
        } else {

            variableSet = false;
        }
        return variableSet;
    }

    public void setListViewModel(GroupViewModel viewModel) {

        // executeBindings reads this model back only through BaseViewModel's getLoading.
        this.viewModel = viewModel;
        synchronized(this) {

            mDirtyFlags |=  0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long emptyVisibility;
        synchronized(this) {
            emptyVisibility = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseViewModel viewModel = this.viewModel;
        boolean emptyVisible = false;
        boolean dataVisible = false;
        boolean loadingVisible = false;
        if ((0x7L & emptyVisibility) != 0L) {

            MutableLiveData loadingState = viewModel != null ? viewModel.getLoading() : null;
            // Moves observation to the current LiveData, or drops it when the model or its
            // LiveData is null.
            updateLiveDataRegistration(0, loadingState);

            // safeUnbox turns a null value into false, so a missing model or an unset LiveData
            // reads as not loading.
            boolean loadingVisibleLocal = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);
            if ((emptyVisibility & 0x7L) != 0L) {

                if (loadingVisibleLocal) {

                    emptyVisibility |= 0x150L;
                } else {

                    emptyVisibility |= 0xa8L;
                }
            }

            if ((0x7L & emptyVisibility) != 0L) {

                emptyVisible = loadingVisibleLocal;
            }

            if ((0x7L & emptyVisibility) != 0L) {

                dataVisible = loadingVisibleLocal;
            }

            loadingVisible = loadingVisibleLocal;
        }

        // Example: loading true shows the progress bar, makes the recycler INVISIBLE and hides the
        // swipe-refresh layout with GONE; loading false reverses all three.
        if ((0x7L & emptyVisibility) != 0L) {

            this.mProgressBar.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
            this.recyclerView.setVisibility(emptyVisible ? View.INVISIBLE : View.VISIBLE);
            this.swipeRefresh.setVisibility(dataVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Assigns the full-rebind bit, which mask 0x7 includes, so the next pass recomputes
            // every visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            if (this.mDirtyFlags == 0L) {

                return false;
            }
            return true;
        }
    }
}
