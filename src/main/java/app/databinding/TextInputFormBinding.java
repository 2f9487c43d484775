/*
 * Binds an email entry form to a RegisterEmailViewModel. The model's busy and valid flags set the
 * submit button's label and enabled state and the progress bar's visibility, and its email field
 * fills the text box. Edits flow back in two ways: into the email field through an inverse
 * listener, and into the model's onTextChanged through ViewModelTextWatcher. Three observables are
 * registered under local ids 0 to 2, and their changes set dirty bits in onFieldChange.
 * executeBindings snapshots and clears those bits under the lock, then updates only the views
 * whose masks overlap them.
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

import app.registration.ActionViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.register.RegisterEmailViewModel;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;

public class TextInputFormBinding extends InputFieldBinding3 implements IndexedClickListener.ClickTarget {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Label and inputLayout are found by id into slots 4 and 5. Slots 0 to 3 (scroll view root,
     * button, progress bar, edit text) come from binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final View.OnClickListener clickListener;
    // writes the edited text back into the view model's email field
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(editText);
            RegisterEmailViewModel s = viewModel;
            // With a null model or a null email field, the edit stays only in the view.
            if (s != null) {
                ObservableField<String> field = s.getEmail();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    private final ScrollView scrollView;
    private final TextInputEditText editText;
    /**
     * Created on the first bind with a model and reused after that; a new model retargets the same
     * object instead of adding another.
     */
    private ViewModelTextWatcher watcher;
    /**
     * Starts at -1 so bindings are pending until the constructor's invalidateAll. The bits are 0x1
     * busy, 0x2 valid, 0x4 email text, 0x8 new model and 0x10 full refresh.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(ViewIds.label, 4);
        viewIdMap.put(ViewIds.inputLayout, 5);
    }

    public TextInputFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private TextInputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: busy, valid and the email text.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[1]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[4]
                , (TextInputLayout) bindings[5]
        );
        this.button.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.editText = (TextInputEditText) bindings[3];
        this.editText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // onItemClick ignores the index because this is the only click listener.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
        switch (LocalFieldId) {
            case 0:
                return onChangeViewModelBusy((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelValidity((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelText((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Local field 0, busy. Returning true for fieldId 0 makes the framework request a rebind.
     */
    private boolean onChangeViewModelBusy(ObservableBoolean Busy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, valid; bit 0x2 refreshes only the button's enabled state and click handling.
     */
    private boolean onChangeViewModelValidity(ObservableBoolean Validity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the email field. This also fires when the inverse listener writes the user's
     * own text back.
     */
    private boolean onChangeViewModelText(ObservableField Text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in every mask, so the next pass re-registers all three observables, rebinds every
     * view and retargets the text watcher. Variable id 35 is reported to property-change
     * listeners.
     */
    public void setViewModel(RegisterEmailViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean buttonEnabled = false;
        int progressVisibility = 0;
        ViewModelTextWatcher watcher2 = null;
        String inputLabel = null;
        ObservableField<String> mText = null;
        String inputText = null;

        ObservableBoolean mBusy = null;
        ObservableBoolean mValidity = null;

        RegisterEmailViewModel viewModel_0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        viewModel_0 = viewModel;
        // 0x1f covers all five bits; outside it every value keeps the default set above.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x1b covers busy, valid, model and refresh. Both observables are re-registered
            // together, and with a null model both listeners are dropped.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel_0 != null) {
                    mBusy = viewModel_0.getBusy();
                    mValidity = viewModel_0.getValid();
                }
                updateRegistration(0, mBusy);
                updateRegistration(1, mValidity);

                // A null model or observable counts as not busy and not valid. The button then
                // shows the submit label, stays disabled and hides the progress bar.
                boolean isBusy = false;
                if (mBusy != null) {
                    isBusy = mBusy.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (isBusy) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                boolean isValid = false;
                if (mValidity != null) {
                    isValid = mValidity.get();
                }

                boolean notBusy = !isBusy;

                if ((dirtyFlags & 0x19L) != 0) {
                    if (notBusy) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                if ((dirtyFlags & 0x19L) != 0) {
                    // Shows ThemeIds.submitLabel while idle and ThemeIds.busyLabel while busy,
                    // read from the button's resources.
                    inputLabel = this.button.getResources().getString(notBusy ? ThemeIds.submitLabel : ThemeIds.busyLabel);
                }

                // For example, valid and idle enables the button; valid but busy, or invalid,
                // disables it.
                buttonEnabled = isValid & notBusy;

                if ((dirtyFlags & 0x1bL) != 0) {
                    if (buttonEnabled) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // GONE while idle; otherwise progressVisibility stays 0, View.VISIBLE, so the bar
                // shows only while busy.
                if ((dirtyFlags & 0x19L) != 0 && !isBusy) {
                    progressVisibility = View.GONE;
                }
            }

            // Only a new model or a full refresh touches the text watcher, because typing does not
            // change which model it forwards to.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel_0 != null) {
                    watcher2 = this.watcher;
                    if (watcher2 == null) {
                        watcher2 = new ViewModelTextWatcher();
                        this.watcher = watcher2;
                    }
                    // The model is non-null here, so the cached watcher comes back pointed at it.
                    watcher2 = watcher2.checkTextWatcher(viewModel_0);
                } else {
                    watcher2 = null;
                }

            }
            // Mask 0x1c covers the email text, model and refresh bits; a null field leaves
            // inputText null.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel_0 != null) {
                    mText = viewModel_0.getEmail();
                }
                updateRegistration(2, mText);

                if (mText != null) {
                    inputText = (String) mText.get();
                }
            }

        }

        if ((dirtyFlags & 0x1bL) != 0) {
            this.button.setEnabled(buttonEnabled);
            // setOnClick keeps the listener attached but makes the button clickable only when
            // enabled.
            ViewBindingAdapter.setOnClick(this.button, clickListener, buttonEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.button, inputLabel);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // TextViewBindingAdapter.setText returns without changes when the text matches. The
            // pass caused by the inverse listener writing the typed text back therefore does not
            // reset the cursor.
            TextViewBindingAdapter.setText(this.editText, inputText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Installs one TextWatcher that replaces the one from any earlier call. It has no
            // before or on-change callbacks, uses watcher2 as the after-change callback and uses
            // textWatcher as the inverse listener, which keeps the email field updated even when
            // watcher2 is null.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, watcher2, this.textWatcher);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 35 is accepted; other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (35 == variableId) {
            setViewModel((RegisterEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View view1) {
        // The model is used through ActionViewModel to submit; with no model the click is ignored.
        ActionViewModel listener = this.viewModel;
        if (listener != null) {
            listener.submit();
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
            // 0x10 is in every mask, so the next pass reads every observable and rebinds every
            // view.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Forwards text changes to the bound model's onTextChanged.
     */
    public static class ViewModelTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

        private RegisterEmailViewModel viewModel;

        /**
         * Stores the model and returns itself, or null for a null model, so setTextWatcher then
         * gets no after-change callback.
         */
        public ViewModelTextWatcher checkTextWatcher(RegisterEmailViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) {
            viewModel.onTextChanged(s);
        }
    }

}
