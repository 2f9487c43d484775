/*
 * Final registration screen. onCreate hands the arguments bundle to a fragment-scoped
 * DetailViewModel and registers this fragment as that model's owner, which the model reports back
 * to through RegisterNextView. On success the host activity opens the tutorial; a failure shows a
 * message on this view.
 */
package app.registernext;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.DetailBinding2;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.ui.base.BaseFragment;
import app.ui.util.MessageUtils;

import com.sylera.raf.ui.auth.container.AuthContainerActivity;

import detail.DetailViewModel;

/**
 * Last step of registration: creates the account from the shared arguments bundle and signs it
 * in, then the tutorial starts.
 */
public class RegisterNextFragment extends BaseFragment<DetailBinding2, DetailViewModel> implements RegisterNextView {

    /**
     * Set only in createArgument, and onCreate dereferences it, so createArgument must have run
     * before onCreate's body.
     */
    private DetailViewModel viewModel;

    public static RegisterNextFragment newInstance(Bundle args) {
        RegisterNextFragment fragment = new RegisterNextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_auth_complete;
    }

    @Override
    public String getTitle() {
        return "RegisterNextScreen";
    }

    @Override
    public DetailViewModel createArgument() {
        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setOwner(this);
        // requireArguments throws if no bundle was set; newInstance always sets one.
        viewModel.setAccount(requireArguments());
    }

    @Override
    public void onRegistered() {
        ((AuthContainerActivity) requireActivity()).navigateToTutorial();
    }

    @Override
    public void showError(String message) {
        // A null message, from a failure that carried no text, falls back to the generic error
        // string.
        MessageUtils.show(requireView(), message != null ? message : getString(ThemeIds.error_generic));
    }
}
