/*
 * Binds a SendViewModel to a search screen: a two-way search text field, an avatar image, an
 * action button, and a progress bar that swaps with the result list. Four observables are
 * registered as local fields 0 to 3 (search text, avatar URL, action visibility, loading
 * LiveData), each setting one bit from 0x1 to 0x8; setViewModel adds 0x10 and invalidateAll sets
 * 0x20. executeBindings copies and clears the flags, re-reads only the fields whose masks are hit,
 * then writes the matching views. Edits flow back through searchTextListener into searchText, and
 * the button click reaches onAction via onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.postdialog.SendViewModel;
import app.ui.util.ViewBinders;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchListBinding2 extends SearchListBinding implements IndexedClickListener.ClickTarget {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The SearchView is located by id at index 7; it gets no expression and its tag is left as
        // is.
        sViewsWithIds.put(R.id.searchView, 7);
    }
    // views
    private final RelativeLayout rootLayout;
    private final CircleImageView avatarImage;
    private final ContentLoadingProgressBar progressBar;
    // variables
    private final View.OnClickListener clickListener;
    // inverse binding: writes the edited text back to viewModel.searchText
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the view model or its searchText field is null, the typed text is not stored
            // anywhere.
            final String joined = TextViewBindingAdapter.getTextString(SearchListBinding2.this.searchField);

            final SendViewModel viewModel = SearchListBinding2.this.viewModel;
            if (viewModel != null) {
                final ObservableField<String> searchText = viewModel.getSearchText();
                if (searchText != null) {
                    searchText.set(joined);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1;
    public SearchListBinding2(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Only fieldId 0, the whole-value change, marks dirty; the same holds for the three helpers
     * below.
     */
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatus(ObservableBoolean Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibility(androidx.lifecycle.MutableLiveData Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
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
        // Slots follow the updateRegistration calls in executeBindings: 0 search text sets 0x1, 1
        // avatar URL 0x2, 2 action visibility 0x4, 3 loading 0x8.
        switch (localFieldId) { 
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeStatus((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((SendViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final void onItemClick(int position, View view) {
        // viewModel
        final SendViewModel viewModel = this.viewModel;
        // Every click position lands here; the one listener, position 1 on the action button,
        // calls onAction unless the view model is null.
        if (viewModel != null) {
            viewModel.onAction();
        }
    }
    public void setViewModel(SendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 sits in every field mask, so a new view model re-reads and re-registers all
            // four observables.
            mDirtyFlags |= 0x10L;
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
        // field viewModel
        final SendViewModel viewModel = this.viewModel;
        // values
        String searchTextField;
        String avatarField;
        int actionVisibility;
        int progressVisibility;
        int recyclerVisibility;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 = 0x20 | 0x10 | 0x1: the search text is re-read on full invalidation, on a new
            // view model, or on its own change.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> searchText;
                if (viewModel != null) {
                    searchText = viewModel.getSearchText();
                } else {
                    searchText = null;
                }
                // Passing null here unregisters the slot, so replacing the view model stops
                // updates from the old field.
                updateRegistration(0, searchText);
                if (searchText != null) {
                    searchTextField = searchText.get();
                } else {
                    searchTextField = null;
                }
            } else {
                searchTextField = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> avatarUrl;
                if (viewModel != null) {
                    avatarUrl = viewModel.getAvatarUrl();
                } else {
                    avatarUrl = null;
                }
                updateRegistration(1, avatarUrl);
                if (avatarUrl != null) {
                    avatarField = avatarUrl.get();
                } else {
                    avatarField = null;
                }
            } else {
                avatarField = null;
            }
            long actionFlags = dirtyFlags & 0x34L;
            if (actionFlags != 0) {
                ObservableBoolean actionVisible;
                if (viewModel != null) {
                    actionVisible = viewModel.getActionVisible();
                } else {
                    actionVisible = null;
                }
                updateRegistration(2, actionVisible);
                boolean loading;
                if (actionVisible != null) {
                    loading = actionVisible.get();
                } else {
                    loading = false;
                }
                if (actionFlags != 0) {
                    dirtyFlags |= loading ? 0x200L : 0x100L;
                }
                // INVISIBLE rather than GONE keeps the button's space in the layout. Example:
                // actionVisible false or missing gives INVISIBLE; true gives VISIBLE.
                if (!loading) {
                    actionVisibility = View.INVISIBLE;
                } else {
                    actionVisibility = View.VISIBLE;
                }
            } else {
                actionVisibility = 0;
            }
            long loadingFlags = dirtyFlags & 0x38L;
            if (loadingFlags != 0) {
                LiveData<Boolean> loadingField1;
                if (viewModel != null) {
                    loadingField1 = viewModel.getLoading();
                } else {
                    loadingField1 = null;
                }
                // The LiveData is observed only while the binding has a lifecycle owner; safeUnbox
                // below treats a null value as false.
                updateLiveDataRegistration(3, loadingField1);
                boolean loadingField = safeUnbox(loadingField1 != null ? loadingField1.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= loadingField ? 0x880L : 0x440L;
                }
                // Example: loading true gives progress VISIBLE and list GONE; false or null gives
                // list VISIBLE and progress GONE.
                progressVisibility = loadingField ? View.VISIBLE : View.GONE;
                recyclerVisibility = loadingField ? View.GONE : View.VISIBLE;
            } else {
                recyclerVisibility = 0;
                progressVisibility = 0;
            }
        } else {
            searchTextField = null;
            avatarField = null;
            recyclerVisibility = 0;
            actionVisibility = 0;
            progressVisibility = 0;
        }
        // Only a full invalidation (0x20) attaches the click listener and the inverse text
        // watcher; neither depends on the view model, which both read at event time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
            // The listener goes in the inverse slot, so it runs after every text change and copies
            // the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, searchTextListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.actionButton.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // setText skips the write when the contents already match, so text echoed back through
            // searchTextListener does not reset the field.
            TextViewBindingAdapter.setText(this.searchField, searchTextField);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBinders.loadImagePlain(this.avatarImage, avatarField);
        }
        // Both visibilities share the 0x38 mask and always change together.
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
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
            // Assigns 0x20, which every mask includes, so the next pass re-reads all fields and
            // reattaches the listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    private SearchListBinding2(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Four local fields for the four observables; mapBindings index 6 is the button, 3 the
        // search field, 1 the container, 5 the list and 7 the SearchView.
        super(bindingComponent, root, 4
            , (Button) bindings[6]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (SearchView) bindings[7]
            );
        this.actionButton.setTag(null);
        this.searchField.setTag(null);
        // The root layout, avatar and progress bar are held only here, at indexes 0, 2 and 4.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Schedules the first full pass after every view and the click listener are set.
        invalidateAll();
    }
}
