/*
 * Toggles a progress bar and a recycler view from a TutorialViewModel's loading LiveData. Setting
 * the model or a change in the loading value marks a dirty bit and requests a rebind.
 * executeBindings re-registers the LiveData in slot 0 and derives both visibilities from the one
 * loading boolean, leaving the swipe-refresh layout's visibility untouched.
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
import app.resources2.ViewIds;
import app.tutorial.follow.TutorialViewModel;

public class RefreshEmptyBinding extends ListRefreshBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The swipe-refresh layout has an id but no binding tag, so this map puts it in slot 3,
        // from which the constructor passes it to the base class.
        sViewsWithIds.put(ViewIds.swipeRefreshLayout, 3);
    }

    private final RelativeLayout mRoot;

    private final ContentLoadingProgressBar mProgressBar;
    /**
     * Dirty bits: 0x1 loading value, 0x2 view model, 0x4 full rebind; the constructor's
     * invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = -1L;

    public RefreshEmptyBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RefreshEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 1 is the number of observables; slot 1 holds the recycler view and slot 3 the
        // swipe-refresh layout.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[3]);

        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mProgressBar = (ContentLoadingProgressBar) bindings[2];
        this.mProgressBar.setTag(null);

        // The swipe-refresh layout is skipped here because it was found through the id map rather
        // than a binding tag.
        this.recyclerView.setTag(null);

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

            setListViewModel((TutorialViewModel) viewModel);
        } else {

            variableSet = false;
        }
        return variableSet;
    }

    public void setListViewModel(TutorialViewModel viewModel) {

        // Stores the model so that the next pass, flagged by bit 0x2, reads its loading LiveData.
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
        boolean loadingVisible = false;
        if ((0x7L & emptyVisibility) != 0L) {

            MutableLiveData loadingState = viewModel != null ? viewModel.getLoading() : null;
            // Moves observation to the current LiveData, or drops it when the model or its
            // LiveData is null.
            updateLiveDataRegistration(0, loadingState);

            // A null value becomes false, so a missing model shows the list and hides the progress
            // bar.
            boolean loadingVisibleLocal = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);
            if ((emptyVisibility & 0x7L) != 0L) {

                if (loadingVisibleLocal) {

                    emptyVisibility |=  0x50L;
                } else {

                    emptyVisibility |= 0x28L;
                }
            }

            if ((0x7L & emptyVisibility) != 0L) {

                emptyVisible = loadingVisibleLocal;
            }
            loadingVisible = loadingVisibleLocal;
        }

        if ((0x7L & emptyVisibility) != 0L) {

            // Example: loading true shows the progress bar and removes the recycler with GONE;
            // loading false hides the bar and shows the list.
            this.mProgressBar.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
            this.recyclerView.setVisibility(emptyVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Assigns the full-rebind bit, which mask 0x7 includes, so the next pass recomputes
            // both visibilities.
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
