/*
 * Concrete RecyclerContainerBinding that switches between a progress bar and the list according to
 * the ListViewModel's empty flag. The constructor maps three views by tag, and invalidateAll
 * requests a first bind. setViewModel and changes to the observed ObservableBoolean OR bits into
 * mDirtyFlags. executeBindings snapshots and clears those bits, reads getEmpty() again, moves the
 * slot-0 registration to it, and gives the two views opposite visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListViewModel;

public class LoadingListBinding extends RecyclerContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are mapped by id; all three come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ContentLoadingProgressBar loadingBar;

    public LoadingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: the root layout, the list and the progress bar at indices
        // 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves a single observable slot, slot 0, for viewModel.getEmpty().
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.loadingBar = (ContentLoadingProgressBar) bindings[2];
        this.loadingBar.setTag(null);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the first bind reads the flag and sets both
                // visibilities.
                mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the ObservableBoolean registered in executeBindings. A whole-value
                // change (fieldId 0) sets bit 0x1; other field ids are ignored.
                return onChangeEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableBoolean Empty, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 35 is accepted; any other id returns false and leaves the model unchanged.
        if (35 == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, which the 0x7 mask includes, so the next pass moves the registration to the new
     * model's flag.
     */
    public void setViewModel(@Nullable ListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ListViewModel viewModel = mViewModel;
        // dynamicView1
        int dynamicView1 = 0;
        // viewModel.getEmpty().get()
        boolean viewModelEmptyD = false;
        // viewModel.getEmpty()
        ObservableBoolean viewModelEmpty = null;
        // dynamicView
        int dynamicView = 0;

        // The binding reads only one value, so any of the three bits triggers the full read and
        // update.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmpty()
                        viewModelEmpty = viewModel.getEmpty();
                    }
                // Registering even when the field is null drops the observer from a previous
                // model's field.
                updateRegistration(0, viewModelEmpty);

                    // read viewModel.getEmpty().get()
                    viewModelEmptyD = viewModelEmpty != null ? viewModelEmpty.get() : false;
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelEmptyD) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }


                // read viewModelEmptyD ? View.VISIBLE : View.GONE
                dynamicView1 = (viewModelEmptyD) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read viewModelEmptyD ? View.GONE : View.VISIBLE
                dynamicView = (viewModelEmptyD) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: empty true makes loadingBar VISIBLE and recyclerView GONE; false swaps
            // them, so exactly one of the two is visible.
            this.loadingBar.setVisibility(dynamicView1);
            this.recyclerView.setVisibility(dynamicView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getEmpty()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModelEmptyD ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModelEmptyD ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModelEmptyD ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModelEmptyD ? View.VISIBLE : View.GONE
    flag mapping end*/
}
