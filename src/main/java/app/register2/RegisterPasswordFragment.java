/*
 * One registration step that collects a password. The view model is created in createArgument and
 * given this fragment as owner in onCreate. It then reads the input field through
 * getPasswordEditText and calls back into navigateNext, clearError and onError. On navigateNext
 * the password is stored in the shared arguments bundle, and that same bundle is passed to the
 * email step, so values from earlier steps travel forward.
 */
package app.register2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.SubmitFieldBinding;

import app.registration.RegistrationStepFragment;

import app.register.RegisterEmailFragment;

import app.resources2.LayoutIds;

public class RegisterPasswordFragment extends RegistrationStepFragment<SubmitFieldBinding, RegisterPasswordViewModel> implements RegisterPasswordView {

    private SubmitFieldBinding binding;
    private RegisterPasswordViewModel viewModel;

    public static RegisterPasswordFragment newInstance(Bundle bundle) {
        RegisterPasswordFragment registerPasswordFragment = new RegisterPasswordFragment();
        registerPasswordFragment.setArguments(bundle);
        return registerPasswordFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding = (SubmitFieldBinding) getBinding();
        this.binding.inputLayout.requestFocus();
        releaseHost();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.registerPassword;
    }

    @Override
    public String getTitle() {
        return "RegisterPasswordScreen";
    }

    @Override
    public RegisterPasswordViewModel createArgument() {
        this.viewModel = (RegisterPasswordViewModel) new ViewModelProvider(this).get(RegisterPasswordViewModel.class);
        return this.viewModel;
    }

    @Override
    public void navigateNext() {
        if (getArguments() != null) {
            // With no arguments the password is not recorded and the email step receives a null
            // bundle.
            getArguments().putString("password", this.viewModel.getValue());
        }
        showFragment(RegisterEmailFragment.newInstance(getArguments()));
    }

    @Override
    public void clearError() {
        this.binding.inputLayout.setErrorEnabled(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model casts its owner to RegisterPasswordView to reach the input field, so this
        // must be set before any text handling runs.
        this.viewModel.setOwner(this);
    }

    @Override
    public EditText getPasswordEditText() {
        return this.binding.inputLayout.getEditText();
    }

    @Override
    public void onError(Throwable th) {
        showError(th, this.binding.inputLayout, 2);
    }
}
