/*
 * Binds a password-reset form to a ForgotPasswordViewModel. Three observables (busy, email,
 * submitEnabled) and the variable itself each set a bit in dirtyFlags, requestRebind schedules
 * executeBindings, and executeBindings reads the bits to update only the affected views. The
 * submit button is enabled only while submitEnabled is true and busy is false, its label and the
 * progress bar follow busy, and the email field shows the email observable. Edits flow back
 * through emailTextWatcher into the email observable and through EmailTextWatcher into
 * onEmailChanged, and clicks reach onSubmitClick via onItemClick.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;

import com.sylera.raf.ui.auth.forgotpassword.ForgotPasswordViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ForgotPasswordBinding extends ToolbarFormBinding implements IndexedClickListener.ClickTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextInputEditText emailInput;
    private final View.OnClickListener onClickListener;
    /**
     * Created on the first bind that has a model and re-pointed at each later model, so the same
     * watcher object is reused.
     */
    private EmailTextWatcher textWatcherHolder;
    private InverseBindingListener emailTextWatcher;
    /**
     * Bits: 0x1 busy, 0x2 email, 0x4 submitEnabled, 0x8 viewModel set, 0x10 rebind all; every read
     * and write happens under synchronized (this).
     */
    private long dirtyFlags;

    public ForgotPasswordBinding(@Nullable final DataBindingComponent component, @NonNull final View root) {
        // mapBindings fills a 10-slot array: slots 4 to 9 come from sViewsWithIds, and slots 0 to
        // 3 are the views whose tags the private constructor clears.
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Only property id 0 marks a change; any other id returns false and triggers nothing.
     */
    private boolean onChangeViewModelEmailEnabled(final ObservableBoolean observable, final int propertyId) {
        switch (propertyId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelEmail(final ObservableField<String> observable, final int propertyId) {
        switch (propertyId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLoading(final ObservableBoolean observable, final int propertyId) {
        switch (propertyId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(final int fieldId, @Nullable final Object observable, final int propertyId) {
        // fieldId is the slot passed to updateRegistration in executeBindings (0 busy, 1 email, 2
        // submitEnabled), so the two numberings must stay in step; returning true asks the base
        // class to rebind.
        switch (fieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) observable, propertyId);
            case 1:
                return onChangeViewModelEmail((ObservableField<String>) observable, propertyId);
            case 2:
                return onChangeViewModelEmailEnabled((ObservableBoolean) observable, propertyId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean found = true;
        // 35 is the same variable id that setViewModel notifies with; any other id is reported as
        // not handled.
        if (35 == variableId) {
            setViewModel((ForgotPasswordViewModel) value);
        } else {
            found = false;
        }
        return found;
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        // position is ignored, so every click the listener forwards goes to onSubmitClick; with no
        // view model the click is dropped.
        if (this.viewModel != null) {
            this.viewModel.onSubmitClick(view);
        }
    }

    public void setViewModel(@Nullable final ForgotPasswordViewModel variable) {
        this.viewModel = variable;
        // Bit 0x8 is in every mask tested by executeBindings, so a new model redraws all views and
        // re-registers all three observables.
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change that lands while binding runs
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final ForgotPasswordViewModel viewModel = this.viewModel;
        String submitText = null;
        EmailTextWatcher emailViewModelTextWatcherUpdate = null;
        String email = null;
        boolean emailEnabled = false;
        boolean loading = false;
        int progressVisibility = 0;

        // Example: if only busy changes (0x1), the 0x1d and 0x19 blocks run, but 0x1a and 0x18
        // fail, so the email text and watcher are left as they are.
        if ((0x1fL & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x1dL) != 0) {
                ObservableBoolean loadingObservable = null;
                ObservableBoolean submitEnabledObservable = null;
                if (viewModel != null) {

                    loadingObservable = viewModel.getBusy();
                    submitEnabledObservable = viewModel.getSubmitEnabled();
                }

                // Registering a null observable, as happens when viewModel is null, drops the old
                // subscription for that slot.
                this.updateRegistration(0, loadingObservable);
                this.updateRegistration(2, submitEnabledObservable);

                loading = (loadingObservable) != null && loadingObservable.get();
                // The bits from 0x20 to 0x400 are set only on the local copy, and no later mask
                // includes them, so they do not change which views update.
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= loading ? 0x100L : 0x80L;
                }

                emailEnabled = (submitEnabledObservable) != null && submitEnabledObservable.get();
                final boolean notLoading = !loading;
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= notLoading ? 0x40L : 0x20L;
                }

                if ((dirtyFlags & 0x19L) != 0) {

                    submitText = this.submitButton.getResources().getString(notLoading ? ThemeIds.submitText : ThemeIds.loadingText);

                }


                // The button is usable only when the model allows submitting and nothing is busy:
                // submitEnabled true with busy false gives true, and submitEnabled true with busy
                // true gives false.
                emailEnabled = emailEnabled && notLoading;


                if ((dirtyFlags & 0x1dL) != 0) {
                    dirtyFlags |= emailEnabled ? 0x400L : 0x200L;
                }

                if ((dirtyFlags & 0x19L) != 0) {

                    progressVisibility = !loading ? View.GONE : View.VISIBLE;

                }
            }


            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    if (this.textWatcherHolder == null) {
                        this.textWatcherHolder = new EmailTextWatcher();
                    }


                    emailViewModelTextWatcherUpdate = this.textWatcherHolder.bind(viewModel);
                }
            }


            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> emailObservable = null;
                if (viewModel != null) {
                    emailObservable = viewModel.getEmail();
                }
                this.updateRegistration(1, emailObservable);


                if (emailObservable != null) {

                    email = emailObservable.get();
                }
            }
        }


        if ((dirtyFlags & 0x1dL) != 0) {

            this.submitButton.setEnabled(emailEnabled);
            // Installs the listener and sets clickable to emailEnabled, so a disabled button also
            // stops taking clicks.
            ViewBindingAdapter.setOnClick(this.submitButton, this.onClickListener, emailEnabled);
        }

        if ((dirtyFlags & 0x19L) != 0) {


            CharSequence textInfo = submitText;


            {

                TextViewBindingAdapter.setText(this.submitButton, textInfo);

                this.progressBar.setVisibility(progressVisibility);
            }


        }


        if ((dirtyFlags & 0x1aL) != 0) {

            // setText leaves the view alone when the text is unchanged, so text just written back
            // by emailTextWatcher does not reset the field.
            TextViewBindingAdapter.setText(this.emailInput, email);
        }


        if ((dirtyFlags & 0x18L) != 0) {


            {
                // Only the after-change callback and the inverse listener are set. With a null
                // model the after-change callback is null, while emailTextWatcher still runs and
                // checks for a null model itself.
                TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, emailViewModelTextWatcherUpdate, this.emailTextWatcher);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // sIncludes is null, so there are no included bindings to ask; pending work means only
            // that some dirty bit is set.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }


        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x10 is in every mask executeBindings tests, so all
            // views rebind.
            this.dirtyFlags = 0x10L;
        }

        this.requestRebind();
    }

    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three registration slots; the remaining views go to
        // ToolbarFormBinding in its parameter order.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[4], (MaterialButton) bindings[2], (ScrollView) bindings[6], (ProgressBar) bindings[3], (TextView) bindings[7], (TextView) bindings[8], (TextInputLayout) bindings[9], (Toolbar) bindings[5]);

        // Writes the edited e-mail text back into the view model
        this.emailTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {

                String emailEmailEditTextString =
                        TextViewBindingAdapter.getTextString(ForgotPasswordBinding.this.emailInput);


                ForgotPasswordViewModel viewModel = ForgotPasswordBinding.this.viewModel;

                if (viewModel != null) {

                    ObservableField<String> email = viewModel.getEmail();

                    if (email != null) {
                        email.set(emailEmailEditTextString);
                    }
                }
            }
        };
        // All bits stay set until invalidateAll below replaces them with 0x10 and schedules the
        // first full bind.
        this.dirtyFlags = -1L;

        this.submitButton.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.emailInput = (TextInputEditText) bindings[1];
        this.emailInput.setTag(null);

        this.progressBar.setTag(null);

        setRootTag(root);

        this.onClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        // Maps layout view ids to binding slots 4 to 9, matching the indices the constructor
        // casts.
        sViewsWithIds = new SparseIntArray();
        (sViewsWithIds).put(ViewIds.appBarLayout, 4);
        (sViewsWithIds).put(ViewIds.toolbar, 5);
        (sViewsWithIds).put(ViewIds.scrollView, 6);
        (sViewsWithIds).put(ViewIds.titleText, 7);
        (sViewsWithIds).put(ViewIds.subtitleText, 8);
        (sViewsWithIds).put(ViewIds.inputLayout, 9);
    }

    public static class EmailTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

        private ForgotPasswordViewModel viewModel;

        public EmailTextWatcher bind(ForgotPasswordViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Relies on bind having last been given a non-null model; the binding installs this
            // watcher only when bind returned this.
            this.viewModel.onEmailChanged(s);
        }
    }
}
