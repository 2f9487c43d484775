/*
 * Shows either a progress bar or a RecyclerView, depending on the view model's loading LiveData.
 * Three events each set a bit in dirtyFlags: replacing the view model, a change of that LiveData,
 * and a full invalidation. executeBindings snapshots and clears the bits, re-registers the
 * observer and sets both visibilities so that exactly one of the two views is shown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.norvevik.NorveVikViewModel;
import app.ui.base.BaseViewModel;

public class ProgressListBinding extends ListContentBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits are 0x1 for a loading LiveData change, 0x2 for a replaced view model and 0x4 for a full
     * invalidation; 0x8 to 0x40 are set only on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final ContentLoadingProgressBar progressBar;

	private boolean onChangeLiveData(MutableLiveData object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x1L;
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
				return onChangeLiveData((MutableLiveData) object, fieldId);
		}
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((NorveVikViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

	/**
	 * Only the field is stored; its loading LiveData is observed once executeBindings runs.
	 */
	public void setViewModel(NorveVikViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			this.dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(35);
        super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		LiveData<Boolean> getLoadingValue = null;
		BaseViewModel viewModel = this.viewModel;
		boolean notLoading = false;
		int progressVisibility = 0;
		int listVisibility = 0;
		boolean isLoading = false;

		if ((dirtyFlags & 0x7L) != 0) {
			if (viewModel != null) {
				getLoadingValue = viewModel.getLoading();
			}
			// Binds local field 0 to the current loading LiveData, so value changes reach
			// onChangeLiveData and set 0x1.
			updateLiveDataRegistration(0, getLoadingValue);


			// safeUnbox maps a null view model, LiveData or value to false, so the default is the
			// list shown and the progress bar hidden.
			isLoading = ViewDataBinding.safeUnbox(getLoadingValue != null ? getLoadingValue.getValue() : null);
			notLoading = !isLoading;
			if ((dirtyFlags & 0x7L) != 0) {
				if(isLoading) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}
			if ((dirtyFlags & 0x7L) != 0) {
				if(notLoading) {
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}
		}
			// 0 and 8 are View.VISIBLE and View.GONE, so loading true gives progress 0 and list 8,
			// and loading false gives the reverse. These values are computed on every pass but
			// written only under mask 0x7.
			progressVisibility = isLoading ? 0 : 8;
			listVisibility = notLoading ? View.VISIBLE : View.GONE;

		if ((dirtyFlags & 0x7L) != 0) {
			this.progressBar.setVisibility(progressVisibility);
			this.recyclerView.setVisibility(listVisibility);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns 0x4 alone, which mask 0x7 covers, so the next pass re-reads the loading
			// state.
			this.dirtyFlags = 0x4L;
		}
        requestRebind();
	}

    private ProgressListBinding(
    	DataBindingComponent bindingComponent,
    	View rootView, Object[] bindings) {
		super(bindingComponent, rootView, 1
			, (RecyclerView) bindings[1]
			);
    	this.rootLayout = (LinearLayout) bindings[0];
    	this.rootLayout.setTag(null);
    	this.progressBar = (ContentLoadingProgressBar) bindings[2];
    	this.progressBar.setTag(null);
    	// setTag(null) clears the binding tags mapBindings used to locate these views;
    	// invalidateAll then schedules the first pass.
    	this.recyclerView.setTag(null);
        setRootTag(rootView);
		invalidateAll();
	}
	public ProgressListBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView,
			ViewDataBinding.mapBindings(bindingComponent, rootView, 3, includedLayouts, viewsWithIds));
	}


}
