/*
 * Connects a form to a DeleteAccountCheckPasswordViewModel; the form has an edit text, a button, a
 * progress bar, a text view and a text input layout inside a scroll view. The view model's
 * loading, buttonEnabled and password observables are local fields 0, 1 and 2, and they set dirty
 * bits 0x1, 0x2 and 0x4; a new view model sets 0x8 and invalidateAll sets 0x10. executeBindings
 * takes and clears these bits, re-reads only the observables they cover, and writes the results to
 * the views. Typed text flows back into password through mTextCallback and into the view model
 * through two watcher objects, and a button click reaches verifyPassword through onItemClick.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.deleteaccount.DeleteAccountCheckPasswordViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.ViewIds;

public class InputFormBinding extends InputLayoutBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.messageText, 4);
        // Slots 4 and 5 are found by id; slots 0 to 3 hold the root and the three views the
        // constructor reads below, which gives the array size of 6 passed to mapBindings.
        sViewsWithIds.put(ViewIds.passwordLayout, 5);
    }
    // views
    private final ScrollView mScrollView;
    private final TextInputEditText mEditText;
    private final MaterialButton mButton;
    // variables
    private AfterTextWatcher mAfterTextWatcher;
    private TextChangeListener mTextChangeListener;
    // listeners
    private final View.OnClickListener mClickListener;
    // writes the edited text back into the view model's password
    private InverseBindingListener mTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            ObservableField<String> liveData;
            String word = TextViewBindingAdapter.getTextString(InputFormBinding.this.mEditText);
            DeleteAccountCheckPasswordViewModel vm = InputFormBinding.this.mViewModel;
            // The edit is dropped when there is no view model or it has no password field. Setting
            // password fires onTextChanged2 and a rebind; TextViewBindingAdapter.setText then
            // returns early, because the text already matches the view.
            if (vm != null) {
                liveData = vm.getPassword();
                if (liveData != null) {
                    liveData.set(word);
                }
            }

        }
    };
    // dirty flag
    private  long mDirtyFlags = -1;

    /**
     * Reused across rebinds: executeBindings creates one instance lazily and calls bind with the
     * current view model on each rebind.
     */
    public static class AfterTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private DeleteAccountCheckPasswordViewModel value;

        public AfterTextWatcher bind(final DeleteAccountCheckPasswordViewModel value) {
            this.value = value;
            // Returning null for a null view model means the adapter receives no watcher while
            // there is no view model to call.
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) {
            this.value.updateButtonEnabled(s);
        }
    }

    /**
     * Passes each text change to the view model with the same start, before and count arguments;
     * bind follows the same null rule as AfterTextWatcher.
     */
    public static class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
        private DeleteAccountCheckPasswordViewModel value;

        public TextChangeListener bind(final DeleteAccountCheckPasswordViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            this.value.onTextChanged(cs, start, before, count);
        }
    }

    public InputFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 6, sIncludes, sViewsWithIds));
    }
    private InputFormBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // localFieldCount 3 matches the three observable slots, 0 to 2, handled in onFieldChange.
        super(bindingComponent, root, 3
                , (ProgressBar) bindings[3]
                , (TextInputLayout) bindings[5]
                , (TextView) bindings[4]
        );
        this.mScrollView = (ScrollView) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view; setRootTag then
        // records this binding on the root.
        this.mScrollView.setTag(null);
        this.mEditText = (TextInputEditText) bindings[1];
        this.mEditText.setTag(null);
        this.mButton = (MaterialButton) bindings[2];
        this.mButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The button's clicks return to onItemClick with id 1, the only listener id in this
        // binding.
        this.mClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x10, so a full invalidation refreshes all
            // views and re-registers every observable.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is the id that setViewModel also announces through notifyPropertyChanged; any other
        // id is rejected with false.
        if (35 == variableId) {
            setViewModel((DeleteAccountCheckPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DeleteAccountCheckPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask also includes 0x8, because each observable must be fetched again from the
            // new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot number passed to updateRegistration in executeBindings,
        // so the cast here matches the type registered there.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onTextChanged2((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0, which the observable reports for a value change, marks the view dirty;
        // returning true makes the binding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged2(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a change that arrives during this
            // run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeleteAccountCheckPasswordViewModel ViewModel = mViewModel;
        // field declarations
        AfterTextWatcher viewModelAfterTextWatcher;
        TextChangeListener viewModelTextChangeListener;
        String viewModelPasswordGet;
        int progressVisibility;
        int buttonVisibility;
        boolean viewModelButtonEnabledGet;
        // Example: loading turning true sets only 0x1, so this block runs. Loading is read as
        // true, which gives a visible progress bar and a gone button, and of the final writes only
        // the one under 0x19 fires.
        if ((dirtyFlags & 0x1fL) != 0) {
            long loadingDirtyFlags = dirtyFlags & 0x19L;
            if (loadingDirtyFlags != 0) {
                // ViewModel.loading
                ObservableBoolean viewModelLoading = (ViewModel != null) ? ViewModel.getLoading2() : null;
                // Moves the listener to whichever observable the current view model returns; a
                // null view model unregisters slot 0.
                updateRegistration(0, viewModelLoading);
                // A missing view model or field reads as false, which shows the button and hides
                // the progress bar.
                boolean viewModelLoadingGet = (viewModelLoading != null) ? viewModelLoading.get() : false;
                if (loadingDirtyFlags != 0) {
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 0x440L;
                    }
                    else {
                        dirtyFlags |= 0x220L;
                    }
                }
                progressVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
                buttonVisibility = viewModelLoadingGet ? View.GONE : View.VISIBLE;
            }
            else {
                progressVisibility = 0;
                buttonVisibility = 0;
            }
            // The watchers are rebuilt only for a new view model or a full invalidation, not when
            // an observable changes.
            if ((dirtyFlags & 0x18L) != 0 && ViewModel != null) {
                viewModelAfterTextWatcher = (((mAfterTextWatcher == null) ? (mAfterTextWatcher = new AfterTextWatcher()) : mAfterTextWatcher).bind(ViewModel));
                viewModelTextChangeListener = (((mTextChangeListener == null) ? (mTextChangeListener = new TextChangeListener()) : mTextChangeListener).bind(ViewModel));
            }
            else {
                viewModelAfterTextWatcher = null;
                viewModelTextChangeListener = null;
            }
            long enabledDirtyFlags = dirtyFlags & 0x1aL;
            if (enabledDirtyFlags != 0) {
                // ViewModel.buttonEnabled
                ObservableBoolean viewModelButtonEnabled = (ViewModel != null) ? ViewModel.getButtonEnabled() : null;
                updateRegistration(1, viewModelButtonEnabled);
                // A missing value reads as false, which disables the button and its click handling
                // below.
                viewModelButtonEnabledGet = (viewModelButtonEnabled != null) ? viewModelButtonEnabled.get() : false;
                if (enabledDirtyFlags != 0) {
                    if (viewModelButtonEnabledGet) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            else {
                viewModelButtonEnabledGet = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // ViewModel.password
                ObservableField<String> viewModelPassword = (ViewModel != null) ? ViewModel.getPassword() : null;
                updateRegistration(2, viewModelPassword);
                viewModelPasswordGet = (viewModelPassword != null) ? viewModelPassword.get() : null;
            }
            else {
                viewModelPasswordGet = null;
            }
        }
        else {
            viewModelPasswordGet = null;
            viewModelAfterTextWatcher = null;
            viewModelTextChangeListener = null;
            viewModelButtonEnabledGet = false;
            buttonVisibility = 0;
            progressVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mEditText, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Passing mTextCallback here is what sends typed text back to the password field; the
            // null argument means no beforeTextChanged handler is attached.
            TextViewBindingAdapter.setTextWatcher(this.mEditText, null, viewModelTextChangeListener, viewModelAfterTextWatcher, mTextCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mButton.setEnabled(viewModelButtonEnabledGet);
            // setOnClick also sets clickable from the same flag, so the button takes clicks only
            // while it is enabled.
            ViewBindingAdapter.setOnClick(this.mButton, mClickListener, viewModelButtonEnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mButton.setVisibility(buttonVisibility);
            // The visibilities are computed only when a 0x19 bit is set, and this write uses the
            // same mask, so the zero defaults never reach the views.
            this.progressBar.setVisibility(progressVisibility);
        }
    }
    @Override
    public final void onItemClick(int id, View view) {
        // localize variables for thread safety
        DeleteAccountCheckPasswordViewModel ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // A click that arrives while there is no view model is ignored.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            ViewModel.verifyPassword();
        }
    }
}
