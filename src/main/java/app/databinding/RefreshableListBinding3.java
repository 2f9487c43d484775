/*
 * Switches between a loading indicator and a swipe-refresh list using the view model's loading
 * LiveData. setViewModel, invalidateAll and changes to that LiveData each set a bit in dirtyFlags
 * and request a rebind. executeBindings then reads the current value and sets both visibilities in
 * one pass. The LiveData is watched with updateLiveDataRegistration on local slot 0, which
 * observes it through the binding's lifecycle owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed3.LogViewModel;
import com.sylera.raf.R;
import app.ui.base.BaseViewModel;

public class RefreshableListBinding3 extends RefreshListBinding10 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // The recycler view carries no binding tag, so mapBindings finds it by id and puts it in
        // slot 3.
        viewIndexes.put(R.id.recyclerView, 3);
    }

    /**
     * Bits: 0x1 loading value changed, 0x2 new view model, 0x4 full refresh; each use in
     * executeBindings checks all three with the 0x7 mask.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final ContentLoadingProgressBar progressBar;

    public RefreshableListBinding3(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout at 0, the swipe refresh at 1, the progress bar at 2 and the
        // recycler view at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }
    private RefreshableListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[2];
        this.progressBar.setTag(null);
        // Clears the tags used to locate these views; the recycler view had none to clear.
        this.swipeRefresh.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData ViewModelBaseLoading, int fieldId) {
        // fieldId 0 marks a change to the LiveData value; other ids return false.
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
        // 35 is the binding id of the viewModel variable
        if (35 == variableId) {
            setViewModel((LogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so concurrent changes queue another pass instead
            // of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        int viewModelLoadingGet = 0;
        LiveData<Boolean> viewModelLoading = null;
        boolean booleanViewModelLoadingGet = false;
        BaseViewModel viewModel = this.viewModel;
        int booleanViewModelLoadingGet2 = 0;
        if (((dirtyFlags & 0x7L) != 0)) {


            if (((dirtyFlags & 0x7L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Moves the observer onto the current LiveData, or removes it when the view
                    // model or its loading is null; safeUnbox then turns a missing or null value
                    // into false.
                    updateLiveDataRegistration(0, viewModelLoading);


                    // read viewModel.loading.value
                    booleanViewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(booleanViewModelLoadingGet) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }
            // read viewModel.loading.value ? 0 : 8
            viewModelLoadingGet = booleanViewModelLoadingGet ? View.VISIBLE : View.GONE;
            // read viewModel.loading.value ? 8 : 0
            booleanViewModelLoadingGet2 = booleanViewModelLoadingGet ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: loading true shows the progress bar and hides the list; false, a null value
            // or no view model hides the progress bar and shows the list.
            this.progressBar.setVisibility(viewModelLoadingGet);
            this.swipeRefresh.setVisibility(booleanViewModelLoadingGet2);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-refresh bit, which the 0x7 mask picks up on
            // the next bind.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setViewModel(LogViewModel viewModel) {
        // The setter takes a LogViewModel, but executeBindings uses it only as a BaseViewModel for
        // its loading LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

}
