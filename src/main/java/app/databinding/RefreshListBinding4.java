/*
 * Shows either a progress bar or a SwipeRefreshLayout, depending on a view model's loading
 * LiveData. setItem stores the view model and sets 0x2, a change in the registered LiveData sets
 * 0x1, and invalidateAll sets 0x4. executeBindings re-reads loading under any of these bits and
 * switches the two views' visibility in opposite directions. The RecyclerView is mapped by id only
 * and has no expression bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylera.raf.R;
import app.drafts.DraftViewModel;
import app.ui.base.BaseViewModel;

public class RefreshListBinding4 extends RefreshListBinding3 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.list is looked up at binding index 3, which the constructor passes on as the
        // RecyclerView.
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    private final ContentLoadingProgressBar progressBar;
    // dirty flag
    private long mDirtyFlags = -1;
    public RefreshListBinding4(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private boolean onChangeState(androidx.lifecycle.MutableLiveData State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) { 
            case 0 :
                return onChangeState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setItem((DraftViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Accepts a DraftViewModel, which executeBindings reads through its BaseViewModel type to
     * reach getLoading.
     */
    public void setItem(DraftViewModel item) {
        this.viewModel = item;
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
        // field item
        final BaseViewModel itemViewModel = viewModel;
        // values
        int progressValue = 0;
        int refreshValue;

        long stateFlags = dirtyFlags & 0x7L;
        // Any of the three bits forces a re-read, since loading is the only value this layout
        // binds.
        if (stateFlags != 0) {
            LiveData<Boolean> stateField;
            if (itemViewModel != null) {
                stateField = itemViewModel.getLoading();
            } else {
                stateField = null;
            }
            // The LiveData is observed only while a lifecycle owner is set on the binding; a null
            // LiveData drops the previous registration.
            updateLiveDataRegistration(0, stateField);
            // safeUnbox turns a null value into false, so an unset LiveData shows the refresh
            // layout and hides the progress bar.
            boolean state = safeUnbox(stateField != null ? stateField.getValue() : null);
            if (stateFlags != 0) {
                dirtyFlags |= state ? 0x50L : 0x28L;
            }
            // Example: loading true gives progress VISIBLE and refresh layout GONE; loading false
            // gives the reverse.
            progressValue = state ? View.VISIBLE : View.GONE;
            refreshValue = state ? View.GONE : View.VISIBLE;
        } else {
            refreshValue = 0;
        }
        // Same mask as above, so both visibilities are always written together.
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(progressValue);
            this.refreshLayout.setVisibility(refreshValue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside the 0x7 mask, so a full invalidation re-evaluates loading.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private RefreshListBinding4(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            );
        // The progress bar at index 2 is kept privately; the RelativeLayout, RecyclerView and
        // SwipeRefreshLayout go to the superclass.
        this.progressBar = (ContentLoadingProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.root.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
