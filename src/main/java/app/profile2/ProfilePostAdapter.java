/*
 * A paged recycler adapter for a profile's posts, overriding PagingRecyclerAdapter's two holder
 * factories. The empty holder binds nothing. Each post row binds a fresh PostMenuOptions built
 * from the post at its position, with the adapter's header as the action listener.
 */
package app.profile2;

import app.feed.post.PostActionListener;
import app.databinding.ExpandableCardBinding;
import app.databinding.SimpleInflatedBinding;
import app.ui.base.BindingViewHolder;
import app.ui.base.PagingRecyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylera.raf.data.model.post.ResponsePost;

public class ProfilePostAdapter extends PagingRecyclerAdapter {

    /**
     * Its inflated layout never changes, so bindPosition is empty.
     */
    static class HeaderHolder extends BindingViewHolder {

        HeaderHolder(SimpleInflatedBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindPosition(int position) {
        }
    }

    public class ProfilePostHolder extends BindingViewHolder {

        private final  ExpandableCardBinding binding;

        ProfilePostHolder(final ExpandableCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        @Override
        public void bindPosition(int position) {

            // A null item leaves the row's previous binding in place.
            ResponsePost.Post post = (ResponsePost.Post) ProfilePostAdapter.this.getItem(position);
            if (post != null) {
                // A new view model is made on every bind. getHeader() must return a
                // PostActionListener, or the cast fails.
                final PostMenuOptions postHolder = new PostMenuOptions(post, (PostActionListener)  ProfilePostAdapter.this.getHeader());
                binding.setViewModel(postHolder);
                // Applies the binding now, not on the next frame, so a recycled row does not
                // briefly show its old post.
                binding.executePendingBindings();
            }
        }
    }

    public ProfilePostAdapter(PostActionListener postActionListener, View.OnClickListener onClickListener) {
        super(postActionListener, onClickListener);
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(SimpleInflatedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ProfilePostHolder(ExpandableCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
