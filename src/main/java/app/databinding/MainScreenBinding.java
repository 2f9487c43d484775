/*
 * Drives a list screen from a ListViewModel. setViewModel or an observable change sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings() then snapshots those bits, re-reads only
 * the view-model values whose group is dirty, and applies them to the retry button, progress bars,
 * search field and avatar. Observables are registered in slots 0 to 4 during that pass, and
 * onFieldChange learns of later changes through the same slot numbers. Text typed into searchInput
 * flows back through textAttrChanged and TextChangeListener, and retry clicks reach the view model
 * through onItemClick.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import de.hdodenhof.circleimageview.CircleImageView;
import app.list.ListViewModel;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

public class MainScreenBinding extends ListScreenBinding implements IndexedClickListener.ClickTarget {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Values are slots in the array from ViewDataBinding.D. They must match the casts in the private
		// constructor: slot 7 is cast to SwipeRefreshLayout, 8 to RecyclerView, and so on.
		sViewsWithIds.put(ViewIds.swipeRefresh, 7);
		sViewsWithIds.put(ViewIds.recyclerView, 8);
		sViewsWithIds.put(ViewIds.headerDivider, 9);
		sViewsWithIds.put(ViewIds.contentLayout, 10);
		sViewsWithIds.put(ViewIds.emptyText, 11);
	}
	/**
	 * Created on the first pass that has a view model and reused after that; setValue swaps the
	 * view model it forwards to.
	 */
	private TextChangeListener textWatcher;
	// writes the edited search text back into the view model
	private InverseBindingListener textAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			String callbackArg_0 = TextViewBindingAdapter.getTextString(MainScreenBinding.this.searchInput);
			ListViewModel listViewModel = MainScreenBinding.this.listViewModel;
			// The edit is dropped when there is no view model or it returns no search query
			// observable.
			if (listViewModel != null) {
				ObservableField searchQueryObservable = listViewModel.getSearchQuery();
				if (searchQueryObservable != null) {
					searchQueryObservable.set(callbackArg_0);
				}
			}
		}
	};
	private final ContentLoadingProgressBar progressBar2;
	private final View.OnClickListener mCallback;

	public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}
	private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 5 equals the count of local field ids, 0 to 4, that onFieldChange dispatches on.
		super(bindingComponent, root, 5
			, (Button) bindings[4]
			, (ConstraintLayout) bindings[1]
			, (ConstraintLayout) bindings[10]
			, (ContentLoadingProgressBar) bindings[6]
			, (View) bindings[9]
			, (AppCompatEditText) bindings[3]
			, (CircleImageView) bindings[2]
			, (RelativeLayout) bindings[0]
			, (RecyclerView) bindings[8]
			, (SwipeRefreshLayout) bindings[7]
			, (TextView) bindings[11]
			);
		this.retryButton.setTag(null);
		this.retryLayout.setTag(null);
		this.progressBar.setTag(null);
		this.searchInput.setTag(null);
		this.avatarImage.setTag(null);
		// progressBar2 is a field of this class, not of ListScreenBinding, so it is read from slot
		// 5 here.
		this.progressBar2 = (ContentLoadingProgressBar) bindings[5];
		this.progressBar2.setTag(null);
		this.rootView.setTag(null);
		setRootTag(root);
		// Built before invalidateAll() sets bit 0x40, which is the only path in executeBindings() that installs it on
		// retryButton.
		mCallback = new IndexedClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs. Every group mask in executeBindings() includes 0x40, so this single
				// bit makes the next pass re-read and re-apply everything.
				mDirtyFlags = 0x40L;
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
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (35 == variableId) {
			setViewModel((ListViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Bit 0x20 is in every group mask of executeBindings(), so a new view model makes the next
	 * pass re-read every value and re-register every observable.
	 */
	public void setViewModel(ListViewModel viewModel) {
		this.listViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x20L;
		}
		// 35 is the same id that setVariable routes here.
		notifyPropertyChanged(35);
		super.requestRebind();
	}

	/**
	 * Ids equal the first argument of updateRegistration or updateLiveDataRegistration in executeBindings(). Each handler sets its bit only when fieldId
	 * is 0, and reports whether it did.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Slot 0 holds the observable from getSubmitting(), as registered by
				// updateRegistration(0, ...), so its change sets 0x1, the submitting bit.
				return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeSubtitleText((ObservableField) object, fieldId);
			case 2 :
				return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
			case 3 :
				// Slot 3 is the loading LiveData, and it reports here only while a lifecycle owner
				// is set on the binding.
				return onChangeLiveStatus((MutableLiveData) object, fieldId);
			case 4 :
				return onChangeTitleText((ObservableField) object, fieldId);
		}
		return false;
	}
	private boolean onChangeEnabledFlag(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLiveStatus(MutableLiveData liveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVisibleFlag(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSubtitleText(ObservableField observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTitleText(ObservableField observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Copying and clearing under the lock means a change that arrives during this pass sets
		// bits for the next pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		// The field is read once, so the whole pass works from the same view model even if
		// setViewModel runs meanwhile.
		ListViewModel listViewModel = this.listViewModel;
		int retryButtonVisibility;
		int progressBar2Visibility;
		String avatarUrl;
		String searchQuery;
		TextChangeListener afterTextChanged;
		boolean buttonEnabled;
		int retryLayoutVisibility;
		int progressBarVisibility;
		// visibility values: 0 is View.VISIBLE, 4 is View.INVISIBLE, 8 is View.GONE
		if ((0x7fL & dirtyFlags) != 0L) {
			// Starts as 8 (gone) and becomes 0 only when loading is read as false.
			retryLayoutVisibility = 8;
			long submittingDirty = dirtyFlags & 0x61L;
			if (submittingDirty != 0L) {
				ObservableBoolean submittingObservable;
				if (listViewModel != null) {
					submittingObservable = listViewModel.getSubmitting();
				} else {
					submittingObservable = null;
				}
				// Passing null, as happens when there is no view model, drops whatever observable
				// slot 0 was watching.
				updateRegistration(0, submittingObservable);
				boolean submitting;
				if (submittingObservable != null) {
					submitting = submittingObservable.get();
				} else {
					submitting = false;
				}
				if (submittingDirty != 0L) {
					dirtyFlags |= submitting ? 16640L : 8320L;
				}
				// For example, submitting true gives retryButton 4, hidden but keeping its space,
				// and shows progressBar2 with 0; false gives 0 and 8.
				retryButtonVisibility = submitting ? 4 : 0;
				progressBar2Visibility = submitting ? 0 : 8;
			} else {
				progressBar2Visibility = 0;
				retryButtonVisibility = 0;
			}
			// The watcher changes only with the view model or on the initial pass. A null view
			// model leaves afterTextChanged null, so only textAttrChanged stays on the field.
			if ((dirtyFlags & 0x60L) != 0L && listViewModel != null) {
				TextChangeListener listener = this.textWatcher;
				if (listener == null) {
					listener = new TextChangeListener();
					this.textWatcher = listener;
				}
				afterTextChanged = listener.setValue(listViewModel);
			} else {
				afterTextChanged = null;
			}
			if ((dirtyFlags & 0x62L) != 0L) {
				ObservableField avatarUrlObservable;
				if (listViewModel != null) {
					avatarUrlObservable = listViewModel.getAvatarUrl();
				} else {
					avatarUrlObservable = null;
				}
				updateRegistration(1, avatarUrlObservable);
				if (avatarUrlObservable != null) {
					avatarUrl = (String) avatarUrlObservable.get();
				} else {
					avatarUrl = null;
				}
			} else {
				avatarUrl = null;
			}
			// buttonEnabled falls back to false when there is no view model or no observable, so
			// retryButton is then disabled.
			long buttonEnabledDirty = dirtyFlags & 0x64L;
			if (buttonEnabledDirty != 0L) {
				ObservableBoolean buttonEnabledObservable;
				if (listViewModel != null) {
					buttonEnabledObservable = listViewModel.getButtonEnabled();
				} else {
					buttonEnabledObservable = null;
				}
				updateRegistration(2, buttonEnabledObservable);
				if (buttonEnabledObservable != null) {
					buttonEnabled = buttonEnabledObservable.get();
				} else {
					buttonEnabled = false;
				}
				if (buttonEnabledDirty != 0L) {
					dirtyFlags |= buttonEnabled ? 1024L : 512L;
				}
			} else {
				buttonEnabled = false;
			}
			long loadingDirty = dirtyFlags & 0x68L;
			if (loadingDirty != 0L) {
				LiveData loadingLiveData;
				if (listViewModel != null) {
					loadingLiveData = listViewModel.getLoading();
				} else {
					loadingLiveData = null;
				}
				updateLiveDataRegistration(3, loadingLiveData);
				// safeUnbox turns a missing LiveData or a null value into false, so progressBar is
				// then hidden with 8 and retryLayout shown with 0.
				boolean loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
				if (loadingDirty != 0L) {
					dirtyFlags |= loading ? 69632L : 34816L;
				}
				progressBarVisibility = loading ? 0 : 8;
				if (!loading) {
					retryLayoutVisibility = 0;
				}
			} else {
				retryLayoutVisibility = 0;
				progressBarVisibility = 0;
			}
			if ((dirtyFlags & 0x70L) != 0L) {
				ObservableField searchQueryObservable;
				if (listViewModel != null) {
					searchQueryObservable = listViewModel.getSearchQuery();
				} else {
					searchQueryObservable = null;
				}
				updateRegistration(4, searchQueryObservable);
				if (searchQueryObservable != null) {
					searchQuery = (String) searchQueryObservable.get();
				} else {
					searchQuery = null;
				}
			} else {
				searchQuery = null;
			}
		} else {
			// No group is dirty. These defaults are never applied, since every apply block below
			// tests a mask inside 0x7f.
			searchQuery = null;
			progressBar2Visibility = 0;
			retryButtonVisibility = 0;
			retryLayoutVisibility = 0;
			buttonEnabled = false;
			progressBarVisibility = 0;
			afterTextChanged = null;
			avatarUrl = null;
		}
		if ((0x64L & dirtyFlags) != 0L) {
			this.retryButton.setEnabled(buttonEnabled);
		}
		// Set only on a pass after invalidateAll(); later passes leave the same listener in place.
		if ((0x40L & dirtyFlags) != 0L) {
			this.retryButton.setOnClickListener(mCallback);
		}
		if ((dirtyFlags & 0x61L) != 0L) {
			this.retryButton.setVisibility(retryButtonVisibility);
			this.progressBar2.setVisibility(progressBar2Visibility);
		}
		if ((0x68L & dirtyFlags) != 0L) {
			this.retryLayout.setVisibility(retryLayoutVisibility);
			this.progressBar.setVisibility(progressBarVisibility);
		}
		if ((0x70L & dirtyFlags) != 0L) {
			// TextViewBindingAdapter.setText leaves the field alone when the text already matches.
			// So the round trip from textAttrChanged through bit 0x10 does not reset what the user
			// is typing.
			TextViewBindingAdapter.setText(this.searchInput, searchQuery);
		}
		if ((dirtyFlags & 0x60L) != 0L) {
			// The before-change and on-change callbacks are null. After each edit the adapter
			// calls afterTextChanged, when it is set, and then textAttrChanged.
			TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, afterTextChanged, this.textAttrChanged);
		}
		if ((dirtyFlags & 0x62L) != 0L) {
			ViewBinders.loadImagePlain(this.avatarImage, avatarUrl);
		}
	}

	@Override
	public final void onItemClick(int id, View view) {
		ListViewModel listViewModel = this.listViewModel;
		if (listViewModel != null) {
			listViewModel.onButtonClicked(view);
		}
	}

	/*
	 * dirty flag bits: 0x1 submitting, 0x2 avatar url, 0x4 button enabled,
	 * 0x8 loading, 0x10 search query, 0x20 view model, 0x40 initial binding
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;

	/**
	 * Bridges the adapter's after-text callback to the view model; one instance is kept in
	 * textWatcher across passes.
	 */
	public static class TextChangeListener implements TextViewBindingAdapter.AfterTextChanged {
		private ListViewModel value;

		public TextChangeListener setValue(ListViewModel value) {
			this.value = value;
			// Returning null for a null view model means the adapter gets no after-text callback,
			// rather than one that would call through null.
			return value == null ? null : this;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// value is non-null here, since executeBindings only installs this listener after
			// setValue returned it for a present view model.
			this.value.onSearchTextChanged(editable);
		}
	}
}
