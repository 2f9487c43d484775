/*
 * Supplies the row views for a paged list of posts. Slots without an item get a plain text layout
 * whose holder binds nothing, and item slots get an expandable card. On each bind, a card builds a
 * fresh row model from the post at that position and from the adapter's header, taken as a
 * PostActionListener. Subclasses can change which model a row gets by overriding
 * createOptionsMenu.
 */
package app.posts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylera.raf.data.model.post.ResponsePost;

import app.feed.post.PostActionListener;
import app.feed.post.PostViewModel;

import app.ui.base.BindingViewHolder;

import app.ui.base.PagingRecyclerAdapter;

import app.databinding.ExpandableCardBinding;

import app.databinding.LinearTextBinding;

public class PostAdapter extends PagingRecyclerAdapter {

    public PostAdapter(PostActionListener postActionListener, View.OnClickListener retryCallback) {
        super(postActionListener, retryCallback);
    }

    /**
     * A row's model: PostOptionsMenu, the archived and saved lists' flavour, whose own post offers
     * "Unhide"; the home feed gives its rows the feeds' flavour instead.
     */
    protected PostViewModel createOptionsMenu(ResponsePost.Post post, PostActionListener listener) {
        return new PostOptionsMenu(post, listener);
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup viewGroup, int type) {
        LinearTextBinding binding = LinearTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);

        return new LoadingViewHolder(binding);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        ExpandableCardBinding binding = ExpandableCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new PostViewHolder(binding);
    }

    /**
     * Holder for non-item slots: the inflated text layout is shown as it is, with no per-position
     * data.
     */
    public static class LoadingViewHolder extends BindingViewHolder {

        public LoadingViewHolder(LinearTextBinding binding) {
            super(binding.getRoot());
        }

        /**
         * Left empty on purpose: the slot has nothing that depends on its position.
         */
        @Override
        public void bindPosition(int position) {

        }
    }

    class PostViewHolder extends BindingViewHolder {

        private final ExpandableCardBinding itemBinding;

        PostViewHolder(ExpandableCardBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
        }

        @Override
        public void bindPosition(int position) {
            // The position's item can be null (for example a slot with nothing loaded). The cast
            // assumes the adapter only ever holds posts.
            ResponsePost.Post post = (ResponsePost.Post) getItem(position);

            // A null item leaves whatever the holder showed before.
            if (post != null) {
                // A new model is built on every bind, so a recycled card never keeps the previous
                // post's model.
                itemBinding.setViewModel(createOptionsMenu(post, (PostActionListener) getHeader()));
                // Applies the binding now rather than on the next frame, so the card is measured
                // with this post's values and not the last one's.
                itemBinding.executePendingBindings();
            }
        }
    }
}
