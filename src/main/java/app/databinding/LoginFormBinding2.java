/*
 * Binds a login-style form to a FormViewModel in both directions. The form has username, password
 * and confirm inputs, an action button, a message text link and a progress bar. Values flow out
 * through executeBindings, which reads the view model's observable fields, registers each on its
 * own local slot and pushes text, enabled state and visibility to the views. Edits flow back
 * through the three InverseBindingListener fields, which write typed text into the matching
 * ObservableField, and through the nested watcher classes, which forward each text event to the
 * view model. Clicks on the message text and the action button reach onItemClick with ids 1 and 2,
 * and every state change goes through the dirtyFlags bits and requestRebind.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.form.FormViewModel;
import app.listeners.IndexedClickListener;
import com.sylera.raf.R;

public class LoginFormBinding2 extends FormBinding4 implements IndexedClickListener.ClickTarget {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * These three layouts carry no binding tag, so mapBindings finds them by id and places them in
     * slots 7, 8 and 9 of the bindings array.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.usernameLayout, 7);
        viewIndexes.put(R.id.passwordLayout, 8);
        viewIndexes.put(R.id.confirmLayout, 9);
    }

    /**
     * Write user edits back into the view model; they are attached to the inputs in
     * executeBindings through setTextWatcher.
     */
    private InverseBindingListener usernameListener;
    private InverseBindingListener passwordListener;
    private InverseBindingListener confirmListener;

    /**
     * Each watcher is created the first time the view model bit is set with a non-null view model,
     * and is reused afterwards; bindViewModel only swaps its target.
     */
    private UsernameTextWatcher usernameWatcher;
    private PasswordTextWatcher passwordWatcher;
    private AfterTextWatcher afterWatcher;
    private ConfirmTextWatcher confirmWatcher;

    /**
     * Pending-change bits: 0x1 enabled, 0x2 confirm, 0x4 secondaryEnabled, 0x8 password, 0x10
     * username, 0x20 new view model, 0x40 full refresh. The five low bits match the local slots
     * handled in onFieldChange, and the masks in executeBindings combine them.
     */
    private long dirtyFlags = -1;
    private final TextInputEditText usernameInput;
    private final TextInputEditText passwordInput;
    private final TextInputEditText confirmInput;
    private final android.view.View.OnClickListener forgotPasswordClickListener;
    private final android.view.View.OnClickListener changePasswordClickListener;

    public LoginFormBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root scroll view at 0, the three inputs at 1 to 3, the message text,
        // action button and progress bar at 4 to 6, and the three layouts at 7 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexes));
    }
    private LoginFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local slots are watched, one for each observable registered in executeBindings.
        super(bindingComponent, root, 5
            , (MaterialButton) bindings[5]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[6]
            , (ScrollView) bindings[0]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[7]
            );
        // Reads the view's current text and stores it in viewModel.username; with a null view
        // model or field the edit stays only in the view. The stored value fires
        // onUsernameTextChanged, and the rebind writes it back through
        // TextViewBindingAdapter.setText, which leaves the view alone when the text is unchanged,
        // so the round trip does not loop.
        this.usernameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textValue = TextViewBindingAdapter.getTextString(usernameInput);
                FormViewModel _viewModel = viewModel;
                if (_viewModel != null) {
                    ObservableField<String> indexValue = _viewModel.getUsername();

                    if (indexValue != null) {
                        indexValue.set(textValue);
                    }
                }
            }
        };
        // Same write-back as the username listener, targeting the password field.
        this.passwordListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textValue = TextViewBindingAdapter.getTextString(passwordInput);
                FormViewModel _viewModel = viewModel;
                if (_viewModel != null) {
                    ObservableField<String> indexValue = _viewModel.getPassword();

                    if (indexValue != null) {
                        indexValue.set(textValue);
                    }
                }
            }
        };
        // Same write-back as the username listener, targeting the confirm field.
        this.confirmListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textValue = TextViewBindingAdapter.getTextString(confirmInput);
                FormViewModel _viewModel = viewModel;
                if (_viewModel != null) {
                    ObservableField<String> indexValue = _viewModel.getConfirm();

                    if (indexValue != null) {
                        indexValue.set(textValue);
                    }
                }
            }
        };

        this.actionButton.setTag(null);
        this.messageText.setTag(null);

        // The inputs are assigned only here, after the listeners above are built; those listeners
        // read them only when fired, which happens after this point.
        this.usernameInput = (TextInputEditText) bindings[1];
        this.usernameInput.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[2];
        this.passwordInput.setTag(null);
        this.confirmInput = (TextInputEditText) bindings[3];
        this.confirmInput.setTag(null);

        this.progressBar.setTag(null);
        this.scrollView.setTag(null);

        setRootTag(root);
        // Ids 1 and 2 are the two cases handled in onItemClick: the message text's id 1 leads to
        // onForgotPasswordClick and the action button's id 2 to onChangePasswordClick.
        this.forgotPasswordClickListener = new IndexedClickListener(this,1);
        this.changePasswordClickListener = new IndexedClickListener(this,2);
        // Schedules the first full bind; until it runs, the inputs have no watchers and show no
        // view model text.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each
        // handler sets the bit for that slot.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onConfirmTextChanged((ObservableField) object, fieldId);
            case 2 :
                return onSecondaryEnabledChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onPasswordTextChanged((ObservableField) object, fieldId);
            case 4 :
                return onUsernameTextChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean ViewModelEnabled, int fieldId) {
        // fieldId 0 means the whole value changed; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmTextChanged(ObservableField ViewModelConfirmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryEnabledChanged(ObservableBoolean ViewModelSecondaryEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordTextChanged(ObservableField ViewModelPasswordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onUsernameTextChanged(ObservableField ViewModelUsernameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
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
            setViewModel((FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void onItemClick(int id, View view) {
        switch(id) {
            case 1: {
                FormViewModel viewModel1 = viewModel;
                if (viewModel1 != null) {
                    viewModel1.onForgotPasswordClick(view);
                }
                break;
            }
            case 2: {
                FormViewModel viewModel2 = viewModel;
                if (viewModel2 != null) {
                    viewModel2.onChangePasswordClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so changes that arrive during the bind
            // set new bits and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormViewModel viewModel = this.viewModel;
        String viewModelUsernameTextGet = null;
        String actionButtonResourcesGetStringActionButtonEnabledResACompatGetDrawableActionButtonContextResIdLargeE1ResIdLargeF1 = null;
        boolean intViewModelEnabledViewModelSecondaryEnabled = false;
        ObservableBoolean viewModelEnabled = null;
        boolean boolViewModelEnabledGet = false;
        String viewModelConfirmTextGet = null;
        ConfirmTextWatcher viewModelConfirmWatcher = null;
        UsernameTextWatcher viewModelUsernameWatcher = null;
        AfterTextWatcher viewModelAfterWatcher = null;
        PasswordTextWatcher viewModelPasswordWatcher = null;
        ObservableBoolean viewModelSecondaryEnabled = null;
        ObservableField<String> viewModelConfirm = null;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordTextGet = null;
        boolean booleanViewModelEnabled = false;
        int viewModelEnabledVisibility = 0;
        ObservableField<String> viewModelUsername = null;
        if (((dirtyFlags & 0x7fL) != 0)) {


            // Runs when enabled, secondaryEnabled, the view model or a full refresh is pending
            // (0x65); both booleans feed the action button.
            if (((dirtyFlags & 0x65L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                        // read viewModel.secondaryEnabled
                        viewModelSecondaryEnabled = viewModel.getSecondaryEnabled();
                    }
                    // Moves listener slots 0 and 2 onto the current observables, or drops them
                    // when the view model is null.
                    updateRegistration(0, viewModelEnabled);
                    updateRegistration(2, viewModelSecondaryEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        boolViewModelEnabledGet = viewModelEnabled.get();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(boolViewModelEnabledGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.secondaryEnabled.get()
                    intViewModelEnabledViewModelSecondaryEnabled = viewModelSecondaryEnabled != null ? viewModelSecondaryEnabled.get() : false;
                // read !viewModel.enabled.get()
                booleanViewModelEnabled = !boolViewModelEnabledGet;
                if((dirtyFlags & 0x61L) != 0) {
                    if(booleanViewModelEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    // Example: enabled true gives !enabled false, so the button shows
                    // actionButtonBusyText; enabled false, or a null view model or field, shows
                    // actionButtonText.
                    actionButtonResourcesGetStringActionButtonEnabledResACompatGetDrawableActionButtonContextResIdLargeE1ResIdLargeF1 = actionButton.getResources().getString(booleanViewModelEnabled ? R.string.actionButtonText : R.string.actionButtonBusyText);
                }

                // The button is usable only when secondaryEnabled is true and enabled is false.
                // For example, enabled false with secondaryEnabled true gives true, enabled true
                // gives false whatever secondaryEnabled holds, and a missing secondaryEnabled
                // counts as false.
                intViewModelEnabledViewModelSecondaryEnabled = intViewModelEnabledViewModelSecondaryEnabled & booleanViewModelEnabled;

                if((dirtyFlags & 0x65L) != 0) {
                    if(intViewModelEnabledViewModelSecondaryEnabled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read !viewModel.enabled.get() ? 8 : 0
                viewModelEnabledVisibility = (dirtyFlags & 0x61L) != 0 && booleanViewModelEnabled ? View.GONE : View.VISIBLE;
            }
            // Watchers are rebound only on a new view model or a full refresh. With a null view
            // model the locals stay null, so the inputs get no change callbacks besides the
            // write-back listeners.
            if (((dirtyFlags & 0x60L) != 0) && viewModel != null) {


                    // bindViewModel points the reused watcher at the current view model and
                    // returns it for attachment below.
                    if (this.confirmWatcher == null) {
                        this.confirmWatcher = new ConfirmTextWatcher();
                    }
                    viewModelConfirmWatcher = this.confirmWatcher.bindViewModel(viewModel);
                    if (this.usernameWatcher == null) {
                        this.usernameWatcher = new UsernameTextWatcher();
                    }
                    viewModelUsernameWatcher = this.usernameWatcher.bindViewModel(viewModel);
                    if (this.afterWatcher == null) {
                        this.afterWatcher = new AfterTextWatcher();
                    }
                    viewModelAfterWatcher = this.afterWatcher.bindViewModel(viewModel);
                    if (this.passwordWatcher == null) {
                        this.passwordWatcher = new PasswordTextWatcher();
                    }
                    viewModelPasswordWatcher = this.passwordWatcher.bindViewModel(viewModel);
            }
            // Each text field is read and re-registered only when its own bit, the view model bit
            // or the full-refresh bit is set: 0x62 for confirm, 0x68 for password and 0x70 for
            // username.
            if (((dirtyFlags & 0x62L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.confirm
                        viewModelConfirm = viewModel.getConfirm();
                    }
                    updateRegistration(1, viewModelConfirm);


                    if (viewModelConfirm != null) {
                        // read viewModel.confirm.get()
                        viewModelConfirmTextGet = viewModelConfirm.get();
                    }
            }
            if (((dirtyFlags & 0x68L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordTextGet = viewModelPassword.get();
                    }
            }
            if (((dirtyFlags & 0x70L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.getUsername();
                    }
                    updateRegistration(4, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.get()
                        viewModelUsernameTextGet = viewModelUsername.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x65L) != 0) {
            // Both lines use the same flag. setOnClick attaches the id 2 listener and sets
            // clickable from that flag, so the button takes clicks only while it is also enabled.
            this.actionButton.setEnabled(intViewModelEnabledViewModelSecondaryEnabled);
            ViewBindingAdapter.setOnClick(this.actionButton, this.changePasswordClickListener, intViewModelEnabledViewModelSecondaryEnabled);
        }

        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonResourcesGetStringActionButtonEnabledResACompatGetDrawableActionButtonContextResIdLargeE1ResIdLargeF1);
            // The progress bar is VISIBLE while enabled is true and GONE otherwise, including when
            // the view model is null.
            this.progressBar.setVisibility(viewModelEnabledVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.messageText.setOnClickListener(this.forgotPasswordClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.usernameInput, viewModelUsernameTextGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Each input gets a null before-change callback, its own on-change watcher, the shared
            // after-change watcher and its write-back listener; on a new view model these replace
            // the ones attached before.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null


                , viewModelUsernameWatcher


                , viewModelAfterWatcher


                , this.usernameListener
            );
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null


                , viewModelPasswordWatcher


                , viewModelAfterWatcher


                , this.passwordListener
            );
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null


                , viewModelConfirmWatcher


                , viewModelAfterWatcher


                , this.confirmListener
            );
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.confirmInput, viewModelConfirmTextGet);
        }
    }
    // callback impls
    public static class PasswordTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Target of the forwarded calls, set by bindViewModel.
         */
        private FormViewModel viewModel;
        public PasswordTextWatcher bindViewModel(FormViewModel mediatorViewModel) {
            this.viewModel = mediatorViewModel;
            // Returns null for a null view model, so no watcher is attached; onTextChanged calls
            // the view model without a null check.
            return mediatorViewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int index, int count, int before) {
            this.viewModel.onPasswordChanged(charSequence, index, count, before);
        }
    }
    // callback impls
    public static class UsernameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private FormViewModel viewModel;
        public UsernameTextWatcher bindViewModel(FormViewModel mediatorViewModel) {
            this.viewModel = mediatorViewModel;
            // Same contract as the password watcher: null in, nothing attached.
            return mediatorViewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int index, int count, int before) {
            this.viewModel.onUsernameChanged(charSequence, index, count, before);
        }
    }
    // callback impls
    public static class ConfirmTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private FormViewModel viewModel;
        public ConfirmTextWatcher bindViewModel(FormViewModel mediatorViewModel) {
            this.viewModel = mediatorViewModel;
            // Same contract as the password watcher: null in, nothing attached.
            return mediatorViewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int index, int count, int before) {
            this.viewModel.onConfirmChanged(charSequence, index, count, before);
        }
    }
    // callback impls
    public static class AfterTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private FormViewModel viewModel;
        public AfterTextWatcher bindViewModel(FormViewModel mediatorViewModel) {
            this.viewModel = mediatorViewModel;
            // Same contract as the other watchers: null in, nothing attached.
            return mediatorViewModel == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shared by all three inputs, so the view model gets one afterTextChanged per edit
            // without being told which field it came from.
            this.viewModel.onAfterTextChanged(editable);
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
            // Replaces rather than adds bits, since every mask in executeBindings includes 0x40.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public void setViewModel(FormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Every view-model-derived value uses a mask that includes 0x20, so the next bind
            // rereads all fields and rebinds the watchers.
            dirtyFlags |= 0x20L;
        }
        // 35 is the view model variable id, as in setVariable.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

}
