/*
 * Turns a paged list of chat items into three kinds of rows: sent messages, received messages and
 * date labels. getItemViewType swaps the base type 4 for the MessageList item's own type, and
 * createItemViewHolder picks a holder from that number. Each holder's bindPosition reads its item
 * from the adapter and builds view models that carry the post and item listeners stored on the
 * adapter. Those listeners are read at bind time, so they should be set before rows bind.
 */
package chat;

import app.ui.base.BindingViewHolder;
import app.ui.base.PagingRecyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.message.Message;
import com.sylera.raf.data.model.message.MessageDate;
import com.sylera.raf.data.model.message.MessageList;
import com.sylera.raf.data.model.post.ResponsePost;

import app.databinding.DetailItemBindingBase;
import app.databinding.DualOptionBinding;
import app.databinding.TextItemBinding3;

import app.message.ItemViewModel;
import app.message.MessageViewModel;
import app.message.PostViewModel;

public class ChatAdapter extends PagingRecyclerAdapter {
    /**
     * Passed unchanged into every MessageViewModel built for a sent or received row.
     */
    private final String chatId;
    private PostViewModel.PostListener postListener;
    private ItemViewModel.ItemListener itemListener;

    ChatAdapter(String chatId, MessageViewModel.MessageCallbacks msgCallbacks, View.OnClickListener retryClickListener) {
        super(msgCallbacks, retryClickListener);
        this.chatId = chatId;
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup viewGroup,
                                                      int i) {
        // The empty state is a bare View with no layout, and its holder binds nothing.
        return new PlaceholderHolder(new View(viewGroup.getContext()));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Types 1001, 1003 and 1005 go to the sent holder and 1002, 1004 and 1006 to the received
        // holder. Any other type falls through to DateHolder, whose bind casts the item to
        // MessageDate.
        if (i == 1001 || i == 1003 || i == 1005) {
            return new SentMessageHolder(DetailItemBindingBase.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        if (i == 1002 || i == 1004 || i == 1006) {
            return new ReceivedMessageHolder(DualOptionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        return new DateHolder(TextItemBinding3.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public void setPostListener(PostViewModel.PostListener postListener) {
        this.postListener = postListener;
    }

    public void setItemListener(ItemViewModel.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemViewType(int i) {
        int itemViewType = super.getItemViewType(i);
        // Only base type 4 is refined. For example, base type 4 with a MessageList whose getType
        // returns 1003 gives 1003, which makes a SentMessageHolder. Every other base type is
        // returned as it is.
        return itemViewType == 4 ? ((MessageList) getItem(i)).getType() : itemViewType;
    }

    public static class PlaceholderHolder extends BindingViewHolder {
        PlaceholderHolder(View view) {
            super(view);
        }

        @Override
        public void bindPosition(int i) {
        }
    }

    public class SentMessageHolder extends BindingViewHolder {
        private final DetailItemBindingBase binding;

        public SentMessageHolder(DetailItemBindingBase detailItemBindingBase) {
            super(detailItemBindingBase.getRoot());
            this.binding = detailItemBindingBase;
        }

        @Override
        public void bindPosition(int i) {
            Message message = (Message) getItem(i);
            if (message != null) {
                // The header object is cast to MessageCallbacks. The true flag marks the message
                // as sent, and the position is passed along with it.
                MessageViewModel messageViewModel = new MessageViewModel(message, (MessageViewModel.MessageCallbacks) getHeader(), true, ChatAdapter.this.chatId, i);
                this.binding.setMessageModel(messageViewModel);
                // Content type 1 adds a post model and types 2 to 4 add an item model. Any other
                // type sets only the message model.
                if (message.getContentType().intValue() == 1) {
                    this.binding.setPostModel(new PostViewModel(message.getContentObject(ResponsePost.Post.class), ChatAdapter.this.postListener));
                } else if (message.getContentType().intValue() == 2 || message.getContentType().intValue() == 3 || message.getContentType().intValue() == 4) {
                    this.binding.setItemModel(new ItemViewModel(message.getContentObject(Item.class), ChatAdapter.this.itemListener));
                }
                // Bindings are applied during the bind, so a recycled row does not briefly show
                // the data of its previous item.
                this.binding.executePendingBindings();
            }
        }
    }

    public class ReceivedMessageHolder extends BindingViewHolder {
        private final DualOptionBinding binding;

        public ReceivedMessageHolder(DualOptionBinding dualOptionBinding) {
            super(dualOptionBinding.getRoot());
            this.binding = dualOptionBinding;
        }

        @Override
        public void bindPosition(int i) {
            Message message = (Message) getItem(i);
            if (message != null) {
                // Same steps as the sent holder, except the flag is false and the three models go
                // to the option A, B and C slots.
                MessageViewModel messageViewModel = new MessageViewModel(message, (MessageViewModel.MessageCallbacks) getHeader(), false, ChatAdapter.this.chatId, i);
                this.binding.setOptionAModel(messageViewModel);
                if (message.getContentType().intValue() == 1) {
                    this.binding.setOptionBModel(new PostViewModel(message.getContentObject(ResponsePost.Post.class), ChatAdapter.this.postListener));
                } else if (message.getContentType().intValue() == 2 || message.getContentType().intValue() == 3 || message.getContentType().intValue() == 4) {
                    this.binding.setOptionCModel(new ItemViewModel(message.getContentObject(Item.class), ChatAdapter.this.itemListener));
                }
                this.binding.executePendingBindings();
            }
        }
    }

    public class DateHolder extends BindingViewHolder {
        private final TextItemBinding3 binding;

        public DateHolder(TextItemBinding3 textItemBinding) {
            super(textItemBinding.getRoot());
            this.binding = textItemBinding;
        }

        @Override
        public void bindPosition(int i) {
            // The date string is shown exactly as the MessageDate returns it.
            this.binding.label.setText(((MessageDate) getItem(i)).getDate());
        }
    }
}
