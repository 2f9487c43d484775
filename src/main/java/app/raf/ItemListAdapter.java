/*
 * Recycler adapter that inflates an action card for each entry and binds it to a new ItemViewModel
 * built from that Item and the shared listener. Item count and items come from the base adapter's
 * list.
 */
package app.raf;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.base.Item;

import app.databinding.ActionCardBinding;
import app.filter.ItemViewModel;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

public class ItemListAdapter extends BaseRecyclerAdapter {
    /**
     * Null until setListener; whatever is held at bind time goes to each new view model.
     */
    private RafItemViewModel.RafItemListener listener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActionCardBinding binding = ActionCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    public void setListener(RafItemViewModel.RafItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts the base list directly, so the adapter shows exactly those entries.
        return getItems().size();
    }

    class ItemViewHolder extends BindingViewHolder {
        private final ActionCardBinding binding;

        ItemViewHolder(ActionCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int pos) {

            // Assumes every entry in the base list is an Item; anything else throws here.
            Item item = (Item) getItems().get(pos);

            // A fresh view model per bind, so a recycled card never keeps the previous item's
            // model.
            ItemViewModel viewModel = new ItemViewModel(item, listener);
            binding.setActionModel(viewModel);
            // Applies the binding at once so a recycled card does not show old values for a frame.
            binding.executePendingBindings();
        }
    }
}
