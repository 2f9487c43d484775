/*
 * Paged item adapter that picks one of two row layouts from the layout type and binds each loaded
 * Item to an ItemViewModel. That view model's callbacks go to the object set as header. Row types
 * that the base class reports as nonzero pass through unchanged, and empty rows use
 * PlaceholderViewHolder.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sylera.raf.data.model.base.Item;

import app.databinding.ActionItemBinding;
import app.databinding.BasicLayoutBinding;
import app.databinding.ToolbarBinding;
import app.ui.base.BindingViewHolder;
import app.ui.base.LoadStateWrapperAdapter;

public class ItemListAdapter extends LoadStateWrapperAdapter {

    public class OtherViewHolder extends BindingViewHolder {

        private final ActionItemBinding binding;

        OtherViewHolder(ActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            // A null item skips binding, so the row keeps whatever it was last bound to.
            Item data = (Item) getItem(position);
            if (data != null) {
                // The header must implement ItemActionListener; the fragment passes itself through
                // setHeader.
                ItemViewModel viewModel = new ItemViewModel(data, (ItemViewModel.ItemActionListener)getHeader());
                binding.setViewModel(viewModel);
                binding.executePendingBindings();
            }
        }
    }

    public class ItemViewHolder extends BindingViewHolder {
        private final ToolbarBinding binding;
        ItemViewHolder(ToolbarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            Item data = (Item) getItem(position);
            if (data != null) {
                ItemViewModel viewModel = new ItemViewModel(data, (ItemViewModel.ItemActionListener)getHeader());
                binding.setViewModel(viewModel);
                binding.executePendingBindings();
            }
        }
    }

    @Override
    protected BindingViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewTypeItem gets the toolbar binding; every other type, including viewTypeOther, gets
        // the action-item binding.
        if(viewType == viewTypeItem)
            return new ItemViewHolder(ToolbarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return new OtherViewHolder(ActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Only getItemViewType reads this field, so after changing it the rows must be rebound to
     * switch layout.
     */
    private int layoutType;

    public static int viewTypeItem = 1;
    public static int viewTypeOther = 2;

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return new PlaceholderViewHolder(BasicLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public ItemListAdapter(int layoutType) {
        super(Item.DIFF_CALLBACK);
        this.layoutType = layoutType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public int getItemViewType(int position) {
        // A base type of 0 marks a plain item row and is mapped by layout: layoutType 1 gives 1,
        // and any other value gives 2. A nonzero base type is returned as is.
        return super.getItemViewType(position) == 0 ? layoutType == 1 ? viewTypeItem : viewTypeOther : super.getItemViewType(position);
    }
}
