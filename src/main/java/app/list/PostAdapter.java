/*
 * Adapts a paged list whose first row, when the base adapter reports type 4 there, is drawn as a
 * full post card, and whose other item rows each hold a post with its own nested comment list that
 * loads a page at a time. Both row holders turn user actions into calls on the PostAdapterListener
 * that getHeader() returns, so the screen implementing that interface owns navigation, dialogs and
 * loading. The card's bind records the post actor's id through setActionId, and comment rows read
 * it back through getActionId. Each comments row keeps its own page counter and request queue, and
 * both reset whenever the row is bound to a new item.
 */
package app.list;

import app.ui.base.BindingViewHolder;
import app.ui.base.PagingRecyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ExpandableCardBinding;
import app.databinding.ExpandableDetailBinding;
import app.databinding.SimpleRowBindingBase;
import app.article.ArticleViewModel;
import app.feed.post.PostActionListener;
import app.follow.FollowFragment;
import app.network.ApiErrorHandler;
import app.post.PostListFragment;
import app.product.CommentAdapter;
import app.profile2.ProfileFragment;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.post.Actor;
import com.sylera.raf.data.model.post.ResponsePost;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class PostAdapter extends PagingRecyclerAdapter {

    /**
     * Callbacks the rows raise. The holders reach it by casting getHeader(), so whatever
     * getHeader() returns must implement it; PostFragment is the implementation in this package.
     */
    interface PostAdapterListener {
        void showFragment2(Fragment fragment);

        /**
         * onClick casts the returned request to Disposable before queueing it, so implementations must
         * return that type.
         */
        Observable createCommentsRequest(int postId, int p);

        int getActionId();

        void onCommentUpdated(int postId, int position, boolean isCurrentUserComment);

        void setActionId(int postId);

        void showCommentDialog(ResponsePost.Post post, int position, boolean isReply);

        void insertMention(View view, String username, Integer id, int position);

        void onRefresh();

        View getHeaderView();

        void onOffsetChanged(int offset);

        void onPostSelected(ResponsePost.Post post);

        void onVoteChanged(int actionId, int vote);

        void onMediaClicked(RequestBody item);

        void onPostMenuClicked(View anchor, ResponsePost.Post post);

        void onPositionSelected(int position);

        void onItemSelected(Item item);

        void onItemMoved(int start, int fromPosition, int toPosition);

        void onItemTapped(int itemId);

        void onPostLiked(ResponsePost.Post post);
    }

    /**
     * When true, the post card's options menu is disabled. PostFragment passes its hideTarget
     * argument here.
     */
    private final boolean readOnly;

    public PostAdapter(PostAdapterListener listener, boolean readOnly, View.OnClickListener menuClick) {
        super(listener, menuClick);
        this.readOnly = readOnly;
    }

    @NonNull
    @Override
    protected BindingViewHolder createEmptyViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Placeholder rows reuse the simple row layout and bind nothing.
        return new EmptyViewHolder(
                SimpleRowBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 1000 is the card type that getItemViewType gives position 0; every other type reaching
        // this method gets a comments row.
        if (viewType == 1000) {
            return new PostViewHolder(
                    ExpandableCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new PostCommentsViewHolder(
                ExpandableDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Any result other than type 4 at position 0 passes through unchanged: for example, 4 at
        // position 0 becomes 1000, while 4 at position 3 stays 4.
        int id = super.getItemViewType(position);
        // The first item is the post itself and gets its own view type
        if (id == 4 && position == 0) {
            return 1000;
        }
        return id;
    }

    /**
     * Holder for the base adapter's empty rows; it has no fields to refresh.
     */
    static class EmptyViewHolder extends BindingViewHolder {

        EmptyViewHolder(SimpleRowBindingBase binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindPosition(int position) {

        }
    }

    /**
     * Holder for the post card. It implements PostActionListener so the card's view model can call
     * back into it, and it either forwards each callback or turns it into a fragment to show.
     */
    class PostViewHolder extends BindingViewHolder implements PostActionListener {
        private final ExpandableCardBinding binding;

        PostViewHolder(ExpandableCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * This override and the similar ones below pass their arguments straight through to the
         * listener method of the same name.
         */
        @Override
        public void onPostSelected(ResponsePost.Post post) {
            ((PostAdapterListener) getHeader()).onPostSelected(post);
        }

        @Override
        public void onVoteChanged(int actionId, int vote) {
            ((PostAdapterListener) getHeader()).onVoteChanged(actionId, vote);
        }

        @Override
        public void onMediaClicked(RequestBody item) {
            ((PostAdapterListener) getHeader()).onMediaClicked(item);
        }

        @Override
        public void onPostMenuClicked(View anchor, ResponsePost.Post post) {
            ((PostAdapterListener) getHeader()).onPostMenuClicked(anchor, post);
        }

        @Override
        public void onPositionSelected(int position) {
            ((PostAdapterListener) getHeader()).onPositionSelected(position);
        }

        @Override
        public void onItemSelected(Item item) {
            ((PostAdapterListener) getHeader()).onItemSelected(item);
        }

        @Override
        public void onItemMoved(int start, int fromPosition, int toPosition) {
            ((PostAdapterListener) getHeader()).onItemMoved(start, fromPosition, toPosition);
        }

        @Override
        public void onItemTapped(int itemId) {
            ((PostAdapterListener) getHeader()).onItemTapped(itemId);
        }

        @Override
        public void bindPosition(int position) {
            // getItem may return null; then nothing is rebound and the views keep what the
            // recycled holder showed last.
            ResponsePost.Post post = (ResponsePost.Post) getItem(position);
            if (post != null) {
                // A new view model is built on each bind, with this holder as its action listener,
                // so menu and tap events route through the overrides here.
                PostOptionsDialog model = new PostOptionsDialog(post, PostViewHolder.this);
                // Type 3 always disables the options; any other type disables them only in
                // read-only mode.
                if (model.getType() == 3) {
                    model.getOptions().setEnabled(false);
                } else {
                    model.getOptions().setEnabled(!readOnly);
                }
                ((PostAdapterListener) getHeader()).setActionId(post.getActor().getId());
                binding.setViewModel(model);
                // The card always shows its overlay and hides the date and footer, whatever the
                // view model's bindings set.
                binding.overlayView.setVisibility(View.VISIBLE);
                binding.dateText.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.GONE);
                // Applies the bindings now rather than on the next frame, so a recycled card is
                // measured with the new post's data.
                binding.executePendingBindings();
            }
        }

        /**
         * Opens the actor's profile from the actor's id, username and both image fields.
         */
        @Override
        public void onActorClick(Actor actor) {
            ((PostAdapterListener) getHeader()).showFragment2(
                    ProfileFragment.newInstance(actor.getId(),
                            actor.getUsername(),
                            actor.getImageSm(),
                            actor.getImageLand()));
        }

        @Override
        public View getHeaderView() {
            return ((PostAdapterListener) getHeader()).getHeaderView();
        }

        /**
         * Ignores the pin state and the counts. It asks the listener to focus the input with no
         * mention, then to scroll to this card's position.
         */
        @Override
        public void onOpenComments(View view, int pinState, int commentCount, boolean openComments) {
            ((PostAdapterListener) getHeader()).insertMention(view, null, null, getPosition());
        }

        @Override
        public void onOffsetChanged(int offset) {
            ((PostAdapterListener) getHeader()).onOffsetChanged(offset);
        }

        /**
         * FollowFragment gets (refType, ref), while PostListFragment below gets (ref, refType).
         */
        @Override
        public void onOpenTarget(int ref, int refType) {
            ((PostAdapterListener) getHeader()).showFragment2(FollowFragment.newInstance(refType, ref));
        }

        @Override
        public void onOpenFeed(int ref, int refType) {
            ((PostAdapterListener) getHeader()).showFragment2(PostListFragment.newInstance(ref, refType));
        }
    }

    /**
     * Holder for a post row with its own nested comment list. Comments load a page at a time when
     * the divider or the name text is tapped.
     */
    class PostCommentsViewHolder extends BindingViewHolder implements View.OnClickListener,
            app.feed.PostActionListener {

        /**
         * The item bound last, or null if that item was null; onClick checks it first.
         */
        private ResponsePost.Post currentPost;
        /**
         * Created once per holder and reused across binds; bindPosition empties it.
         */
        private final CommentAdapter commentAdapter;
        /**
         * Replaced on each non-null bind. It tracks the loading state and next-page status shown
         * for the comments.
         */
        private ArticleViewModel commentsPager;
        private final ExpandableDetailBinding binding;
        /**
         * The page number the next tap will request. It resets to 1 on bind and advances only when
         * a response has a next link.
         */
        private int page = 1;
        /**
         * Holds the subscriptions for comment requests started by this row.
         */
        private final CompositeDisposable requestQueue;

        PostCommentsViewHolder(ExpandableDetailBinding bindingRoot) {
            super(bindingRoot.getRoot());
            this.binding = bindingRoot;
            requestQueue = new CompositeDisposable();
            commentAdapter = new CommentAdapter();
            // The holder receives the inner adapter's comment events, which go to the overrides
            // below.
            commentAdapter.setListener(PostCommentsViewHolder.this);
        }

        @Override
        public void bindPosition(int position) {
            // Disposes requests still running for the previous item, so a late response cannot add
            // comments to the row after it is recycled for another post.
            requestQueue.clear();
            currentPost = (ResponsePost.Post) getItem(position);
            if (currentPost != null) {
                commentsPager = new ArticleViewModel(currentPost, PostCommentsViewHolder.this);
                binding.setViewModel(commentsPager);
                binding.recyclerView.setHasFixedSize(false);
                binding.recyclerView.setNestedScrollingEnabled(false);
                // Reverse layout puts the first adapter item at the bottom of the comment list.
                LinearLayoutManager llm = new LinearLayoutManager(binding.getRoot().getContext(),
                        LinearLayoutManager.VERTICAL, true);
                binding.recyclerView.setLayoutManager(llm);
                // Clearing the items and resetting the page before the adapter is attached makes a
                // recycled row start from page 1, with no comments left from its previous post.
                commentAdapter.clearItems();
                page = 1;
                binding.recyclerView.setAdapter(commentAdapter);
                // Both views act as the load-more control that onClick handles.
                binding.divider.setOnClickListener(this);
                binding.nameText.setOnClickListener(this);
                binding.executePendingBindings();
            }
        }

        @Override
        public void onPostUpdated(ResponsePost.Post post) {
            ((PostAdapterListener) getHeader()).onPostLiked(post);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while no post is bound or a page is loading, so no second request
            // starts while one is in flight. commentsPager is non-null whenever currentPost is,
            // because the same bind sets both.
            if (currentPost != null && !commentsPager.getLoadState().isLoading()) {
                // Set before subscribing; both the success path and the error path clear it.
                commentsPager.setLoading(true);
                requestQueue.add((Disposable)
                        ((PostAdapterListener) getHeader()).createCommentsRequest(currentPost.getAction().getId(), page)
                                .subscribeWith(new ApiErrorHandler() {
                                    @Override
                                    protected void handleSuccess(Object response) {
                                        // The response is cast to ResponsePost; onCommentsLoaded
                                        // advances the page.
                                        onCommentsLoaded((ResponsePost) response);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The base handler reports the error first; clearing
                                        // loading then lets the next tap retry the same page.
                                        super.onError(e);
                                        commentsPager.setLoading(false);
                                    }
                                }));
            }
        }

        @Override
        public void onPinChanged() {
            ((PostAdapterListener) getHeader()).onRefresh();
        }

        @Override
        public void onCommentAction(int action, int commentId) {
            ((PostAdapterListener) getHeader()).showFragment2(FollowFragment.newInstance(commentId, action));
        }

        /**
         * Appends a comment to this row's list. PostFragment.addPostLocally calls it on the
         * visible holder.
         */
        public void addPost(ResponsePost.Post response) {
            commentAdapter.addPost(response);
        }

        void onCommentsLoaded(ResponsePost response) {
            // A next link means there are more pages, so page moves on, for example from 1 to 2
            // after the first load. Without a next link the load-more views are hidden.
            if (response.getNext() != null) {
                page = page + 1;
                commentsPager.updateNextPage();
            } else {
                binding.nameText.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
            }
            // Results are appended only when the count is positive.
            if (response.getCount() > 0) {
                commentAdapter.addItems(response.getResults());
            }
            // Cleared last, so the guard in onClick stays closed until the page has been handled.
            commentsPager.setLoading(false);
        }

        /**
         * Passes its two arguments to the listener's onCommentUpdated, with this row's adapter
         * position placed between them.
         */
        @Override
        public void onDeleteComment(int position, boolean like) {
            ((PostAdapterListener) getHeader()).onCommentUpdated(position, getPosition(), like);
        }

        /**
         * Lets PostFragment edit or remove single comments in this row.
         */
        public CommentAdapter getCommentAdapter() {
            return commentAdapter;
        }

        /**
         * Forwards the three values, in order, to onItemMoved.
         */
        @Override
        public void onPostAction(int pinState, int commentsCount, int replies) {
            ((PostAdapterListener) getHeader()).onItemMoved(pinState, commentsCount, replies);
        }

        /**
         * Asks the listener to start a reply that mentions the user, tagged with the comment id
         * and this row's position.
         */
        @Override
        public void onUserClick(View view, String username, int commentId) {
            ((PostAdapterListener) getHeader()).insertMention(view, username, commentId, getPosition());
        }

        /**
         * Opens the comment dialog with this row's position, so the saved result can be matched
         * back to the row.
         */
        @Override
        public void onReply(ResponsePost.Post post, boolean isReply) {
            ((PostAdapterListener) getHeader()).showCommentDialog(post, getPosition(), isReply);
        }

        @Override
        public int getUserId() {
            // Returns the actor id the post card last reported through setActionId.
            return ((PostAdapterListener) getHeader()).getActionId();
        }

        @Override
        public void onActorClick(int id, String username, String imageSm, String imageLand) {
            ((PostAdapterListener) getHeader()).showFragment2(
                    ProfileFragment.newInstance(id, username, imageSm, imageLand));
        }

    }

}
