/*
 * Supplies the two row kinds for the paging adapter: search result rows bound through
 * SearchItemViewModel, and a footer whose button runs the load-more listener. The inner holders
 * read the adapter's items, header and listener directly.
 */
package app.feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BindingViewHolder;
import app.ui.base.PagingRecyclerAdapter;

import com.sylera.raf.data.model.base.Item;

import app.databinding.ActionItemBinding;
import app.databinding.ActionItemBinding2;

public class ItemAdapter extends PagingRecyclerAdapter {

    private final View.OnClickListener loadMoreListener;

    public ItemAdapter(SearchItemViewModel.Listener listener, View.OnClickListener retry, View.OnClickListener loadMoreListener) {
        super(listener, retry);
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed without attaching, since the RecyclerView adds the row view itself.
        return new ItemAdapter.FooterHolder(ActionItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter.ItemHolder(ActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class ItemHolder extends BindingViewHolder {

        private final ActionItemBinding binding;

        ItemHolder(ActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int i) {
            Item item = (Item) getItem(i);

            // A new row model is built on every bind; getHeader must return a
            // SearchItemViewModel.Listener, or the cast throws ClassCastException.
            SearchItemViewModel viewModel = new SearchItemViewModel(item, (SearchItemViewModel.Listener) getHeader());
            binding.setViewModel(viewModel);
            // Applies the binding at once, so a recycled row does not briefly show the previous
            // item's data.
            binding.executePendingBindings();
        }
    }

    public class FooterHolder extends BindingViewHolder {

        private final ActionItemBinding2 binding;

        FooterHolder(ActionItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int i) {
            // FeedFragment passes openSearchResults as this listener.
            binding.actionButton.setOnClickListener(loadMoreListener);
        }
    }
}
