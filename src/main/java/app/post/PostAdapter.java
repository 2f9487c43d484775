/*
 * Paged RecyclerView adapter for posts: the base LoadStateWrapperAdapter diffs items with the post
 * DIFF_CALLBACK and asks for either an empty-state holder or a post row holder. Each post row
 * wraps its post in a PostMenu whose action listener is the adapter's header, which
 * PostListFragment sets to itself.
 */
package app.post;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.EmptyLayoutBinding2;
import app.databinding.ExpandableItemBinding;
import app.feed.post.PostActionListener;
import app.ui.base.BindingViewHolder;
import app.ui.base.LoadStateWrapperAdapter;

import com.sylera.raf.data.model.post.ResponsePost;

public class PostAdapter extends LoadStateWrapperAdapter {

    PostAdapter() {
        super(ResponsePost.Post.DIFF_CALLBACK);
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return new PlaceholderHolder(EmptyLayoutBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(ExpandableItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Holder for the empty layout; bindPosition does nothing, so the inflated layout is shown as
     * it is.
     */
    static class PlaceholderHolder extends BindingViewHolder {
        PlaceholderHolder(EmptyLayoutBinding2 binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindPosition(int position) {

        }
    }

    /**
     * Non-static so it can call the outer adapter's getItem and getHeader.
     */
    class PostHolder extends BindingViewHolder {

        private final ExpandableItemBinding binding;

        PostHolder(ExpandableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            ResponsePost.Post post = (ResponsePost.Post) getItem(position);
            if (post != null) {
                // getHeader() must return a PostActionListener, or this cast throws
                // ClassCastException.
                PostMenu menu = new PostMenu(post, (PostActionListener) getHeader());
                binding.setViewModel(menu);
                // Applies the new view model immediately, so the row shows this post before layout
                // instead of on the next frame.
                binding.executePendingBindings();
            }
        }
    }
}
