/*
 * Hosts the sign-in form. The base fragment uses the login layout id, and createArgument obtains
 * the FormViewModel, which onCreate then sets this fragment as owner of so it can call back
 * through the FormView methods. Those callbacks go to the main screen through the container
 * activity, show an error on the body layout, start the password-reset activity, or show the first
 * registration step.
 */
package authroot;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.NoteEditorBinding;
import app.register3.RegisterUsernameFragment;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.ui.base.BaseFragment;

import com.sylera.raf.ui.auth.container.AuthContainerActivity;
import com.sylera.raf.ui.auth.forgotpassword.ForgotPasswordActivity;

import form.FormView;
import form.FormViewModel;

/**
 * The sign-in screen, first of the auth container: it leads on to the main screen, to the
 * password reset and to registration.
 */
public class AuthRootFragment extends BaseFragment<NoteEditorBinding, FormViewModel> implements FormView {

    /**
     * onCreate reads this field after super.onCreate, so createArgument must already have run by
     * then, or setOwner fails on null.
     */
    private FormViewModel viewModel;

    public static AuthRootFragment newInstance() {
        AuthRootFragment fragment = new AuthRootFragment();
        // An empty Bundle means getArguments is never null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_auth_login;
    }

    @Override
    public String getTitle() {
        return "AuthRootScreen";
    }

    @Override
    public FormViewModel createArgument() {
        viewModel = new ViewModelProvider(this).get(FormViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setOwner(this);
    }

    @Override
    public void onSignedIn() {
        ((AuthContainerActivity) requireActivity()).navigateToMain();
    }

    @Override
    public void showError(String message) {
        getBinding().bodyLayout.setError(message != null ? message : getString(ThemeIds.error_generic));
    }

    @Override
    public void openForgotPassword() {
        startActivity(new Intent(requireContext(), ForgotPasswordActivity.class));
    }

    @Override
    public void openRegistration() {
        showFragment(RegisterUsernameFragment.newInstance());
    }
}
