/*
 * Paged adapter for wish cards built on LoadStateWrapperAdapter. Wish.DIFF_CALLBACK decides which
 * rows change between page submissions. Item rows get WishViewHolder, which binds the wish and the
 * shared view model into the card. The empty state gets a PlaceholderViewHolder that binds
 * nothing.
 */
package app.wish2;

import app.ui.base.BindingViewHolder;
import app.ui.base.LoadStateWrapperAdapter;
import app.databinding.BaseWishCardBinding;
import app.databinding.PlaceholderBinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.Wish;

public class WishAdapter extends LoadStateWrapperAdapter {
    private final WishListViewModel viewModel;

    public static class PlaceholderViewHolder extends BindingViewHolder {
        @Override
        public void bindPosition(int i) {
        }

        public PlaceholderViewHolder(PlaceholderBinding2 binding) {
            super(binding.getRoot());
        }
    }

    protected WishAdapter(WishListViewModel viewModel) {
        // The diff callback lets submitted pages update only the rows whose wishes differ.
        super(Wish.DIFF_CALLBACK);
        this.viewModel = viewModel;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int i) {
        // The card is inflated with the parent but not attached, so RecyclerView can add it
        // itself.
        return new WishViewHolder(BaseWishCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int i) {
        return new PlaceholderViewHolder(PlaceholderBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class WishViewHolder extends BindingViewHolder {
        private final BaseWishCardBinding binding;

        public WishViewHolder(BaseWishCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            Wish wish = (Wish) WishAdapter.this.getItem(position);
            this.binding.setWish(wish);
            // Every card shares the same view model, so clicks bound in the card reach one place.
            this.binding.setViewModel(WishAdapter.this.viewModel);
            // Bindings are applied at once, so a recycled card shows its new wish before it is
            // drawn again.
            this.binding.executePendingBindings();
        }
    }
}
