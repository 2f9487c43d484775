/*
 * Fragment that lists the user's own logs with swipe-to-refresh and endless scrolling. The adapter
 * is created in onCreate and the view model comes from createArgument. That view model must
 * already exist when onCreate calls setOwner on it. onViewCreated wires the recycler, the
 * paginator and the LiveData observers. The InfiniteScrollListener asks this fragment for more
 * pages through the PaginateCallbacks methods. The fragment also implements ItemListener, so row
 * clicks open profile, post or item screens through showFragment and showItem.
 */
package app.feed4;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.RefreshableListBinding4;
import app.list.PostFragment;
import app.profile2.ProfileFragment;
import app.resources2.LayoutIds;
import app.resources2.LoadState;
import app.ui.base.BaseFragment;
import app.ui.util.LayoutManagers;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;

public class LogListFragment extends BaseFragment<RefreshableListBinding4, LogListViewModel>
        implements FollowItemViewModel.ItemListener, PaginateCallbacks {

    private LogAdapter adapter;
    private LogListViewModel viewModel;
    private RefreshableListBinding4 binding;
    private InfiniteScrollListener paginator;

    /**
     * The arguments bundle is empty; the fragment needs no parameters.
     */
    public static LogListFragment newInstance() {
        Bundle args = new Bundle();
        LogListFragment fragment = new LogListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(LayoutManagers.linear(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // The paginator calls back into isLoading, hasMorePages and loadNextPage on this fragment.
        paginator = new InfiniteScrollListener(binding.recyclerView, LogListFragment.this);
        binding.recyclerView.addOnScrollListener(paginator);
    }

    private void observeData() {
        // The observers are tied to the view lifecycle so that a re-created view registers a fresh
        // set and the old set is dropped.
        viewModel.getData().observe(getViewLifecycleOwner(), adapter::addItems);
        viewModel.getMessage().observe(getViewLifecycleOwner(), adapter::setLoadState);
        // The error flag acts as a reset signal: a true value clears the adapter. The view model
        // sets it when page 1 arrives during a refresh.
        viewModel.getError().observe(getViewLifecycleOwner(), this::onFlagChanged);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::updateLoadState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (RefreshableListBinding4) getBinding();

        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        setupRecycler();
        observeData();
    }

    private void updateLoadState(LoadState loadState) {
        // Any progress update stops the swipe spinner, and any state other than LOADING also
        // clears the view model's loading flag.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
        if (loadState != LoadState.LOADING) {
            viewModel.setLoading(false);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.refreshable_list;
    }

    @Override
    public String getTitle() {
        // This screen has no title.
        return null;
    }

    private void onRefresh() {
        // The paginator is reset so that counting starts again from page 1. Passing true makes a
        // successful page 1 raise the reset flag, which is posted before the data, so the list is
        // cleared before the new items are added.
        paginator.reset();
        viewModel.loadPage(1, true);
    }

    @Override
    public void loadNextPage(int page) {
        viewModel.loadPage(page, false);
    }

    @Override
    public void onProfileOpen(Integer id, String username, String imageSm, String imageLand) {
        showFragment(ProfileFragment.newInstance(id, username, imageSm, imageLand));
    }

    @Override
    public boolean isLoading() {
        // Loading is read from the message LiveData, the same state that loadPage checks before it
        // sends a request.
        return viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public LogListViewModel createArgument() {
        viewModel = new ViewModelProvider(this).get(LogListViewModel.class);
        return viewModel;
    }

    @Override
    public boolean hasMorePages() {
        return viewModel.hasNext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new LogAdapter(LogListFragment.this, this::onActionClick);
        viewModel.setOwner(LogListFragment.this);
    }

    private void onActionClick(View view) {
        // The adapter's click listener only asks the view model to cancel its request.
        viewModel.cancelRequest();
    }

    private void onFlagChanged(Boolean aBoolean) {
        // Taken back once used: the adapter outlives the view, and a re-created view gets the
        // last value again, which would clear the list.
        if (aBoolean == null) return;
        adapter.clearItems();
        viewModel.getError().setValue(null);
    }

    @Override
    public void onActionOpen(int id, int id2) {
        showFragment(PostFragment.newInstance(id, id2, false, false));
    }

    @Override
    public void onItemOpen(Item item) {
        showItem(item);
    }

    @Override
    public void onUserOpen(int id, String name, String imageSm, String imageLand) {
        showFragment(ProfileFragment.newInstance(id, name, imageSm, imageLand));
    }
}
