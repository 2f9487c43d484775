/*
 * Builds the first delete-account screen on the shared BaseFragment. newInstance packs the
 * arguments, createArgument makes the TextPresenter that the layout binds, onAttach adds the
 * localized title, and onCreate makes this fragment the presenter's owner. onReasonGiven, the
 * owner callback, passes the reason on to the password-check screen.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.ProfileEditBindingBase;
import app.deleteaccount.DeleteAccountCheckPasswordFragment;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.ui.base.BaseFragment;
import text.TextPresenter;

/**
 * First step of deleting the account (opened from settings): who is leaving and why. The reason
 * goes on to the password check, which deletes the account once the password is right.
 */
public class DeleteAccountFragment extends BaseFragment<ProfileEditBindingBase, TextPresenter> implements TextPresenter.Owner {
    private TextPresenter presenter;

    public static DeleteAccountFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("hide_bottom", true);
        DeleteAccountFragment fragment = new DeleteAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_delete_account;
    }

    @Override
    public String getTitle() {
        return "DeleteAccountScreen";
    }

    @Override
    public TextPresenter createArgument() {
        presenter = new ViewModelProvider(this).get(TextPresenter.class);
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        // The shown title goes into the arguments under "title" before the base onAttach runs;
        // getTitle returns a fixed screen name instead.
        requireArguments().putString("title", context.getString(ThemeIds.deleteAccountTitle));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is assigned only in createArgument, so that must have run before this line or
        // the call fails on null.
        presenter.setOwner(this);
    }

    @Override
    public void onReasonGiven(String reason) {
        showFragment(DeleteAccountCheckPasswordFragment.newInstance(reason));
    }
}
