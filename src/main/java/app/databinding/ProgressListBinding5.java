/*
 * Concrete binding for a list screen that switches between a progress bar and a RecyclerView
 * according to the loading LiveData of the CategoryListViewModel set through setViewModel or
 * setVariable. Dirty bits record what changed: 1 for the loading value, 2 for a new view model, 4
 * for a full rebind. executeBindings reads and clears them, re-registers on the current loading
 * LiveData in slot 0 and sets both visibilities. onFieldChange turns each loading update into bit
 * 1, so the next pass re-reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseViewModel;
import app.category2.CategoryListViewModel;

public class ProgressListBinding5 extends ListBinding2
{

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ContentLoadingProgressBar progressBar;
    @NonNull
    private final RelativeLayout layoutRoot;
    /**
     * It starts at -1, with all bits set, until the constructor's invalidateAll resets it to 4.
     */
    private long mDirtyFlags = -1;

    public ProgressListBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings holds the four tagged views: 0 the root RelativeLayout, 1 the LinearLayout, 2
        // the RecyclerView, 3 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 7, so it alone makes executeBindings recompute and apply
            // both visibilities.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only id 35 is accepted; other ids change nothing and return false.
        if (35 == variableId) {
            setViewModel((CategoryListViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CategoryListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    private ProgressListBinding5(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // A local field count of 1 means the loading LiveData in slot 0 is the only thing this
        // binding observes.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData ViewModelLoading, int fieldId) {
        // LiveData updates reach onFieldChange with fieldId 0, and other ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final BaseViewModel viewModel = this.viewModel;
        int recyclerViewVisibility = 0;
        int progressBarVisibility = 0;
        if ((dirtyFlags & 7) != 0) {
            LiveData viewModelLoading = null;
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(0, viewModelLoading);
            boolean isLoading = false;
            if (viewModelLoading != null) {
                // safeUnbox turns a null value into false, so with no view model or no value yet
                // the list is shown and the progress bar is hidden.
                isLoading = ViewDataBinding.safeUnbox((Boolean) viewModelLoading.getValue());
            }
            if ((dirtyFlags & 7) != 0) {
                if (isLoading) {
                    dirtyFlags |= 80;
                } else {
                    dirtyFlags |= 40;
                }
            }
            // The progress bar shows while loading, the list otherwise.
            progressBarVisibility = isLoading ? 0 : 8;
            // 0 and 8 are View.VISIBLE and View.GONE; for example, loading true gives the progress
            // bar 0 and the list 8.
            recyclerViewVisibility = isLoading ? 8 : 0;
        }
        if ((dirtyFlags & 7) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views. As static final
     * constants they are set before any constructor reads them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
}
