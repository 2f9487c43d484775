/*
 * Runs the change-password screen around a FormViewModel. createArgument builds the view model and
 * onCreate registers this fragment with it; after that the view model calls back through the two
 * FormView methods. showError marks one of three password fields, and onPasswordChanged shows a
 * confirmation and returns to settings. onCreate uses viewModel, which only createArgument
 * assigns, so createArgument must have run before setOwner is called.
 */
package app.password;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;

import app.databinding.FormBinding4;
import app.form.FormViewModel;
import app.resources2.LayoutIds;
import app.resources2.StringRes;
import app.ui.base.BaseFragment;
import app.ui.util.MessageUtils;

import navigation.SettingsHost;

/**
 * Change password (opened from settings). A refused field shows the server's message under it;
 * once changed, the new password is the one the session signs in with and the screen closes.
 */
public class ChangePasswordFragment extends BaseFragment<FormBinding4, FormViewModel> implements FormViewModel.FormView {
    private FormViewModel viewModel;

    public static ChangePasswordFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("hide_bottom", true);
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_change_password;
    }

    @Override
    public String getTitle() {
        return "ChangePasswordScreen";
    }

    @Override
    public FormViewModel createArgument() {
        viewModel = new ViewModelProvider(this).get(FormViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // The title is stored in the arguments before super.onAttach runs. requireArguments throws
        // unless the fragment was given arguments, which newInstance always does.
        requireArguments().putString("title", context.getString(StringRes.change_password_title));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment, which implements FormView, as the owner the view model reports
        // to.
        viewModel.setOwner(this);
    }

    @Override
    public void showError(int field, String message) {
        // Field 0 and 1 pick their own layouts. Every other value, including out-of-range ones,
        // lands on the current-password layout.
        FormBinding4 binding = getBinding();
        // The binding hands the layouts over as (repeat, new, current).
        TextInputLayout layout = field == 0 ? binding.extraLayout : field == 1 ? binding.passwordLayout : binding.emailLayout;
        layout.setError(message);
        // A null message clears the text and also turns the error slot off, so the layout drops
        // the space it reserved for the error.
        layout.setErrorEnabled(message != null);
    }

    @Override
    public void onPasswordChanged() {
        // The cast requires the hosting activity to be a SettingsHost; any other host throws
        // ClassCastException here.
        MessageUtils.show(requireContext(), getString(StringRes.password_changed));
        ((SettingsHost) requireActivity()).navigateBack();
    }
}
