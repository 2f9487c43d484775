/*
 * One registration step that collects a username. The view model supplies the lowercased input.
 * navigateNext stores it under "username" in this fragment's arguments and opens
 * RegisterPasswordFragment with that same bundle, so the values from earlier steps travel on.
 * Errors are shown on, and cleared from, the single input layout, and going back is delegated to
 * the activity's back handling.
 */
package app.register3;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.registration.RegistrationStepFragment;

import app.resources2.LayoutIds;

import app.databinding.FormBinding3;

import app.register2.RegisterPasswordFragment;

public class RegisterUsernameFragment extends RegistrationStepFragment<FormBinding3, RegisterUsernameViewModel>
        implements RegisterUsernameNavigator {

    private RegisterUsernameViewModel viewModel;
    private FormBinding3 binding;

    public static RegisterUsernameFragment newInstance() {
        // Starts with an empty bundle, so navigateNext always has arguments to add the username
        // to.
        Bundle args = new Bundle();

        RegisterUsernameFragment fragment = new RegisterUsernameFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        binding.inputLayout.requestFocus();
        releaseHost();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.registerUsername;
    }

    @Override
    public String getTitle() {
        return "RegisterUsernameScreen";
    }

    @Override
    public RegisterUsernameViewModel createArgument() {
        viewModel = new ViewModelProvider(this).get(RegisterUsernameViewModel.class);
        return viewModel;
    }

    @Override
    public void navigateNext() {
        if (getArguments() != null) {
            // Stores the lowercased value, which is null if nothing was typed.
            getArguments().putString("username", viewModel.getValue());
        }

        showFragment(RegisterPasswordFragment.newInstance(getArguments()));
    }

    @Override
    public void clearError() {
        binding.inputLayout.setErrorEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is assigned in createArgument, so it must already exist here; setOwner links
        // it back to this fragment as its navigator.
        viewModel.setOwner(this);
    }

    @Override
    public void goBack() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onError(Throwable error) {
        showError(error, binding.inputLayout, 1);
    }
}
