package app.register3;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.V_2;

import app.register.BaseRegisterFragment;

import app.resources2.LayoutIds;

import app.databinding.FormBinding3;

import app.register2.RegisterPasswordFragment;

public class RegisterUsernameFragment extends BaseRegisterFragment<FormBinding3, RegisterUsernameViewModel>
        implements RegisterUsernameNavigator {

    private RegisterUsernameViewModel viewModel;
    private FormBinding3 binding;

    public static RegisterUsernameFragment newInstance() {
        Bundle args = new Bundle();

        RegisterUsernameFragment fragment = new RegisterUsernameFragment();
        fragment.o5(args);

        return fragment;
    }

    @Override
    public void B4(View view, Bundle savedInstanceState) {
        super.B4(view, savedInstanceState);
        binding = getBinding();
        binding.inputLayout.requestFocus();
        showKeyboard();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.registerUsername;
    }

    @Override
    public String getScreenName() {
        return "RegisterUsernameScreen";
    }

    @Override
    public RegisterUsernameViewModel createViewModel() {
        viewModel = new V_2(this).a(RegisterUsernameViewModel.class);
        return viewModel;
    }

    @Override
    public void navigateNext() {
        if (Z2() != null) {
            Z2().putString("username", viewModel.getUsername());
        }

        navigateTo(RegisterPasswordFragment.newInstance(Z2()));
    }

    @Override
    public void clearError() {
        binding.inputLayout.setErrorEnabled(false);
    }

    @Override
    public void c4(Bundle savedInstanceState) {
        super.c4(savedInstanceState);
        viewModel.setNavigator(this);
    }

    @Override
    public void goBack() {
        E5().onBackPressed();
    }

    @Override
    public void onError(Throwable error) {
        showError(error, binding.inputLayout, 1);
    }
}
