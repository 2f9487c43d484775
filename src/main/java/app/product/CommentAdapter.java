package app.product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.PremiumItemBinding2;
import app.databinding.SimpleRowBindingBase;
import app.feed.PostActionListener;
import app.feed.PostItemPresenter;
import app.ui.base.BindingViewHolder;
import app.ui.base.PagingRecyclerAdapter;

import com.sylera.raf.data.model.post.ResponsePost;

/**
 * The replies under one comment of a post, each row bound to its own presenter that reports to the
 * comment row's listener. The newest reply is item 0.
 */
public class CommentAdapter extends PagingRecyclerAdapter {

    private PostActionListener listener;

    public CommentAdapter() {
        super(null);
    }

    public void setListener(PostActionListener listener) {
        this.listener = listener;
    }

    /**
     * A reply written here goes in front of the ones loaded.
     */
    public void addPost(ResponsePost.Post reply) {
        insertItem(0, reply);
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        SimpleRowBindingBase binding = SimpleRowBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder(binding.getRoot()) {
            @Override
            public void bindPosition(int position) {
            }
        };
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ReplyHolder(PremiumItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class ReplyHolder extends BindingViewHolder {

        private final PremiumItemBinding2 binding;

        ReplyHolder(PremiumItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            binding.setViewModel(new PostItemPresenter((ResponsePost.Post) getItem(position), listener) {
            });
            binding.executePendingBindings();
        }
    }
}
