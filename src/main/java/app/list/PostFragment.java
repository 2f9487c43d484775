/*
 * Shows one post and its comment rows in a paged list, driving PostAdapter and a ListViewModel
 * scoped to this fragment. onCreate reads the arguments, and createArgument builds the view model
 * from postId and toTop. Once the view exists, the list, the pagination listener, the LiveData
 * observers and the EventBus subscription are set up, and data flows from the view model's
 * LiveData into the adapter. Row actions come back through PostAdapterListener and
 * CommentDialogFragment.Listener. They end in view-model calls, in-place edits of rows, or smooth
 * scrolls.
 */
package app.list;

import app.commentdialog.CommentDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import io.reactivex.Observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import app.databinding.ListScreenBinding;
import app.feed.post.BasePostFragment;
import app.product.CommentAdapter;
import app.resources2.LayoutIds;
import app.resources2.LoadState;
import app.resources2.ThemeIds;
import app.ui.util.MessageUtils;

import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostFragment extends BasePostFragment<ListScreenBinding,
        ListViewModel> implements PostView, PostAdapter.PostAdapterListener,
        PaginateCallbacks, CommentDialogFragment.Listener {

    private ListScreenBinding binding;
    private PostAdapter adapter;
    /**
     * Scroll listener that pages through loadNextPage, hasMorePages and isLoading; reloadPosts
     * resets it.
     */
    private InfiniteScrollListener paginator;
    private LinearLayoutManager layoutManager;
    private ListViewModel viewModel;
    /**
     * Actor id reported by the post card's bind and returned by getActionId.
     */
    private int currentActionId;
    private int postId;
    /**
     * Set in onCreate when to_top is nonzero. It is cleared by the first successful load or by
     * reloadPosts.
     */
    private boolean scrollPending = false;
    /**
     * Read from to_top. Here only whether it is nonzero matters, apart from being passed to the
     * view model factory.
     */
    private int toTop;
    private boolean openKeyboard;
    /**
     * Passed to the adapter as its read-only flag.
     */
    private boolean hideTarget;

    /**
     * Edits one comment inside the comments row at position, whose holder must be on screen or
     * nothing happens. The first comment whose action id equals postId is removed when isDeleted
     * is true; otherwise it takes the text and timestamp from response. response is read only in
     * that second case, so null is accepted when deleting.
     */
    private void updatePostInAdapter(int postId, int position, boolean isDeleted, ResponsePost.Post response) {
        CommentAdapter commentAdapter;
        // The cast expects the row at position to be a comments row.
        PostAdapter.PostCommentsViewHolder adapter = (PostAdapter.PostCommentsViewHolder) binding.recyclerView
                .findViewHolderForAdapterPosition(position);
        if (adapter != null) {
            commentAdapter = adapter.getCommentAdapter();
        } else {
            return;
        }
        List responses = commentAdapter.getItems();
        for (int i = 0; i < responses.size(); i++) {
            ResponsePost.Post comment = (ResponsePost.Post) responses.get(i);
            if (comment.getAction().getId() == postId) {
                if (isDeleted) {
                    commentAdapter.removeItem(responses.indexOf(comment));
                } else {
                    comment.getAction().setComment(response.getAction().getComment());
                    comment.setTimestamp(response.getTimestamp());
                    commentAdapter.setItem(responses.indexOf(comment), comment);
                }
                return;
            }
        }
    }

    /**
     * Both scroll helpers start the given scroller on the outer list's layout manager.
     */
    private void smoothScrollToItem(LinearSmoothScroller smoothScroller) {
        layoutManager.startSmoothScroll(smoothScroller);
    }

    private void smoothScrollToTop(LinearSmoothScroller smoothScroller) {
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * onCreate reads these keys back. A nonzero toTop schedules a scroll to the first row after
     * the post on the first successful load.
     */
    public static PostFragment newInstance(int postId, int toTop, boolean openKeyboard, boolean hideTarget) {

        Bundle args = new Bundle();
        args.putInt("id", postId);
        // hide_bottom is always set to true; onCreate reads the other keys but not this one.
        args.putBoolean("hide_bottom", true);
        args.putBoolean("hideTarget", hideTarget);
        args.putBoolean("openKeyboard", openKeyboard);
        args.putInt("to_top", toTop);
        PostFragment fragment = new PostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A menu tap on a row cancels the view model's current request.
     */
    private void onPostMenuClick(View v) {
        viewModel.cancelRequest();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.postScreen;
    }

    @Override
    public String getTitle() {
        return "PostScreen";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPostEvent(EBPost event) {
        // Events are dropped while no adapter exists.
        if (adapter == null) {
            return;
        }
        switch (event.getState()) {
            // State 2 replaces the post row when the event carries the same action id as the item
            // at index 0. State 3 switches to the empty view. Other states are ignored.
            case 2:
                ResponsePost.Post post = (ResponsePost.Post) adapter.getItems().get(0);
                if (post.getAction().getId() == event.getPost().getAction().getId()) {
                    adapter.setItem(0, event.getPost());
                }
                break;
            case 3:
                showEmptyState();
                break;

        }
    }

    /**
     * Stops loading, shows only the empty text, and hides the list, the progress bar and the empty
     * layout.
     */
    private void showEmptyState() {
        viewModel.setLoading(false);
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    private void setupRecyclerView() {
        // The outer list runs top to bottom, unlike the reversed comment lists inside the rows.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The paginator calls back into this fragment through PaginateCallbacks.
        paginator = new InfiniteScrollListener(binding.recyclerView, this);
        binding.recyclerView.addOnScrollListener(paginator);
    }

    private void observeViewModel() {
        // Observers use the view's lifecycle, so they are dropped with the view while the adapter
        // and view model live on. Data is appended, the message drives both the adapter's load
        // state and isLoading, an error clears the rows, and progress drives the refresh spinner
        // and the pending scroll.
        viewModel.getData().observe(getViewLifecycleOwner(), adapter::addItems);
        viewModel.getMessage().observe(getViewLifecycleOwner(), adapter::setLoadState);
        viewModel.getError().observe(getViewLifecycleOwner(), this::refreshAdapter);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::handlePostState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        setupRecyclerView();
        observeViewModel();
        binding.refreshLayout.setOnRefreshListener(this::reloadPosts);
        binding.retryButton.setEnabled(false);
        // When asked to, the input gets focus on open, as insertMention does.
        if (openKeyboard) {
            binding.searchInput.requestFocus();
            releaseHost();
        }
    }

    private void handlePostState(LoadState loadState) {
        // Any state ends a pull-to-refresh spinner.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
        if (loadState == LoadState.SUCCESS) {
            viewModel.setLoading(false);
            scrollToTopIfPending();
        } else if (loadState == LoadState.DELETED) {
            showEmptyState();
        }
    }

    private void scrollToTopIfPending() {
        // No scroll happens while the fragment is detached.
        if (getContext() != null && scrollPending) {
            // Position 1 is the first row after the post, placed 300 px below the top. The flag is
            // cleared, so this runs at most once until onCreate sets it again.
            layoutManager.scrollToPositionWithOffset(1, 300);
            scrollPending = false;
        }
    }

    @Override
    public void onPinSuccess() {
        super.onPinSuccess();
        // Pinning success and pinning failure both reload from page 1.
        reloadPosts();
    }

    @Override
    public void onCommentUpdated(int postId, int position, boolean isDeleted) {
        // With the flag true, the matching comment is removed from the comments row at position;
        // with it false, the whole row at position is removed. Either way, the view model then
        // refreshes the comment for postId.
        if (isDeleted) {
            updatePostInAdapter(postId, position, true, null);
        } else {
            adapter.removeItem(position);
        }
        viewModel.refreshComment(postId);
    }

    @Override
    public void onPinError() {
        super.onPinError();
        reloadPosts();
    }

    @Override
    public Observable createCommentsRequest(int actionId, int page) {
        // Comments rows subscribe to this; the view model builds the request for the action id and
        // page.
        return viewModel.createRequest(actionId, page);
    }

    @Override
    public void loadNextPage(int page) {
        viewModel.loadPage(page, false);
    }

    @Override
    public boolean hasMorePages() {
        return viewModel.hasNext();
    }

    @Override
    public boolean isLoading() {
        // Loading is read from the message's current value, the same LiveData that drives the
        // adapter's load state.
        return viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public void setActionId(int actionId) {
        currentActionId = actionId;
    }

    @Override
    public void addPostLocally(ResponsePost.Post post, Integer position) {
        // calculateSpeedPerPixel returns milliseconds per pixel. At 480 dpi, 5/480 is about 0.0104
        // ms, so 1000 px takes about 10 ms. SNAP_TO_END lines the target's bottom up with the
        // list's bottom.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(requireContext()) {

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 5f / displayMetrics.densityDpi;
            }
        };
        // No position means a new top-level row, inserted at index 1 just under the post. With a
        // position, the item is appended inside that comments row, but only if its holder is on
        // screen.
        if (position == null) {
            smoothScroller.setTargetPosition(1);
            adapter.insertItem(1, post);
        } else {
            smoothScroller.setTargetPosition(position);
            PostAdapter.PostCommentsViewHolder adapter = (PostAdapter.PostCommentsViewHolder) binding.recyclerView
                    .findViewHolderForAdapterPosition(position);
            if (adapter != null) {
                adapter.addPost(post);
            }
        }
        // Starts the scroll 50 ms later, after the inserted row can be laid out.
        new Handler().postDelayed(() -> smoothScrollToTop(smoothScroller), 50);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The title is written into the arguments before super.onAttach runs.
        if (getArguments() != null) {
            getArguments().putString("title", getString(ThemeIds.postScreenTitle));
        }
        super.onAttach(context);
    }

    @Override
    public ListViewModel createArgument() {
        // The provider keys the view model to this fragment, so the same instance is reused across
        // configuration changes and the factory values matter only on first creation.
        ListViewModel.Factory factory = new ListViewModel.Factory(postId, toTop);
        viewModel = new ViewModelProvider(this, factory).get(ListViewModel.class);
        return viewModel;
    }

    @Override
    public void showMessage(String message) {
        MessageUtils.show(binding.rootView, message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            postId = args.getInt("id");
            toTop = args.getInt("to_top", 0);
            openKeyboard = args.getBoolean("openKeyboard");
            hideTarget = args.getBoolean("hideTarget");
            if (toTop != 0) {
                scrollPending = true;
            }
        }
        super.onCreate(savedInstanceState);
        adapter = new PostAdapter(this, hideTarget, this::onPostMenuClick);
        // viewModel is assigned only in createArgument, so this line relies on that having run
        // during super.onCreate.
        viewModel.setOwner(this);
    }

    @Override
    public void showFragment2(Fragment fragment) {
        showFragment(fragment);
    }

    @Override
    public int getActionId() {
        return currentActionId;
    }

    @Override
    public void onCommentSaved(ResponsePost.Post comment, int position, boolean isDeleted) {
        // With the flag true, the saved comment is matched by id inside the comments row at
        // position and takes the new text and timestamp. Otherwise, the top-level item at position
        // is edited in place the same way.
        if (isDeleted) {
            updatePostInAdapter(comment.getAction().getId(), position, false, comment);
        } else {
            ResponsePost.Post post = (ResponsePost.Post) adapter.getItems().get(position);
            post.getAction().setComment(comment.getAction().getComment());
            post.setTimestamp(comment.getTimestamp());
            adapter.setItem(position, post);
        }
    }

    public void reloadPosts() {
        scrollPending = false;
        toTop = 0;
        // Resets the paginator before page 1 is requested with true, so paging starts over.
        paginator.reset();
        viewModel.loadPage(1, true);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPostLiked(ResponsePost.Post post) {
        viewModel.likePost(post);
    }

    @Override
    public void showCommentDialog(ResponsePost.Post post, int position, boolean isReply) {
        CommentDialogFragment dialog = CommentDialogFragment.newInstance(post, position, isReply);
        // The fragment is the dialog's listener, so saves come back through onCommentSaved.
        dialog.setListener(this);
        showFragment(dialog);
    }

    @Override
    public void onRefresh() {
        // Posting to the refresh layout makes setRefreshing run on a later pass of the UI thread,
        // not inside the caller.
        binding.refreshLayout.post(this::showRefreshing);
    }

    private void showRefreshing() {
        binding.refreshLayout.setRefreshing(true);
    }

    private void refreshAdapter(Boolean aBoolean) {
        // Every emission but null clears all rows. It is taken back once used: the adapter
        // outlives the view, and a re-created view gets the last value again.
        if (aBoolean == null) return;
        adapter.clearItems();
        viewModel.getError().setValue(null);
    }

    @Override
    public void insertMention(@Nullable View view, @Nullable String username, @Nullable Integer commentId,
                              int position) {
        // Focuses the input and releases the host before anything else.
        binding.searchInput.requestFocus();
        releaseHost();
        if (username != null) {
            // The input becomes the at sign, the username and a space, with the cursor at the end;
            // for example, username ann gives five characters with the cursor at 5. The comment id
            // and the row position become the mention; without a username the mention is cleared.
            binding.searchInput.setText("@" + username + " ");
            if (binding.searchInput.getText() != null) {
                binding.searchInput.setSelection(binding.searchInput.getText().length());
            }
            viewModel.setMention(commentId, position);
        } else {
            viewModel.setMention(null, null);
        }

        // Ten times slower than in addPostLocally: 50/480 is about 0.104 ms per pixel, so 1000 px
        // takes about 104 ms at 480 dpi.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(requireContext()) {

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 50f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        // Waits 250 ms before scrolling the row into view.
        new Handler().postDelayed(() -> smoothScrollToItem(smoothScroller), 250);
    }
}
