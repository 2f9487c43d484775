/*
 * Shows one paged list of the user's liked, archived or saved posts, chosen by the "type" argument
 * given to newInstance. onCreate reads the type and builds the adapter, and createArgument hands
 * that type to the view model's factory. onViewCreated then wires pull-to-refresh, the
 * infinite-scroll paginator and four LiveData observers. Page results are appended to the adapter,
 * the message state drives the adapter's footer, the error value clears the list when a refresh
 * arrives, and the progress state stops the refresh spinner. EventBus registration spans onAttach
 * to onDetach, so post edits and deletions made elsewhere reach the adapter while the fragment is
 * attached.
 */
package app.posts;

import app.feed.post.PinStateListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.feed.post.BasePostFragment;

import app.resources2.LayoutIds;
import app.resources2.LoadState;
import app.resources2.ThemeIds;

import app.databinding.RefreshableListBinding2;

public class PostListFragment extends BasePostFragment<RefreshableListBinding2, PostListViewModel>
        implements PinStateListener, PaginateCallbacks {

    private RefreshableListBinding2 binding;
    private PostListViewModel viewModel;
    private String postType;
    private PostAdapter adapter;
    private InfiniteScrollListener paginator;

    private void onRetry(View view) {
        viewModel.cancelRequest();
    }

    /**
     * The paginator is reset before page 1 is requested, so that scrolling counts pages from the
     * start again. Passing refresh=true makes the view model clear the old rows when page 1
     * arrives.
     */
    private void onRefresh() {
        paginator.reset();
        viewModel.loadPage(1, true);
    }

    private void refreshAdapter(Boolean aBoolean) {
        // Taken back once used: the adapter outlives the view, and a re-created view gets the
        // last value again, which would clear the list.
        if (aBoolean == null) return;
        adapter.clearItems();
        viewModel.getError().setValue(null);
    }

    /**
     * Any progress update ends the pull-to-refresh spinner. Only a non-LOADING state clears the
     * view model's loading flag.
     */
    private void updateLoadingState(LoadState loadState) {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }

        if (loadState != LoadState.LOADING) {
            viewModel.setLoading(false);
        }
    }

    /**
     * The type string selects the request in PostListViewModel and the title in getTitle and
     * onAttach. Values other than "liked", "archived" and "saved" load liked posts and get a null
     * title.
     */
    public static PostListFragment newInstance(String type) {
        Bundle bundle = new Bundle();

        bundle.putString("type", type);

        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The paginator is built on the recycler view with this fragment as its callbacks. It calls
     * back into loadNextPage, isLoading and hasMorePages.
     */
    private void setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));

        binding.recyclerView.setAdapter(adapter);
        paginator = new InfiniteScrollListener(binding.recyclerView, this);
        binding.recyclerView.addOnScrollListener(paginator);
    }

    private void observeViewModel() {
        // Each delivered page is added after the existing items; replacing the list happens only
        // through refreshAdapter clearing it first.
        viewModel.getData().observe(getViewLifecycleOwner(),
                posts -> adapter.addItems((List) posts));

        viewModel.getMessage().observe(getViewLifecycleOwner(),
                loadState -> adapter.setLoadState((LoadState) loadState));

        viewModel.getError().observe(getViewLifecycleOwner(),
                refreshed -> refreshAdapter((Boolean) refreshed));

        viewModel.getProgress().observe(getViewLifecycleOwner(),
                loadState -> updateLoadingState((LoadState) loadState));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        setupRecyclerView();
        observeViewModel();
    }

    @Override
    public int getVariableId() {
        return 35;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.postList;
    }

    @Override
    public String getTitle() {
        if (getArguments() != null) {
            switch (getArguments().getString("type")) {
                case "liked":
                    return "LikedPostScreen";
                case "archived":
                    return "ArchivePostScreen";
                case "saved":
                    return "SavedPostScreen";
            }
        }
        return null;
    }

    @Override
    public void loadNextPage(int newPage) {
        viewModel.loadPage(newPage, false);
    }

    @Override
    public boolean isLoading() {
        return viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public PostListViewModel createArgument() {
        PostListViewModel.PostListViewModelFactory factory = new PostListViewModel.PostListViewModelFactory(postType);
        viewModel = new ViewModelProvider(this, factory).get(PostListViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // Registration comes first; it is undone in onDetach.
        EventBus.getDefault().register(this);
        // Each known type stores its localized title back into the arguments under "title".
        if (getArguments() != null) {
            switch (getArguments().getString("type")) {
                case "liked":
                    getArguments().putString("title", getString(ThemeIds.likedTitle));
                    break;
                case "archived":
                    getArguments().putString("title", getString(ThemeIds.archivedTitle));
                    break;
                case "saved":
                    getArguments().putString("title", getString(ThemeIds.savedTitle));
                    break;
            }
        }
        super.onAttach(context);
    }

    @Override
    public boolean hasMorePages() {
        return viewModel.hasNext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The type is read before super.onCreate because createArgument needs it for the factory.
        // The viewModel field is assigned only in createArgument, so setOwner requires that to
        // have run by this point.
        postType = requireArguments().getString("type");
        super.onCreate(savedInstanceState);
        viewModel.setOwner(this);
        // The fragment itself is the adapter's PostActionListener. Retries from the footer go to
        // onRetry.
        adapter = new PostAdapter(this, this::onRetry);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Runs on the main thread because it changes the adapter. State 2 passes the adapter to
     * post.update and state 3 to post.delete. Every other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPostEvent(EBPost post) {
        switch (post.getState()) {
            case 2:
                post.update(adapter);
                break;
            case 3:
                post.delete(adapter);
                break;
        }
    }
}
