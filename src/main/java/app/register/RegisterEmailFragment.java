/*
 * Registration step that collects the email address. The fragment obtains RegisterEmailViewModel
 * in createArgument and registers itself as its owner in onCreate. navigateNext copies the view
 * model's lower-cased email into the arguments Bundle and opens RegisterNextFragment with that
 * same Bundle, so values from earlier steps travel forward together. Errors are shown on the input
 * layout.
 */
package app.register;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.InputFieldBinding3;
import app.registernext.RegisterNextFragment;
import app.registration.RegistrationStepFragment;
import app.registration.RegistrationStepView;
import app.resources2.LayoutIds;

public class RegisterEmailFragment extends RegistrationStepFragment<InputFieldBinding3, RegisterEmailViewModel> implements RegistrationStepView {
    private InputFieldBinding3 binding;
    private RegisterEmailViewModel viewModel;

    public static RegisterEmailFragment newInstance(Bundle args) {
        RegisterEmailFragment fragment = new RegisterEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.registerEmail;
    }

    @Override
    public String getTitle() {
        return "RegisterEmailScreen";
    }

    @Override
    public void navigateNext() {
        // When the fragment has no arguments, the email is not saved and RegisterNextFragment
        // receives null arguments.
        if (getArguments() != null) {
            getArguments().putString("email", this.viewModel.getValue());
        }
        showFragment(RegisterNextFragment.newInstance(getArguments()));
    }

    @Override
    public void onError(Throwable e) {
        // Passes 3, the same number RegisterEmailViewModel gives its base constructor.
        showError(e, this.binding.inputLayout, 3);
    }

    @Override
    public void clearError() {
        this.binding.inputLayout.setErrorEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is assigned only in createArgument, so createArgument must have run during
        // super.onCreate before setOwner is called here.
        this.viewModel.setOwner(this);
    }

    @Override
    public RegisterEmailViewModel createArgument() {
        this.viewModel = (RegisterEmailViewModel) new ViewModelProvider(this).get(RegisterEmailViewModel.class);
        return this.viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = (InputFieldBinding3) getBinding();
        this.binding.inputLayout.requestFocus();
        releaseHost();
    }
}
