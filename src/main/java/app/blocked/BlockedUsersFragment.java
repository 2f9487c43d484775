/*
 * Shows the blocked users as a paged list. The view model's paging stream feeds
 * BlockedUsersAdapter, a footer adapter shows the load state and retries, and each row's
 * ViewModelHandler calls back into this fragment to open a profile. The adapter and footer are
 * made in onCreate and kept for the fragment's whole life. The RecyclerView hookup and the
 * load-state listener are redone for each view and undone in onDestroyView.
 */
package app.blocked;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.databinding.PlaceholderBinding2;
import app.databinding.ProfileItemBinding;
import app.databinding.RecyclerBinding4;
import app.profile.ViewModelHandler;
import app.profile2.ProfileFragment;
import app.resources2.LayoutIds;
import app.resources2.StringRes;
import app.ui.base.BaseFragment;
import app.ui.base.BindingViewHolder;
import app.ui.base.ClickableItemAdapter;
import app.ui.base.LoadStateWrapperAdapter;
import app.ui.util.LayoutManagers;

import com.sylera.raf.data.model.base.BaseUser;

/**
 * The users the signed-in user blocked (opened from settings); each row unblocks, or blocks again,
 * and opens the profile.
 */
public class BlockedUsersFragment extends BaseFragment<RecyclerBinding4, BlockedUsersViewModel> implements ViewModelHandler.Listener {
    private BlockedUsersViewModel viewModel;
    private BlockedUsersAdapter adapter;
    private ClickableItemAdapter footer;
    /**
     * Kept in a field so that the very instance added in onViewCreated can be removed in
     * onDestroyView. It reads viewModel, adapter and footer only when called, so building it
     * before they are set is harmless.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener =
            states -> handleLoadResult(null, viewModel, adapter, footer, states);

    public static BlockedUsersFragment newInstance() {
        Bundle args = new Bundle();
        BlockedUsersFragment fragment = new BlockedUsersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_blocked_users;
    }

    @Override
    public String getTitle() {
        return "BlockedUsersScreen";
    }

    @Override
    public BlockedUsersViewModel createArgument() {
        viewModel = new ViewModelProvider(this).get(BlockedUsersViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        requireArguments().putString("title", context.getString(StringRes.blocked_users_title));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BlockedUsersAdapter(this);
        // The footer's click asks the paging adapter to retry the load that failed.
        footer = new ClickableItemAdapter(v -> adapter.retry());
        viewModel.setOwner(this);
        // Each PagingData the stream emits is handed to the adapter against this fragment's
        // lifecycle. The subscription sits in the view model's disposables, not the view's.
        viewModel.getDisposables().add(viewModel.getPagingData()
                .subscribe(data -> adapter.submitData(getLifecycle(), (PagingData) data)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerBinding4 binding = getBinding();
        binding.recyclerView.setLayoutManager(LayoutManagers.linear(requireContext()));
        binding.recyclerView.setAdapter(adapter.withLoadStateFooter(footer));
        // Added once per view and removed in onDestroyView, so recreating the view never stacks
        // listeners.
        adapter.addLoadStateListener(loadStateListener);
    }

    @Override
    public void onDestroyView() {
        adapter.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    @Override
    public void onUserOpened(BaseUser user) {
        // The profile opens with the row's id, username and both images.
        showFragment(ProfileFragment.newInstance(user.getId(), user.getUsername(), user.getImageSm(), user.getImageLand()));
    }

    static class BlockedUsersAdapter extends LoadStateWrapperAdapter {

        BlockedUsersAdapter(ViewModelHandler.Listener listener) {
            super(BaseUser.DIFF_CALLBACK, listener);
        }

        @Override
        protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
            // Holder for the empty state: a placeholder layout with nothing to bind.
            return new BindingViewHolder(PlaceholderBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
                @Override
                public void bindPosition(int position) {
                }
            };
        }

        @Override
        protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            ProfileItemBinding binding = ProfileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BindingViewHolder(binding.getRoot()) {
                @Override
                public void bindPosition(int position) {
                    BaseUser user = (BaseUser) getItem(position);
                    // A null item (not yet loaded) leaves the row as it was. Otherwise the row
                    // gets a fresh handler whose listener is the adapter's header, cast to
                    // ViewModelHandler.Listener, and binds at once.
                    if (user != null) {
                        binding.setViewModel(new ViewModelHandler(user, (ViewModelHandler.Listener) getHeader()));
                        binding.executePendingBindings();
                    }
                }
            };
        }
    }
}
