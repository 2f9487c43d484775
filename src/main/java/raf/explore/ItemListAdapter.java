/*
 * Recycler adapter showing the base class's items as action cards. Each bind wraps the item at
 * that position in a new ItemDetailFragment model that carries the current listener, then binds it
 * at once.
 */
package raf.explore;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.base.Item;

import app.databinding.ActionCardBinding;

import app.filter.ItemViewModel;

import app.ui.base.BaseRecyclerAdapter;

import app.ui.base.BindingViewHolder;

public class ItemListAdapter extends BaseRecyclerAdapter {
    /**
     * Read at each bind, so a listener set after holders exist still reaches later binds; a null
     * listener is passed on as is.
     */
    private ItemViewModel.ItemActionListener listener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ItemViewHolder(ActionCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setListener(ItemViewModel.ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    class ItemViewHolder extends BindingViewHolder {
        private final ActionCardBinding binding;

        ItemViewHolder(ActionCardBinding cardBinding) {
            super(cardBinding.getRoot());
            this.binding = cardBinding;
        }

        @Override
        public void bindPosition(int position) {
            // Position must be within getItems(); getItemCount() reports that same size.
            Item item = (Item) ItemListAdapter.this.getItems().get(position);
            ItemDetailFragment model = new ItemDetailFragment(item, listener);
            binding.setActionModel(model);
            // executePendingBindings applies the new model right away, so a recycled card does not
            // show the previous item's data for a frame.
            binding.executePendingBindings();
        }
    }
}
