/*
 * Shows the user's draft posts in a paged, pull-to-refresh list and routes edit and delete
 * requests from the list items. The view model loads page 1 as soon as it is created. The
 * paginator asks for later pages through loadNextPage, isLoading and hasMorePages, and a
 * pull-to-refresh clears the list and reloads page 1. Four LiveData streams drive the screen: rows
 * go to the adapter, the load state goes to the adapter, a one-shot flag clears the list before a
 * refreshed page 1, and progress stops the spinner. While the fragment is attached, post add,
 * update and delete events reach the adapter over the EventBus.
 */
package app.drafts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.feed.post.BasePostFragment;
import app.feed.post.PinStateListener;
import app.databinding.RefreshListBinding3;
import app.drafts.PostOptionsDialog.PostOptionsListener;
import app.resources2.LayoutIds;
import app.resources2.LoadState;
import app.resources2.ThemeIds;
import app.ui.util.LayoutManagers;

import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftFragment extends BasePostFragment<RefreshListBinding3, DraftViewModel> implements PinStateListener, PostOptionsListener, PaginateCallbacks {

    private DraftViewModel viewModel;
    private PostAdapter adapter;
    private RefreshListBinding3 binding;
    private InfiniteScrollListener paginator;
    private PostSelectionListener listener;

    public static DraftFragment newInstance() {
        Bundle args = new Bundle();
        DraftFragment fragment = new DraftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The paginator gets this fragment as its PaginateCallbacks, so scrolling goes through
     * loadNextPage, isLoading and hasMorePages below.
     */
    private void setupRecycler() {
        binding.list.setHasFixedSize(true);
        binding.list.setLayoutManager(LayoutManagers.createLayoutManager(requireContext()));
        binding.list.setAdapter(adapter);
        paginator = new InfiniteScrollListener(binding.list, this);
        binding.list.addOnScrollListener(paginator);
    }

    /**
     * Handed to the adapter as its click listener; all it does is cancel the view model's current
     * request.
     */
    private void onRefresh(View view) {
        viewModel.cancelRequest();
    }

    /**
     * Resets the paginator's page count first, then asks for page 1 with refresh=true. That makes
     * the view model emit successChanged, which clears the list. While a page is still loading the
     * view model would drop the request, so the spinner stops and the list and page count stay.
     */
    private void refreshPosts() {
        if (isLoading()) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        paginator.reset();
        viewModel.loadPosts(1, true);
    }

    /**
     * getError carries the refresh flag handled by onSuccessChanged, getProgress carries the
     * page-1 state handled by onStateChanged, and getMessage carries the page-load state that
     * isLoading reads.
     */
    private void observeData() {
        viewModel.getData().observe(getViewLifecycleOwner(), adapter::addItems);
        viewModel.getMessage().observe(getViewLifecycleOwner(), adapter::setLoadState);
        viewModel.getError().observe(getViewLifecycleOwner(), this::onSuccessChanged);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::onStateChanged);

    }

    /**
     * The value is ignored, and any emission but null clears the list. It is set before the page-1
     * results, so the fresh page replaces the old one instead of being appended. It is taken back
     * once used: the adapter outlives the view, and a re-created view gets the last value again.
     */
    private void onSuccessChanged(Boolean success) {
        if (success == null) return;
        adapter.clearItems();
        viewModel.getError().setValue(null);
    }

    /**
     * DraftViewModel sets progress on a page-1 success and on any load error. Any such change
     * stops the refresh spinner, and a state other than LOADING also clears the view model's
     * loading flag.
     */
    private void onStateChanged(LoadState loadState) {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
        if (loadState != LoadState.LOADING) {
            viewModel.setLoading(false);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        binding.refreshLayout.setOnRefreshListener(this::refreshPosts);
        setupRecycler();
        observeData();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.Y;
    }

    @Override
    public String getTitle() {
        return "DraftScreen";
    }

    @Override
    public void loadNextPage(int page) {
        viewModel.loadPosts(page, false);
    }

    /**
     * True from the moment loadPosts subscribes until a response or error replaces LOADING;
     * refreshPosts and the paginator both depend on it.
     */
    @Override
    public boolean isLoading() {
        return viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public void onDeleteRequested(ResponsePost.Post item) {
        viewModel.deletePost(item);
    }

    @Override
    public DraftViewModel createArgument() {
        viewModel = new ViewModelProvider(this).get(DraftViewModel.class);
        return viewModel;
    }

    /**
     * Registering before super.onAttach and unregistering in onDetach limit EventBus delivery to
     * the attached period. When the fragment comes from newInstance, which sets an empty Bundle,
     * requireArguments does not throw.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        EventBus.getDefault().register(this);
        super.onAttach(context);
        requireArguments().putString("title", getString(ThemeIds.resIdSmallG0));
    }

    @Override
    public boolean hasMorePages() {
        return viewModel.hasNext();
    }

    /**
     * The adapter gets this fragment as its PostOptionsListener, so item menus call back into
     * onEditRequested and onDeleteRequested; onRefresh becomes its click listener.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setOwner(this);
        adapter = new PostAdapter(this, this::onRefresh);
    }

    public void setListener(PostSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean hasListener() {
        return listener != null;
    }

    /**
     * Reached only when hasListener is true, because PostOptionsDialog.editPost checks it first;
     * without a listener that class opens AddPostActivity itself.
     */
    @Override
    public void onEditRequested(ResponsePost.Post item) {
        listener.onPostSelected(item);
        dispatchClear();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Runs on the main thread. State 4 inserts the post at position 0 of the list, 5 updates it
     * and 6 removes it, and DraftViewModel.deletePost posts state 6 for a deleted draft. Other
     * states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPostEvent(EBPost event) {
        switch (event.getState()) {
            case 4:
                event.add(adapter, binding.list, 0);
                break;
            case 5:
                event.update(adapter);
                break;
            case 6:
                event.delete(adapter);
                break;
            default:
                break;
        }
    }

    /**
     * Set through setListener; when none is set, edits open AddPostActivity instead of reaching
     * this callback.
     */
    public interface PostSelectionListener {
        void onPostSelected(ResponsePost.Post item);
    }
}
