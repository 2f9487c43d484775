/*
 * Two-way binds a CommentViewModel's query to an edit text inside a RelativeLayout. setViewModel,
 * or a change to the observed query field, sets dirty bits and requests a rebind. executeBindings
 * then re-registers on the current query field and copies its value into the text. When the model
 * changed or everything was invalidated, it also installs a SearchWatcher and the inverse
 * listener. After that, edits flow back two ways: the inverse listener writes the text into the
 * query field, and the watcher passes the Editable to setQuery.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.commentdialog.CommentViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchBinding2 extends EditTextBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created on first use and then reused; it is rebound to each new view model rather than
     * replaced.
     */
    private SearchWatcher callbacks;
    // Writes edits of the text field back into the view model's query
    private InverseBindingListener inverseListener =
          new InverseBindingListener() {
              @Override
              public void onChange() {
                  String editTextGetText = TextViewBindingAdapter.getTextString(editText);
                  CommentViewModel os_viewModel = viewModel;
                  ObservableField os_viewModelQuery = null;
                  if(os_viewModel != null) {
                      os_viewModelQuery = os_viewModel.queryField();

                      if((os_viewModelQuery) != null) {
                          os_viewModelQuery.set(editTextGetText);
                      }
                  }
              }
          };
    /**
     * Bits: 0x1 means the query field changed, 0x2 the view model was set, and 0x4 a full
     * invalidation. The value is -1 until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public SearchBinding2(@NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the query ObservableField that executeBindings registers.
            return onChangeText((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeText(ObservableField Text, int fieldId) {
        // Field id 0 is how an ObservableField reports a set(), which marks the query bit.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CommentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property listeners of the new model; requestRebind then schedules the view
        // update.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String editTextGetText = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentViewModel os_viewModel = this.viewModel;
        SearchWatcher callbacks = null;
        ObservableField os_viewModelQuery = null;
        // Mask 7 covers all three bits, so any pending change rereads the query. For example,
        // flags of 0x1 alone update the text but skip the watcher step, which is guarded by 0x6.
        long dirtyFlags_1 = dirtyFlags & 7;
        if (dirtyFlags_1 != 0) {
            if (os_viewModel != null) {
                os_viewModelQuery = os_viewModel.queryField();
            }
            // Runs even when the query is null, so the registration on the previous model's field
            // is replaced; without it, edits to an old field would still mark this binding dirty.
            this.updateRegistration(0, os_viewModelQuery);



            if (os_viewModelQuery != null) {
                editTextGetText = (String)os_viewModelQuery.get();
            }
            // With a null model, callbacks stays null and the text watcher is cleared below,
            // leaving only the inverse listener attached.
            if ((dirtyFlags & 6) != 0 && os_viewModel != null) {
                callbacks = this.callbacks;
                if (callbacks == null) {
                    callbacks = new SearchWatcher();
                    this.callbacks = callbacks;
                }
                // For a non-null model, bind returns the same watcher, so that instance is
                // installed again.
                SearchWatcher pending = callbacks.bind(os_viewModel);
                callbacks = pending;
            }
        }
        if (dirtyFlags_1 != 0) {
            TextViewBindingAdapter.setText(editText, editTextGetText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The before-change and on-change slots are empty; after-change goes to the watcher,
            // and inverseListener is the hook for two-way text.
            TextViewBindingAdapter.setTextWatcher(editText, null
                    ,  null, callbacks, inverseListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the query observable.
        super(bindingComponent, root, 1
                , (AppCompatEditText) bindings[1]
        );
        this.editText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static class SearchWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private CommentViewModel viewModel;
        public SearchWatcher bind(CommentViewModel newViewModel) {
            viewModel = newViewModel;
            // Returning null for a null model means no watcher is installed rather than one
            // without a target.
            return newViewModel == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable s) {
            viewModel.setQuery(s);
        }
    }
}
