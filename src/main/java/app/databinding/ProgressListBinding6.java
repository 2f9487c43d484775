/*
 * Shows either a list or a loading indicator, depending on a view model's loading LiveData.
 * setItems stores the view model and marks it dirty. executeBindings then observes the model's
 * loading LiveData in slot 0, and whenever it or the model changes, it toggles the recycler view
 * and the progress bar in opposite directions.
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

import app.mute.MutedUserViewModel;
import app.ui.base.BaseViewModel;

public class ProgressListBinding6 extends app.databinding.RecyclerBinding5 {

    private static final ViewDataBinding.IncludedLayouts emptyInclude = null;

    /**
     * Null because all three views are found through their binding tags.
     */
    private static final SparseIntArray viewIdMap = null;
    // views
    private final RelativeLayout rootLayout;
    private final ContentLoadingProgressBar loadingIndicator;
    /**
     * Bit 0 marks a loading change, bit 1 a new view model and bit 2 a full rebind; mask 7 tests
     * all three.
     */
    private long dirtyFlags = -1;

    public ProgressListBinding6(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, emptyInclude, viewIdMap));
    }

    /**
     * Only whole-value notifications (field id 0) mark the binding dirty.
     */
    private boolean onLoadingChanged(MutableLiveData liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int n, Object OBJECT, int n2) {
        if (n != 0) {
            return false;
        }
        return this.onLoadingChanged((MutableLiveData) OBJECT, n2);
    }

    @Override
    public boolean setVariable(int n, Object obj) {
        // Only variable id 35 is accepted, and its value must be a MutedUserViewModel.
        if (35 != n) {
            return false;
        }
        this.setItems((MutedUserViewModel) obj);
        return true;
    }

    public void setItems(MutedUserViewModel listViewModel) {
        // Stored in the inherited viewModel field, which executeBindings reads as a BaseViewModel.
        this.viewModel = listViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        int i = 0;
        int j = 0;
        if ((l & 7) != 0) {
            Object obj;
            boolean isLoading;
            LiveData loading;
            if (viewModel != null) {
                loading = viewModel.getLoading();
            } else {
                loading = null;
            }
            // Observing through the binding means LiveData updates reach onFieldChange only while
            // the binding has a lifecycle owner; a null LiveData clears slot 0.
            this.updateLiveDataRegistration(0, loading);
            if (loading != null) {
                obj = (Boolean) loading.getValue();
            } else {
                obj = null;
            }
            // safeUnbox turns a missing value into false, so with no view model or no value yet,
            // the list is shown and the indicator is GONE.
            isLoading = safeUnbox((Boolean) obj);
            if ((l & 7) != 0) {
                if (isLoading) {
                    l |= 80;
                } else {
                    l |= 40;
                }
            }
            // while loading the list stays in place but is hidden
            i = isLoading ? 4 : 0;
            j = isLoading ? 0 : 8;
        }
        if ((l & 7) != 0) {
            this.loadingIndicator.setVisibility(j);
            this.recyclerView.setVisibility(i);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long l = this.dirtyFlags;
            if (l != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit, which is enough to pass mask 7 on the next
            // executeBindings.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    private ProgressListBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot; array slot 1 is the recycler view held by the superclass, slot 0
        // the root and slot 2 the indicator.
        super(bindingComponent, view, 1,
                (RecyclerView) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingIndicator = (ContentLoadingProgressBar) bindings[2];
        this.loadingIndicator.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }
}
