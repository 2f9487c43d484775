package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.search.SearchViewModel;

/**
 * Binds a SearchViewModel to the input field through a text-changed listener. Flag bits: 1 for a
 * new view model, 2 for a full rebind.
 */
public class SearchBinding3 extends TextInputBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private SearchWatcher watcher;

    static {
        viewsWithIds = null;
    }

    public SearchBinding3(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the input field at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private SearchBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextInputEditText) bindings[1]);
        this.inputField.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (35 != variableId) {
            return false;
        }
        setViewModel((SearchViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        SearchWatcher searchWatcher;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        // Mask 3 matches either bit. Without a model the watcher is passed as null.
        if ((3 & dirty) == 0 || viewModel == null) {
            searchWatcher = null;
        } else {
            SearchWatcher searchWatcher2 = this.watcher;
            // One watcher is created lazily, then reused and repointed at each new model rather
            // than allocated on every bind.
            if (searchWatcher2 == null) {
                searchWatcher2 = new SearchWatcher();
                this.watcher = searchWatcher2;
            }
            searchWatcher = searchWatcher2.withViewModel(viewModel);
        }
        // Runs on any model change or full rebind, including when the watcher is null.
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, searchWatcher, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone matches mask 3, so the first pass installs the watcher.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Forwards each text change unchanged to the model it was last pointed at.
     */
    public static class SearchWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SearchViewModel viewModel;

        /**
         * Returns null for a null model, so no listener is handed out. The field is overwritten
         * either way.
         */
        public SearchWatcher withViewModel(SearchViewModel viewModel2) {
            this.viewModel = viewModel2;
            return viewModel2 == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTextChanged(s, start, before, count);
        }
    }
}
