/*
 * Shows either a loading indicator or a RecyclerView, depending on the Boolean in the view model's
 * getLoading LiveData. setViewModel stores the model and schedules a pass. executeBindings reads
 * getLoading, registers on it as local field 0 and sets both visibilities. Later LiveData updates
 * arrive at onFieldChange, set bit 0x1 and request the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListViewModel;
import app.ui.base.BaseViewModel;

public class ProgressListBinding4 extends RecyclerBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ContentLoadingProgressBar progressBar;
    /**
     * Bits: 0x1 is the loading LiveData, 0x2 the view model, and 0x4 everything. All three feed
     * the single 0x7 check, so any change recomputes both visibilities.
     */
    private long mDirtyFlags = -1L;

    public ProgressListBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ProgressListBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Slot 0 is the RelativeLayout root and slot 1 the RecyclerView, and both go to the
        // superclass. Slot 2, the progress indicator, is kept here. Local field count 1 reserves
        // the LiveData slot.
        super(bindingComponent, view, 1, (RelativeLayout) bindings[0], (RecyclerView) bindings[1]);
        progressBar = (ContentLoadingProgressBar) bindings[2];
        progressBar.setTag(null);
        root.setTag(null);
        recycler.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object LiveData, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLiveData((androidx.lifecycle.MutableLiveData) LiveData, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData viewModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (35 == variableId) {
            setViewModel((ListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores into listModel, which the superclass holds. executeBindings reads it back as a
     * BaseViewModel to call getLoading.
     */
    public void setViewModel(@Nullable ListViewModel variable) {
        this.listModel = variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = listModel;
        androidx.lifecycle.LiveData<Boolean> viewModelLiveData = null;
        Boolean viewModelGetLoadingValue = null;
        boolean viewModelGetLoadingValueGetValue = false;
        int visibilityValue = 0;
        int visibilityRemarkValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLiveData = viewModel.getLoading();
                }
                // This runs even when the model is null, so a switch to a null model drops the
                // observer on the previous LiveData. Updates reach the binding only once a
                // lifecycle owner is set on it.
                updateLiveDataRegistration(0, viewModelLiveData);

                // A null model, or a LiveData with no value yet, gives null. safeUnbox turns that
                // into false, so the indicator is GONE and the list VISIBLE.
                if (viewModelLiveData != null) {
                    // read viewModel.loading.getValue()
                    viewModelGetLoadingValue = viewModelLiveData.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                viewModelGetLoadingValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetLoadingValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGetLoadingValueGetValue) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }

                // the progress bar shows while loading, the list otherwise
                visibilityValue = ((viewModelGetLoadingValueGetValue) ? (View.VISIBLE) : (View.GONE));
                visibilityRemarkValue = ((viewModelGetLoadingValueGetValue) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: loading true makes the indicator VISIBLE and the list GONE. A later
            // setValue(false) on the LiveData sets 0x1, and the next pass reverses both.
            this.progressBar.setVisibility(visibilityValue);
            this.recycler.setVisibility(visibilityRemarkValue);
        }
    }
}
