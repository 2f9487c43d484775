/*
 * Switches between a loading indicator and a pull-to-refresh list, driven by a ListViewModel's
 * loading LiveData. setViewModel marks bit 1 dirty and requests a rebind. executeBindings then
 * observes the model's loading LiveData in slot 0 and, on each pass where mask 7 matches, shows
 * exactly one of the progress bar and the SwipeRefreshLayout.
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

import app.list.ListViewModel;
import app.resources2.ViewIds;
import app.ui.base.BaseViewModel;

public class SwipeListBinding4 extends app.databinding.RecyclerRefreshBinding2 {
    private static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    private static final SparseIntArray viewIdMap;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;
        // The recycler view has no binding tag, so it is found by id and placed in slot 3 of the
        // 4-slot array.
        sparseintarray.put(ViewIds.recyclerView, 3);
    }

    /**
     * Bit 0 marks a loading change, bit 1 a new view model and bit 2 a full rebind; the value
     * stays -1 until invalidateAll sets 4.
     */
    private long dirtyFlags = -1L;
    private final ContentLoadingProgressBar loadingIndicator;

    public SwipeListBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, emptyInclude, viewIdMap));
    }

    /**
     * Only whole-value notifications (field id 0) from the loading LiveData set bit 0.
     */
    private boolean onLoadingChanged(MutableLiveData loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other number is ignored.
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return this.onLoadingChanged((MutableLiveData) object, fieldId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 35 is the only one accepted, and its value must be a ListViewModel.
        if (35 != variableId) {
            return false;
        }
        this.setViewModel((ListViewModel) variable);
        return true;
    }

    public void setViewModel(ListViewModel listViewModel) {
        this.viewModel = listViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        int refreshLayoutVisibility = 0;
        int loadingIndicatorVisibility = 0;
        if ((flags & 7) != 0) {
            Boolean loadingValue;
            boolean isLoading;
            LiveData loading;
            if (viewModel != null) {
                loading = viewModel.getLoading();
            } else {
                loading = null;
            }
            // Registering on each pass lets a new view model's LiveData replace the old one in
            // slot 0; updates arrive only while the binding has a lifecycle owner.
            this.updateLiveDataRegistration(0, loading);
            if (loading != null) {
                loadingValue = (Boolean) loading.getValue();
            } else {
                loadingValue = null;
            }
            // A null LiveData or value unboxes to false, which shows the refresh layout and hides
            // the indicator.
            isLoading = safeUnbox(loadingValue);
            if ((flags & 7) != 0) {
                if (isLoading) {
                    flags |= 80;
                } else {
                    flags |= 40;
                }
            }
            loadingIndicatorVisibility = isLoading ? 0 : 8;
            // GONE rather than INVISIBLE, so while loading, the refresh layout and its list take
            // no space.
            refreshLayoutVisibility = isLoading ? 8 : 0;
        }
        if ((flags & 7) != 0) {
            this.loadingIndicator.setVisibility(loadingIndicatorVisibility);
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes mask 7, so the next pass refreshes both visibilities.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    private SwipeListBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot; array slots 0, 3 and 1 become the superclass's container, recycler
        // view and refresh layout.
        super(bindingComponent, view, 1,
                (RelativeLayout) bindings[0], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[1]);
        this.loadingIndicator = (ContentLoadingProgressBar) bindings[2];
        this.loadingIndicator.setTag(null);
        // The recycler view was found by id and carries no binding tag, so only these tags are
        // cleared.
        this.container.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }
}
