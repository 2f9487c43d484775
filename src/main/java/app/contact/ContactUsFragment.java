/*
 * Shows the contact form, owns ContactUsViewModel and serves as its ContactView. The toolbar's
 * send item starts the send; on success a confirmation is shown and the screen returns through the
 * settings host, and errors show as a message on the view.
 */
package app.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.TextInputBinding;
import app.resources2.LayoutIds;
import app.resources2.MenuIds;
import app.resources2.StringRes;
import app.resources2.ViewIds;
import app.ui.base.BaseFragment;
import app.ui.util.MessageUtils;

import navigation.SettingsHost;

/**
 * Contact us (opened from settings): one message field, sent from the toolbar.
 */
public class ContactUsFragment extends BaseFragment<TextInputBinding, ContactUsViewModel> implements ContactUsViewModel.ContactView {
    private ContactUsViewModel viewModel;

    public static ContactUsFragment newInstance() {
        Bundle args = new Bundle();
        // Sets "hide_bottom" in the arguments, as DeleteAccountFragment does.
        args.putBoolean("hide_bottom", true);
        ContactUsFragment fragment = new ContactUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_contact_us;
    }

    @Override
    public String getTitle() {
        return "ContactUsScreen";
    }

    @Override
    public ContactUsViewModel createArgument() {
        viewModel = new ViewModelProvider(this).get(ContactUsViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        requireArguments().putString("title", context.getString(StringRes.contact_title));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is assigned only in createArgument, which must have run before this call. From
        // here on, the view model's callbacks reach this fragment.
        viewModel.setOwner(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.contactUs, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.sendMessage) {
            viewModel.send();
            // The send item is consumed here; the view model ignores it when the message is blank.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMessageSent() {
        // The confirmation is shown with the context; then the activity, which must be a
        // SettingsHost for the cast, goes back.
        MessageUtils.show(requireContext(), getString(StringRes.contact_sent));
        ((SettingsHost) requireActivity()).navigateBack();
    }

    @Override
    public void showError(String message) {
        // A null message (an error with no description) shows nothing.
        if (message != null) MessageUtils.show(requireView(), message);
    }
}
