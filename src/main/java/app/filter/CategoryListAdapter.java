/*
 * Adapter for the filter chip row, whose data is a single FilterState added in the constructor.
 * The fragment changes that state through getFilterState and then notifies position 0. That
 * notification is needed because each bind builds a fresh CategoryItemViewModel from the current
 * state and mode.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.OrderBy;

import app.databinding.ChipGroupBinding;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

public class CategoryListAdapter extends BaseRecyclerAdapter {

    private final CategoryItemViewModel.CategoryActionListener listener;
    /**
     * Layout mode, 1 or 2 as set by the fragment, handed to each chip view model. setMode does not
     * redraw on its own, so the caller must notify the row.
     */
    private int mode;

    public CategoryListAdapter(int mode, CategoryItemViewModel.CategoryActionListener listener) {
        this.mode = mode;
        this.listener = listener;
        addItem(new FilterState());
    }

    public FilterState getFilterState() {
        // Relies on the FilterState added in the constructor staying at index 0.
        return (FilterState) getItems().get(0);
    }

    public class CategoryViewHolder extends BindingViewHolder {

        private final ChipGroupBinding binding;

        public CategoryViewHolder(ChipGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            FilterState filterState = (FilterState) getItems().get(position);
            // A fresh view model is built on each bind, so notifying the row is what pushes state
            // changes into the chips.
            CategoryItemViewModel viewModel = new CategoryItemViewModel(mode, filterState, listener);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(ChipGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * A null category or orderBy means no filter of that kind is chosen.
     */
    public static class FilterState {

        private Category category;
        private OrderBy orderBy;
        private boolean hideAdded;

        public FilterState() {
        }

        public Category getCategory() {
            return category;
        }

        public OrderBy getOrderBy() {
            return orderBy;
        }

        public boolean isHideAdded() {
            return hideAdded;
        }

        public void setHideAdded(boolean hideAdded) {
            this.hideAdded = hideAdded;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        public void setOrderBy(OrderBy orderBy) {
            this.orderBy = orderBy;
        }
    }
}
