/*
 * Lists one user's posts and pages through them. The InfiniteScrollListener asks this fragment, as
 * PaginateCallbacks, whether a load is running and whether more pages exist, and loadNextPage asks
 * the view model for the next one. The view model's live data drive the list: an error value
 * clears it, data values append, message values set the load state row, and progress values end
 * the pull-to-refresh spinner.
 */
package userpage;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.RefreshListBinding2;
import app.feed.post.BasePostFragment;
import app.profile2.ProfilePostAdapter;
import app.resources2.LayoutIds;
import app.resources2.LoadState;

import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;

import java.util.List;

/**
 * A user's page: their posts on movies, series and books, in one list that loads as it scrolls.
 */
public class UserPageFragment extends BasePostFragment<RefreshListBinding2, UserPageViewModel> implements PaginateCallbacks {
    private int userId;
    private UserPageViewModel viewModel;
    private ProfilePostAdapter adapter;
    private InfiniteScrollListener paginator;
    private RefreshListBinding2 binding;

    /** The username is the screen's title. */
    public static UserPageFragment newInstance(int userId, String username) {
        Bundle args = new Bundle();
        args.putInt("id", userId);
        args.putString("title", username);
        UserPageFragment fragment = new UserPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because the factory in createArgument is built from userId.
        userId = requireArguments().getInt("id");
        super.onCreate(savedInstanceState);
        adapter = new ProfilePostAdapter(this, v -> viewModel.cancelRequest());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        paginator = new InfiniteScrollListener(binding.recyclerView, this);
        binding.recyclerView.addOnScrollListener(paginator);
        // Taken back once used: the adapter outlives the view, and a re-created view gets the last
        // value again, which would clear the list.
        viewModel.getError().observe(getViewLifecycleOwner(), refreshed -> {
            // Null is the value this observer writes back itself, so its own reset is ignored.
            // onPage sets the flag before it posts the first page, so the old rows go before the
            // new ones arrive.
            if (refreshed == null) return;
            adapter.clearItems();
            viewModel.getError().setValue(null);
        });
        // Each value is appended; rows only go away through the error observer above.
        viewModel.getData().observe(getViewLifecycleOwner(), posts -> adapter.addItems((List) posts));
        viewModel.getMessage().observe(getViewLifecycleOwner(), state -> adapter.setLoadState((LoadState) state));
        viewModel.getProgress().observe(getViewLifecycleOwner(), state -> {
            binding.refreshLayout.setRefreshing(false);
            viewModel.setLoading(false);
        });
    }

    /**
     * Resets the scroll listener's paging, then asks for a refresh. If a load is already running,
     * loadPosts drops the call and the spinner stops only when that load reports.
     */
    private void refresh() {
        paginator.reset();
        viewModel.loadPosts(true);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_profile_post;
    }

    @Override
    public String getTitle() {
        return "UserPageScreen";
    }

    @Override
    public UserPageViewModel createArgument() {
        viewModel = new ViewModelProvider(this, new UserPageViewModel.Factory(userId)).get(UserPageViewModel.class);
        return viewModel;
    }

    @Override
    public boolean isLoading() {
        return viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public boolean hasMorePages() {
        return viewModel.hasNext();
    }

    @Override
    public void loadNextPage(int page) {
        // The page number is not used: the view model keeps its own type and page.
        viewModel.loadPosts(false);
    }
}
