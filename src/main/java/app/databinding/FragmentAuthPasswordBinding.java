/*
 * Connects a RegisterPasswordViewModel to the password screen through three registered
 * observables. Setters, observable changes and invalidateAll each set dirty bits and request a
 * rebind, and executeBindings then rewrites the button, progress bar and field text from the
 * current model on every pass. Typed text flows back to passwordState through passwordListener,
 * and submit clicks reach the model through IndexedClickListener and onItemClick.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.listeners.IndexedClickListener;
import app.register2.RegisterPasswordViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_auth_password: the password field two-way to passwordState, with spaces
 * removed as they are typed and each edit reported to the view model; the button submits while
 * the password is valid and no check runs, and the progress bar shows while one does. Local
 * fields: 0 busy, 1 valid, 2 passwordState; dirty bits 0x1/0x2/0x4 for them, 0x8 a new view
 * model, 0x10 a full rebind.
 */
public class FragmentAuthPasswordBinding extends SubmitFieldBinding implements IndexedClickListener.ClickTarget {

    /**
     * Held here rather than in the base class, taken from bindings[5].
     */
    private final TextInputEditText passwordInput;
    private final View.OnClickListener submitClick;
    /**
     * Called by the text watcher installed in executeBindings after each edit; it copies the
     * field's current text into passwordState, which fires slot 2 and requests another pass that
     * writes the same text back.
     */
    private final InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            RegisterPasswordViewModel model = viewModel;
            if (model != null) {
                model.getPasswordState().set(TextViewBindingAdapter.getTextString(passwordInput));
            }
        }
    };

    /**
     * -1 keeps hasPendingBindings true until invalidateAll in the constructor sets the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public FragmentAuthPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 sizes the bindings array; both sets of included layouts and id-only views are null, so
        // every view is found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private FragmentAuthPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, matching the three slots executeBindings registers.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[1]
            , (TextInputLayout) bindings[2]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            );
        this.submitButton.setTag(null);
        this.inputLayout.setTag(null);
        this.progressBar.setTag(null);
        this.messageText.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[5];
        this.passwordInput.setTag(null);
        setRootTag(root);
        // The id 1 reaches onItemClick, which does not switch on it because this binding has one
        // clickable view.
        this.submitClick = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x10 already makes the watcher reinstall, and every
            // other view is written on each pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 35 is the id setViewModel announces; a value of another type fails the cast.
        if (35 == variableId) {
            setViewModel((RegisterPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable RegisterPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 makes the next pass reinstall the watcher so its callbacks point at the new
            // model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only propertyId 0, the whole-value change that set reports, counts. The slot number
        // becomes the bit: slot 0 gives 0x1, slot 1 gives 0x2 and slot 2 gives 0x4.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Copied to a local and null-checked, so a tap with no model does nothing.
        RegisterPasswordViewModel model = viewModel;
        if (model != null) {
            model.submit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterPasswordViewModel model = viewModel;
        // All three slots are re-registered on every pass whatever bits are set; with no model
        // each slot gets null, which drops the earlier registration.
        ObservableBoolean busy = model != null ? model.getBusy() : null;
        ObservableBoolean valid = model != null ? model.getValid() : null;
        ObservableField password = model != null ? model.getPasswordState() : null;
        updateRegistration(0, busy);
        updateRegistration(1, valid);
        updateRegistration(2, password);
        boolean isBusy = busy != null && busy.get();
        // Example: busy false and valid true gives enabled true; busy true disables the button
        // whatever valid says, and a missing valid counts as false.
        boolean enabled = !isBusy && valid != null && valid.get();

        this.submitButton.setEnabled(enabled);
        // Keeps submitClick set and makes the button clickable only while enabled is true.
        ViewBindingAdapter.setOnClick(this.submitButton, submitClick, enabled);
        this.progressBar.setVisibility(isBusy ? View.VISIBLE : View.GONE);
        // passwordState is a raw ObservableField, so its value is cast to String here.
        TextViewBindingAdapter.setText(this.passwordInput, password != null ? (String) password.get() : null);
        // Reinstalled only on a new model or a full rebind. removeSpaces is the on-text-changed
        // callback and onTextChanged the after-text-changed one; with no model both are null, but
        // passwordListener stays attached.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null
                , model == null ? null : model::removeSpaces
                , model == null ? null : model::onTextChanged
                , passwordListener);
        }
    }
}
