/*
 * Concrete RecyclerPanelBinding that shows an episode list with progress: a horizontal progress
 * bar, a loading indicator and a formatted progress message. The constructor maps six views,
 * itemsContainer by id and the rest by tag, and requests a full bind. Four observable slots feed
 * bits 0x1 to 0x8, setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings reads only
 * the values whose masks meet the snapshot, re-registers observers on what it read, and applies
 * each view update under the same mask. The loading state is LiveData, so it uses
 * updateLiveDataRegistration instead of updateRegistration.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.episodes.EpisodeViewModel;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

public class ProgressPanelBinding extends RecyclerPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // itemsContainer takes index 5 and becomes the superclass's container.
        sViewsWithIds.put(ViewIds.itemsContainer, 5);
    }
    // views
    @NonNull
    private final RelativeLayout progressContainer;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final ContentLoadingProgressBar contentProgressBar;

    public ProgressPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, covering indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProgressPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves four observable slots: 0 for progress, 1 for the episode list, 2 for the
        // loading LiveData and 3 for the total. These ids tie updateRegistration calls to the
        // onFieldChange cases.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.progressContainer = (RelativeLayout) bindings[0];
        this.progressContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.contentProgressBar = (ContentLoadingProgressBar) bindings[4];
        this.contentProgressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask that executeBindings checks (0x39, 0x32, 0x34, 0x38,
                // 0x31), so the first bind reads every value and updates every view.
                mDirtyFlags = 0x20L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot. Each handler reacts only to fieldId 0 and sets the bit for its slot,
        // so for example a change to the total sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1 :
                // Slot 1 holds the ObservableList that executeBindings reads from getEpisodes().
                return onChangeImageUrl((ObservableList) object, fieldId);
            case 2 :
                // Slot 2 is the LiveData registered through updateLiveDataRegistration; its
                // handler sets 0x4.
                return onChangeLoading((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeMax((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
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
    private boolean onChangeImageUrl(ObservableList ImageUrl, int fieldId) {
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
    private boolean onChangeLoading(MutableLiveData Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMax(ObservableInt Max, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 35 is accepted; any other id returns false.
        if (35 == variableId) {
            setViewModel((EpisodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x10, which every read mask includes, so a new model is read in full and all four
     * registrations move to its fields.
     */
    public void setViewModel(@Nullable EpisodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock means changes made during the pass
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getProgress()
        ObservableInt viewModelProgress = null;
        // viewModel.getLoading().getValue()
        java.lang.Boolean viewModelLoadingD = null;
        // viewModel
        EpisodeViewModel viewModel = mViewModel;
        // visibility of contentProgressBar
        int dynamicView = 0;
        // visibility of recyclerView
        int dynamicView1 = 0;
        // viewModel.getTotalProgress()
        ObservableInt viewModelTotalProgress = null;
        // viewModel.getProgress().get()
        int viewModelProgressD = 0;
        // viewModel.getTotalProgress().get() * 1000
        int viewModelTotalProgressDProgressBarGetMax = 0;
        // viewModel.getTotalProgressField()
        ObservableList viewModelTotalProgressFieldD = null;
        // viewModel.getLoading()
        LiveData viewModelLoading = null;
        // viewModel.getTotalProgress().get()
        int viewModelTotalProgressD = 0;
        // formatted progress for messageText
        String messageTextString = null;

        // 0x3f covers all six tracked bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x39 combines progress, total, model and full bind. Both counts are read together
            // because the message text needs both.
            if ((dirtyFlags & 0x39L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgress()
                        viewModelProgress = viewModel.getProgress();
                        // read viewModel.getTotalProgress()
                        viewModelTotalProgress = viewModel.getTotalProgress();
                    }
                    // Both registrations run even when the model is null, so a null model leaves
                    // slots 0 and 3 without observers.
                    updateRegistration(0, viewModelProgress);
                    updateRegistration(3, viewModelTotalProgress);

                if (viewModelProgress != null) {
                    // read viewModel.getProgress().get()
                    viewModelProgressD = viewModelProgress.get();
                }
                if (viewModelTotalProgress != null) {
                    // read viewModel.getTotalProgress().get()
                    viewModelTotalProgressD = viewModelTotalProgress.get();
                }


                // 0x38 leaves out 0x1, so a progress change alone does not recompute the max.
                // Example: a total of 12 gives a max of 12 * 1000 = 12000.
                if ((dirtyFlags & 0x38L) != 0) {

                        // read viewModel.getTotalProgress().get() * 1000
                        viewModelTotalProgressDProgressBarGetMax = viewModelTotalProgressD * (1000);
                }

                    // ThemeIds.progressFormat receives the progress and then the total as format
                    // arguments; with a null model both are 0.
                    messageTextString = this.messageText.getResources().getString(ThemeIds.progressFormat, viewModelProgressD, viewModelTotalProgressD);
            }
            // The list is re-read only on a list change, a new model or a full bind.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTotalProgressField()
                        viewModelTotalProgressFieldD = viewModel.getEpisodes();
                    }
                updateRegistration(1, viewModelTotalProgressFieldD);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelLoading = viewModel.getLoading();
                    }
                // LiveData is observed through the lifecycle owner set on the binding, unlike the
                // Observable slots.
                updateLiveDataRegistration(2, viewModelLoading);


                boolean loadingViewGONEViewVISIBLE = false;

                    // read viewModel.getLoading().getValue()
                    viewModelLoadingD = viewModelLoading != null ? (java.lang.Boolean) viewModelLoading.getValue() : null;
                    // safeUnbox turns a null Boolean into false, so a missing value counts as not
                    // loading.
                    loadingViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(viewModelLoadingD);
                if((dirtyFlags & 0x34L) != 0) {
                    if(loadingViewGONEViewVISIBLE) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }

                // read loadingViewGONEViewVISIBLE ? View.VISIBLE : View.GONE
                dynamicView = (loadingViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read loadingViewGONEViewVISIBLE ? View.GONE : View.VISIBLE
                dynamicView1 = (loadingViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

            }
        }
        // This runs before animateProgress, so the max is already updated when both change in the
        // same pass.
        if ((dirtyFlags & 0x38L) != 0) {

            this.progressBar.setMax(viewModelTotalProgressDProgressBarGetMax);
        }
        // 0x31 leaves out 0x8, so a change to the total alone updates the max and the text but not
        // the progress call.
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBinders.animateProgress(this.progressBar, viewModelProgressD);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Example: loading true makes contentProgressBar VISIBLE and the list GONE; false or
            // null does the reverse.
            this.contentProgressBar.setVisibility(dynamicView);
            this.recyclerView.setVisibility(dynamicView1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Receives the list object itself, which is null when there is no model.
            ViewBinders.setEpisodeItems(this.recyclerView, viewModelTotalProgressFieldD);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.messageText, messageTextString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getProgress()
        flag 1 (0x2L): viewModel.getTotalProgressField()
        flag 2 (0x4L): viewModel.getLoading()
        flag 3 (0x8L): viewModel.getTotalProgress()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.getLoading().getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): safeUnbox(viewModel.getLoading().getValue()) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): safeUnbox(viewModel.getLoading().getValue()) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): safeUnbox(viewModel.getLoading().getValue()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
