/*
 * Bottom sheet that lists chat contacts for one piece of content. newInstance stores the content
 * id and type, and createViewModel hands them to SendViewModel through its factory, then ties the
 * view model to this sheet. onViewCreated attaches the adapter and redraws the list each time the
 * view model publishes rows. Each row binds a SendUserViewModel, and its taps go back to the
 * shared view model to send.
 */
package app.postdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.PlaceholderBinding4;
import app.databinding.PremiumItemBinding5;
import app.databinding.SearchListBinding;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BaseViewModel;
import app.ui.base.BindingViewHolder;
import app.ui.base.ViewModelBottomSheetFragment;

import com.sylera.raf.R;

import java.util.List;

/**
 * Bottom sheet that sends a post or an item to people through chat messages.
 */
public class PostDialogFragment extends ViewModelBottomSheetFragment<SearchListBinding, SendViewModel> {

    private SendViewModel viewModel;
    /**
     * The adapter is created once with the fragment, so onViewCreated has to attach it again to
     * each new RecyclerView.
     */
    private final UserAdapter adapter = new UserAdapter();

    public static PostDialogFragment newInstance(int contentId, int contentType) {
        Bundle args = new Bundle();
        args.putInt("content_id", contentId);
        args.putInt("content_type", contentType);
        PostDialogFragment fragment = new PostDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheet_send;
    }

    @Override
    public BaseViewModel createViewModel() {
        SendViewModel.Factory factory = new SendViewModel.Factory(requireArguments().getInt("content_id"),
                requireArguments().getInt("content_type"));
        // ViewModelProvider keeps one SendViewModel per sheet, so the factory, and with it the
        // contacts request, runs only when none exists yet. setOwner runs on every call, so a kept
        // view model always points at the current fragment.
        viewModel = new ViewModelProvider(this, factory).get(SendViewModel.class);
        viewModel.setOwner(this);
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.setAdapter(adapter);
        // Updates stop once the view is destroyed, and a new view is sent the latest list straight
        // away.
        viewModel.getUsers().observe(getViewLifecycleOwner(), this::showUsers);
    }

    private void showUsers(List<SendUserViewModel> users) {
        // Every update replaces the whole list; nothing is merged with the rows already shown.
        adapter.clearItems();
        adapter.addAll(users);
    }

    static class UserAdapter extends BaseRecyclerAdapter {

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // View type 10 gets a placeholder row that binds nothing; every other type is a
            // contact row.
            if (viewType == 10) {
                return new BindingViewHolder(PlaceholderBinding4.inflate(inflater, parent, false).getRoot()) {
                    @Override
                    public void bindPosition(int position) {
                    }
                };
            }
            PremiumItemBinding5 binding = PremiumItemBinding5.inflate(inflater, parent, false);
            return new BindingViewHolder(binding.getRoot()) {
                @Override
                public void bindPosition(int position) {
                    // The cast relies on every contact-row position holding a SendUserViewModel,
                    // as showUsers adds. executePendingBindings applies the values at once, so a
                    // recycled row never shows its previous contact.
                    binding.setViewModel((SendUserViewModel) getItems().get(position));
                    binding.executePendingBindings();
                }
            };
        }
    }
}
