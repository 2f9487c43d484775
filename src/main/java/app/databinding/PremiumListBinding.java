/*
 * Binds two LiveData booleans of a GoalsViewModel to a refreshable list screen that also contains
 * an included ButtonBarBinding4. When either value or the view model changes, executeBindings
 * recomputes whether the progress bar and the swipe-refresh list are shown. The included binding
 * is kept in step with this one: it shares the lifecycle owner, is invalidated together with it,
 * counts toward hasPendingBindings and is executed at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import goal.ui.GoalsViewModel;

public class PremiumListBinding extends SwipeListBinding2
{
    // include
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at binding index 0 holds one include, include_premium_need, whose binding is
        // stored in slot 3 of the five-entry bindings array. The recycler view has no expression,
        // so it is found by id into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"include_premium_need"},
                new int[] {3},
                new int[] {LayoutIds.include_premium_need});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recyclerView, 4);
    }
    // views
    private final ContentLoadingProgressBar progress;

    /**
     * Bits 0x1 and 0x4 are the two LiveData slots, 0x2 the include, 0x8 the view model and 0x10 a
     * full rebind. Starting with every bit set keeps hasPendingBindings true until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PremiumListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only the whole-object change, fieldId 0, marks the include dirty; other ids return false and
     * request no rebind.
     */
    private boolean onChangePremiumNeed(ButtonBarBinding4 premiumNeed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLifecycleFlag(androidx.lifecycle.MutableLiveData lifecycle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slots are 0 for the empty LiveData, 1 for the included ButtonBarBinding4 and 2 for the loading
     * LiveData. Their bits are 0x1, 0x2 and 0x4, and the slots must match the registration
     * indices.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLifecycleFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangePremiumNeed((ButtonBarBinding4) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Forwarded so the included binding observes its LiveData with the same owner;
     * updateLiveDataRegistration observes only once an owner has been set.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        premiumNeed.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only id 35 is handled, matching the id that setViewModel reports; anything else returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((GoalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in both masks 0x1c and 0x1d, so the next pass re-registers both LiveData slots
     * and recomputes both visibilities.
     */
    public void setViewModel(GoalsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
        // pass.
        synchronized(this) {
            // reset
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // models
        GoalsViewModel viewModel = this.mViewModel;
        // variables
        int progressVisibility = 0;
        int swipeRefreshVisibility = 0;

        // 0x1d covers the view model, a full rebind and either LiveData; a change to the include
        // alone (0x2) skips this block.
        if ((dirtyFlags & 0x1dL) != 0) {
            LiveData<Boolean> viewModelEmpty = (viewModel != null) ? viewModel.getReachable() : null;
            LiveData<Boolean> viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
            this.updateLiveDataRegistration(0, viewModelEmpty);
            this.updateLiveDataRegistration(2, viewModelLoading);

            Boolean viewModelEmptyGetValue = (viewModelEmpty != null) ? viewModelEmpty.getValue() : null;
            Boolean viewModelLoadingGetValue = (viewModelLoading != null) ? viewModelLoading.getValue() : null;

            // safeUnbox turns a missing value into false. Before either LiveData holds a value,
            // the list is therefore hidden, and the progress bar is hidden as well when 0x1c is
            // dirty.
            boolean viewModelEmptyGet = safeUnbox(viewModelEmptyGetValue);
            boolean viewModelLoadingGet = safeUnbox(viewModelLoadingGetValue);

            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModelLoadingGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // the progress shows only while loading
            int loadingVisibility = ((dirtyFlags & 0x1cL) != 0 && !viewModelLoadingGet) ? View.GONE : View.VISIBLE;
            // Example: reachable true and loading false give swipeRefresh VISIBLE and progress
            // GONE. Loading true gives swipeRefresh GONE and progress VISIBLE, whatever the other
            // value is.
            boolean dynamicRecyclerViewEmpty = viewModelEmptyGet & !viewModelLoadingGet;
            if ((dirtyFlags & 0x1dL) != 0) {
                if (dynamicRecyclerViewEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            swipeRefreshVisibility = (dynamicRecyclerViewEmpty) ? View.VISIBLE : View.GONE;
            progressVisibility = loadingVisibility;
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            this.progress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.swipeRefresh.setVisibility(swipeRefreshVisibility);
        }

        // Runs on every pass, so the include binds even when only its own bit was dirty.
        executeBindingsOn(this.premiumNeed);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.premiumNeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 0x10 alone satisfies both masks in executeBindings. The include is invalidated separately
     * because its bits live in its own binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        this.premiumNeed.invalidateAll();
        requestRebind();
    }

    /**
     * Indices: 0 root RelativeLayout, 1 swipeRefresh, 2 progress, 3 the include, 4 recycler view.
     * The value 3 is the number of observable slots.
     */
    private PremiumListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (ButtonBarBinding4) bindings[3]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[1]
        );
        // Links the include to this binding as its container before any bind runs.
        this.setContainedBinding(premiumNeed);
        this.progress = (ContentLoadingProgressBar) bindings[2];
        this.progress.setTag(null);
        this.container.setTag(null);
        this.swipeRefresh.setTag(null);

        {

            setRootTag(root);
        }
        // Schedules the first full bind for this binding; the include was already invalidated
        // inside invalidateAll.
        invalidateAll();
    }
}
