/*
 * Supplies the draft list's row views to the paging base adapter: a loading row taken from the
 * posts package and a card row for each draft. Each card builds a PostOptionsDialog for its post
 * when bound and hands it to the data binding. A tap then edits the draft and a long press opens
 * the edit and delete menu.
 */
package app.drafts;

import app.drafts.PostOptionsDialog.PostOptionsListener;
import app.posts.PostAdapter.LoadingViewHolder;

import app.databinding.CardItemBinding3;
import app.databinding.LinearTextBinding;

import app.ui.base.BindingViewHolder;
import app.ui.base.PagingRecyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sylera.raf.data.model.post.ResponsePost;

public class PostAdapter extends PagingRecyclerAdapter {

    /**
     * Both arguments go straight to the base adapter; DraftFragment passes itself and its
     * onRefresh method.
     */
    public PostAdapter(PostOptionsListener postListener, View.OnClickListener listener) {
        super(postListener, listener);

    }

    @NonNull
    @Override
    protected BindingViewHolder createEmptyViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new app.posts.PostAdapter.LoadingViewHolder(LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostViewHolder(CardItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    class PostViewHolder extends BindingViewHolder {

        private final CardItemBinding3 binding;
        /**
         * Replaced on each bind with a non-null item, so the click handlers act on the post last
         * bound to this holder.
         */
        private PostOptionsDialog postOptions;


        public PostViewHolder(CardItemBinding3 itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            binding.cardView.setOnClickListener(this::onItemClick);
            binding.cardView.setOnLongClickListener(this::onItemLongClick);
        }

        private void onItemClick(View v) {
            postOptions.editPost(v);
        }

        /**
         * Returning true consumes the long press, so the view treats it as handled and does not
         * also fire the click.
         */
        private boolean onItemLongClick(View v) {
            postOptions.showOptions(v);
            return true;
        }

        @Override
        public void bindPosition(int position) {
            ResponsePost.Post item = (ResponsePost.Post) getItem(position);
            if (item != null) {
                // getHeader() is cast to PostOptionsListener, so the base adapter's header must
                // implement it or the bind throws ClassCastException.
                postOptions = new PostOptionsDialog(item,(PostOptionsListener) getHeader());
                binding.setViewModel(postOptions);
                binding.executePendingBindings();
            }
        }
    }

}
