/*
 * Shows either a loading progress bar or a list of episodes, driven by a season view model's
 * loading LiveData and its observable episodes list. Setting the model and changes to either
 * source OR bits into mDirtyFlags and request a rebind. executeBindings snapshots the bits and
 * updates only the views whose inputs changed. Bits: 0x1 the episodes list, 0x2 loading, 0x4 the
 * model, 0x8 a full rebind.
 */
package app.databinding;

import android.view.View;

import season.SeasonViewModel;
import app.ui.util.ViewBinders;

public class ProgressPanelBinding2 extends ProgressPanelBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; all three views come from binding tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mRootLayout;
    private final androidx.core.widget.ContentLoadingProgressBar mProgressBar;

    public ProgressPanelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private ProgressPanelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of registration slots: slot 0 for the episodes list and slot 1 for
        // the loading LiveData.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mProgressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[2];
        this.mProgressBar.setTag(null);
        this.recyclerView.setTag(null);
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
                // Setting 0x8 alone passes both masks, 0xd and 0xe, so the first pass fills the
                // list and sets both visibilities.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Slot 0 observes the episodes list, and field id 0 marks bit 0x1 so the adapter receives the
     * list again.
     */
    private boolean onItemChanged(androidx.databinding.ObservableList Item, int fieldId) {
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
    /**
     * Slot 1 observes the loading LiveData, and bit 0x2 recomputes the two visibilities.
     */
    private boolean onStatusChanged(androidx.lifecycle.MutableLiveData Status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
                return onItemChanged((androidx.databinding.ObservableList) object, fieldId);
            case 1 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 35 is accepted; a value that is not a SeasonViewModel throws
            // ClassCastException.
            if (35 == variableId) {
                setViewModel((SeasonViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both masks, so a new model re-reads the episodes and loading state and moves
     * both registrations onto the new model.
     */
    public void setViewModel(SeasonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change during this pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList viewModelEpisodes = null;
        int viewModelLoadingProgressViewVISIBLERecyclerViewVISIBLERecyclerVisibility = 0;
        androidx.lifecycle.LiveData viewModelLoading = null;
        SeasonViewModel viewModel = mViewModel;
        Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingGet = false;
        int recyclerVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.episodes
                        viewModelEpisodes = viewModel.getEpisodes();
                    }
                    // Passing null when the model is null detaches slot 0 from the previous list.
                    updateRegistration(0, viewModelEpisodes);
            }

            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // LiveData needs its own registration path, separate from observable fields,
                    // so that value changes come back through slot 1.
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = (Boolean) viewModelLoading.getValue();
                    }


                    // a missing value counts as false
                    viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }


                    // progress bar is shown while loading
                    viewModelLoadingProgressViewVISIBLERecyclerViewVISIBLERecyclerVisibility = ((viewModelLoadingGet) ? (View.VISIBLE) : (View.GONE));
                    // list is hidden while loading
                    recyclerVisibility = ((viewModelLoadingGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mProgressBar.setVisibility(viewModelLoadingProgressViewVISIBLERecyclerViewVISIBLERecyclerVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        // The list is passed to ViewBinders even when it is null, which happens when there is no
        // model.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBinders.setSeasonItems(this.recyclerView, viewModelEpisodes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
