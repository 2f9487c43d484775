/*
 * Binds the username form layout to a RegisterUsernameViewModel. The busy and valid observables
 * drive the submit button's label and enabled state and the progress bar, while the username field
 * is bound both ways with the text input. Setting the view model, or a change in one of its three
 * observables, sets a bit in mDirtyFlags and requests a rebind; executeBindings then swaps the
 * bits out under the lock, reads the model once and touches only the views whose masks match.
 * Clicks return through onItemClick by code, and edits flow back through textCallback and the
 * reused FormTextWatcher.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.register3.RegisterUsernameViewModel;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;

public class FormInputBinding extends FormBinding3   implements app.listeners.IndexedClickListener.ClickTarget {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Assigns slots 5 to 10 of the 11-slot array to views that executeBindings never updates; they
     * are handed to the superclass.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.titleText, 5);
        viewIdMap.put(ViewIds.descriptionText, 6);
        viewIdMap.put(ViewIds.hintText, 7);
        viewIdMap.put(ViewIds.footerText, 8);
        viewIdMap.put(ViewIds.divider, 9);
        viewIdMap.put(ViewIds.inputLayout, 10);
    }

    private final android.widget.ScrollView scrollView;

    private final com.google.android.material.textfield.TextInputEditText inputField;

    private final android.view.View.OnClickListener cancelClick;

    private final android.view.View.OnClickListener submitClick;

    // reused watcher instance, rebound to the current view model
    private FormTextWatcher formTextWatcher;

    public FormInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count, one more than the highest index, 10, that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private FormInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, ids 0 to 2, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.submitButton.setTag(null);
        this.formContainer.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.inputField = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.inputField.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        cancelClick = new app.listeners.IndexedClickListener(this, 2);
        // Both listeners forward clicks to onItemClick with their code: 2 is set on the form
        // container and leads to goBack, 1 is set on the submit button and leads to submit.
        submitClick = new app.listeners.IndexedClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 stands for a full refresh; every mask in executeBindings includes it,
                // so each view is rewritten, and it alone wires the form container's click
                // listener.
                mDirtyFlags = 16L;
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
        // 35 is the view model variable id; any other id is rejected with false.
        if (35 == variableId) {
            setViewModel((app.register3.RegisterUsernameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.register3.RegisterUsernameViewModel ViewModel) {
        // The view model itself is not observed; bit 0x8 makes the next rebind reread all its
        // observables and re-register them.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 is the observable
        // from getBusy, 1 the username field, 2 the observable from getValid. fieldId 0 marks a
        // whole-value change and sets 0x1, 0x2 or 0x4 respectively; other field ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeText((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeCancelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(androidx.databinding.ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCancelEnabled(androidx.databinding.ObservableBoolean ViewModelCancelEnabled, int fieldId) {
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
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.register3.RegisterUsernameViewModel viewModel = this.viewModel;
        java.lang.String submitButtonText = null;
        FormTextWatcher formTextWatcherBindViewModel = null;
        java.lang.String viewModelTextGet = null;
        boolean submitButtonEnabled = false;
        int progressBarVisibility = 0;

        // Masks: 0x1f is any bit, 0x1d everything but a text change, 0x19 busy, view model or full
        // refresh, 0x18 view model or full refresh, 0x1a text, view model or full refresh.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1dL) != 0) {
                androidx.databinding.ObservableBoolean viewModelSubmitting = null;
                androidx.databinding.ObservableBoolean viewModelInputValid = null;
                if (viewModel != null) {
                    // read viewModel.submitting
                    viewModelSubmitting = viewModel.getBusy();
                    // read viewModel.inputValid
                    viewModelInputValid = viewModel.getValid();
                }
                // Registering replaces whatever observable held these local ids before, so a new
                // view model's observables take over and the old ones stop triggering rebinds.
                updateRegistration(0, viewModelSubmitting);
                updateRegistration(2, viewModelInputValid);

                boolean viewModelSubmittingGet = false;
                if (viewModelSubmitting != null) {
                    viewModelSubmittingGet = viewModelSubmitting.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelSubmittingGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // A missing view model or observable counts as not valid and not busy, leaving the
                // button disabled with the idle label.
                boolean viewModelInputValidGet = viewModelInputValid != null ? viewModelInputValid.get() : false;
                boolean notViewModelSubmittingGet = !viewModelSubmittingGet;
                if((dirtyFlags & 0x19L) != 0) {
                    if(notViewModelSubmittingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // idle label while not submitting, loading label while submitting
                submitButtonText = (dirtyFlags & 0x19L) != 0 ? this.submitButton.getResources().getString(notViewModelSubmittingGet ? ThemeIds.submitLabel : ThemeIds.loadingLabel) : null;
                // Example: valid true and busy false gives true; once busy turns true the button
                // is disabled and shows the loading label even though the input stays valid.
                submitButtonEnabled = viewModelInputValidGet & notViewModelSubmittingGet;
                if((dirtyFlags & 0x1dL) != 0) {
                    if(submitButtonEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // This value is applied only under mask 0x19, where it resolves to GONE while idle
                // and VISIBLE while busy.
                progressBarVisibility = (dirtyFlags & 0x19L) != 0 && !viewModelSubmittingGet ? View.GONE : View.VISIBLE;
            }
            // The single watcher is created lazily and rebound to the current view model; with no
            // view model the watcher argument stays null.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                FormTextWatcher watcher = formTextWatcher;
                if (watcher == null) {
                    watcher = new FormTextWatcher();
                    formTextWatcher = watcher;
                }
                formTextWatcherBindViewModel = watcher.bind(viewModel);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.databinding.ObservableField viewModelText = null;
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getUsernameField();
                }
                // Local id 1, so a username change sets bit 0x2 and only this text block reruns.
                updateRegistration(1, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = (java.lang.String) viewModelText.get();
                }
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.submitButton.setEnabled(submitButtonEnabled);
            // Sets both the submit listener and the button's clickable state from the same value
            // as setEnabled.
            ViewBindingAdapter.setOnClick(this.submitButton, submitClick, submitButtonEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, submitButtonText);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.formContainer.setOnClickListener(cancelClick);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Writes the model's text into the input; a text-only change (0x2) updates it without
            // touching the button.
            TextViewBindingAdapter.setText(this.inputField, viewModelTextGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Installs textCallback for the reverse direction together with the after-change
            // watcher; this runs only when the view model changes or on full refresh, not on every
            // text change.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, formTextWatcherBindViewModel, textCallback);
        }
    }
    /**
     * Reads the current input text and writes it into the view model's username field; nothing is
     * written if the view model or that field is null.
     */
    private androidx.databinding.InverseBindingListener textCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.text.get()
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            // viewModel.text != null
            boolean viewModelTextJavaLangObjectNull = false;
            // viewModel.text
            androidx.databinding.ObservableField viewModelText = null;
            // viewModel
            app.register3.RegisterUsernameViewModel viewModel = FormInputBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                viewModelText = viewModel.getUsernameField();

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {

                    viewModelText.set(callbackArg);
                }
            }
        }
    };
    @Override
    public final void onItemClick(int code, android.view.View callbackArg_0) {

        // Codes match the listeners built in the constructor; any other code does nothing.
        switch(code) {

            case 2: {

                        if (viewModel != null) {
                            viewModel.goBack();
                        }
                break;
            }

            case 1: {

                app.registration.ActionViewModel viewModel = this.viewModel;

                if (viewModel != null) {

                    viewModel.submit();
                }
                break;
            }

        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

// Forwards edits to the view model; bind returns null when there is no view model
public static class FormTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    /**
     * Null until bind is called; afterTextChanged dereferences it directly, so the watcher must
     * only be attached after a bind with a non-null view model, as executeBindings does.
     */
    private RegisterUsernameViewModel viewModel;
    /**
     * Stores the model and returns this watcher, or null for a null model so the text adapter gets
     * no watcher.
     */
    public FormTextWatcher bind(RegisterUsernameViewModel viewModel) {
        this.viewModel = viewModel;
        return viewModel == null ? null : this;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.viewModel.onTextChanged(editable);
    }
}
}
