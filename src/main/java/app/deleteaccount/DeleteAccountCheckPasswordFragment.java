/*
 * Screen where a user re-enters the password to confirm account deletion. newInstance stores the
 * deletion reason and a hide_bottom flag in the arguments. onCreate reads the reason back so that
 * createArgument can hand it to the view model through ReasonViewModelFactory. The view model
 * calls back through the DeleteAccountCheckPasswordView methods: text edits come back here to
 * strip spaces and clear errors, failures land in showError, and a confirmed deletion finishes the
 * host activity.
 */
package app.deleteaccount;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.InputLayoutBinding;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.ui.base.BaseFragment;

public class DeleteAccountCheckPasswordFragment extends BaseFragment<InputLayoutBinding, DeleteAccountCheckPasswordViewModel> implements DeleteAccountCheckPasswordView {
    private InputLayoutBinding binding;
    private String reason;
    private DeleteAccountCheckPasswordViewModel viewModel;

    public static DeleteAccountCheckPasswordFragment newInstance(String reason) {
        Bundle args = new Bundle();
        DeleteAccountCheckPasswordFragment passwordFragment = new DeleteAccountCheckPasswordFragment();
        // setArguments runs before the puts, and the puts still reach the fragment because it
        // holds the same Bundle object.
        passwordFragment.setArguments(args);
        args.putBoolean("hide_bottom", true);
        args.putString("reason", reason);
        return passwordFragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.deleteAccountCheckPassword;
    }

    @Override
    public String getTitle() {
        return "DeleteAccountCheckPasswordScreen";
    }

    @Override
    public void onPasswordTextChanged(CharSequence s) {
        // When isErrorEnabled() is true, the shown error is cleared on the next edit.
        if (this.binding.inputLayout.isErrorEnabled()) {
            this.binding.inputLayout.setError((CharSequence) null);
            this.binding.inputLayout.setErrorEnabled(false);
        }
        String password = s.toString();
        // Spaces are removed rather than rejected, e.g. "ab c" becomes "abc" with the cursor moved
        // to the end at 3; if setText triggers this method again, the new text has no spaces, so
        // it stops there.
        if (password.contains(" ")) {
            String password2 = password.replace(" ", "");
            EditText editText = this.binding.inputLayout.getEditText();
            if (editText != null) {
                editText.setText(password2);
                editText.setSelection(editText.length());
            }
        }
    }

    @Override
    public DeleteAccountCheckPasswordViewModel createArgument() {
        // Uses this.reason, so the reason must already have been read from the arguments when this
        // runs.
        this.viewModel = (DeleteAccountCheckPasswordViewModel) new ViewModelProvider(this, new DeleteAccountCheckPasswordViewModel.ReasonViewModelFactory(this.reason)).get(DeleteAccountCheckPasswordViewModel.class);
        return this.viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = (InputLayoutBinding) getBinding();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Writes the localized title into the arguments Bundle; requireArguments throws
        // IllegalStateException if no arguments were set, which happens when newInstance was not
        // used.
        requireArguments().putString("title", getString(ThemeIds.deleteAccountTitle));
    }

    @Override
    public void showError(String errorText) {
        this.binding.inputLayout.setError(errorText);
        this.binding.inputLayout.setErrorEnabled(true);
    }

    @Override
    public void onDeleteConfirmed() {
        getHostActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The reason is read before super.onCreate, and viewModel is dereferenced after it; only
        // createArgument assigns viewModel, so createArgument must have run by this point or
        // setOwner throws a NullPointerException.
        this.reason = requireArguments().getString("reason");
        super.onCreate(savedInstanceState);
        this.viewModel.setOwner(this);
    }
}
