/*
 * Mirrors the loading state onto the screen. It reads the item-detail view model's loading
 * LiveData. While that holds true, it shows the progress bar, hides the swipe layout and makes the
 * list invisible; otherwise the list and swipe layout show. A new model from setViewModel, a
 * loading change from onFieldChange and the constructor's invalidateAll each set one bit, and
 * executeBindings applies all three visibilities in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseViewModel;
import app.ui.itemdetail.ItemDetailMoreViewModel;

public class ProgressListBinding2 extends ListRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = null;

    private final RelativeLayout rootLayout;

    private final ContentLoadingProgressBar progressBar;

    private long dirtyFlags = -1L;

    public ProgressListBinding2(DataBindingComponent component, View view) {
        // mapBindings collects four views by binding tag: the root at 0, the swipe layout at 1,
        // the list at 2 and the progress bar at 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
    }

    private ProgressListBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // 1 observable slot, the loading value registered as slot 0 in executeBindings().
        super(component, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData Loading, int fieldId) {
        // LiveData changes are delivered with fieldId 0; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only id 35, cast to ItemDetailMoreViewModel; other ids return false.
        if (35 == variableId) {
            setViewModel((ItemDetailMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ItemDetailMoreViewModel ViewModel) {
        // The model is stored before the bit and the rebind request, so the next pass reads this
        // model; notifyPropertyChanged(35) informs property listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the same lock as the bit setters, so no change is
        // lost between them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData loading = null;
        int progressBarLoadingViewVISIBLEViewGONE = 0;
        int swipeRefreshLoadingViewGONEViewVISIBLE = 0;
        boolean safeUnboxLoading = false;
        Boolean loadingValue = null;
        BaseViewModel viewModel = this.viewModel;
        int recyclerViewLoadingViewINVISIBLEViewVISIBLE = 0;

        // 0x7 is a loading change (0x1), a new model (0x2) or the initial pass from invalidateAll() (0x4). Any
        // of them recomputes all three visibilities.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.getLoading();
                }
                // Moves slot 0 to the current model's LiveData, or clears it when there is none;
                // updates arrive only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, loading);


                if (loading != null) {
                    // read the current value of viewModel.loading
                    loadingValue = (Boolean) loading.getValue();
                }


                // A null value (no model, no LiveData or nothing posted yet) unboxes to false, so
                // the list shows.
                safeUnboxLoading = ViewDataBinding.safeUnbox(loadingValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnboxLoading) {
                        // Written to the local snapshot only; the field keeps whatever bits
                        // arrived after the reset.
                        dirtyFlags |= 0x150L;
                } else {
                        dirtyFlags |= 0xa8L;
                }
            }
                // Example: true gives VISIBLE, GONE and INVISIBLE for progress, swipe and list;
                // false gives GONE, VISIBLE and VISIBLE. INVISIBLE keeps the list's layout space
                // while it is hidden.
                progressBarLoadingViewVISIBLEViewGONE = safeUnboxLoading ? android.view.View.VISIBLE : android.view.View.GONE;
                swipeRefreshLoadingViewGONEViewVISIBLE = safeUnboxLoading ? android.view.View.GONE : android.view.View.VISIBLE;
                recyclerViewLoadingViewINVISIBLEViewVISIBLE = safeUnboxLoading ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(progressBarLoadingViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(recyclerViewLoadingViewINVISIBLEViewVISIBLE);
            this.swipeRefresh.setVisibility(swipeRefreshLoadingViewGONEViewVISIBLE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x4, so the first pass runs the 0x7 block even before a
            // model is set.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
