/*
 * Paging adapter for rafs, diffed with Raf.DIFF_CALLBACK. Each raf row is a profile header layout
 * bound to a new RafItemViewModel and holding its own nested ItemListAdapter. The base class's
 * header object is cast to RafItemListener and used as the listener for the card and its nested
 * items. An empty-state holder binds nothing.
 */
package app.raf;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.Raf;

import app.databinding.ContentBinding;
import app.databinding.ProfileHeaderBinding;
import app.ui.base.BindingViewHolder;
import app.ui.base.LoadStateWrapperAdapter;

public class RafListAdapter extends LoadStateWrapperAdapter {

    public RafListAdapter() {
        super(Raf.DIFF_CALLBACK);
    }

    public static class EmptyViewHolder extends BindingViewHolder {
        EmptyViewHolder(ContentBinding binding) {
            super(binding.getRoot());
        }

        /**
         * The empty layout has no data, so nothing is bound.
         */
        @Override
        public void bindPosition(int pos) {
        }
    }


    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        ContentBinding binding = ContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EmptyViewHolder(binding);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ProfileHeaderBinding binding = ProfileHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RafViewHolder(binding);
    }

    public class RafViewHolder extends BindingViewHolder {

        private final ProfileHeaderBinding binding;
        private final ItemListAdapter itemAdapter;

        /**
         * Reads the header in the constructor, so setHeader must run before any holder is created.
         */
        RafViewHolder(ProfileHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // One nested adapter per holder, kept across rebinds.
            itemAdapter = new ItemListAdapter();
            // Throws if the header object is not a RafItemListener.
            itemAdapter.setListener((RafItemViewModel.RafItemListener) getHeader());
        }

        @Override
        public void bindPosition(int pos) {
            Raf item = (Raf) getItem(pos);
            // A null item, as paging can give for a placeholder, leaves the row as it was.
            if (item != null) {
                RafItemViewModel viewModel = new RafItemViewModel(item, (RafItemViewModel.RafItemListener) getHeader());
                binding.setViewModel(viewModel);
                binding.itemList.setHasFixedSize(true);
                // The same nested adapter is attached again on each bind.
                binding.itemList.setAdapter(itemAdapter);
                binding.executePendingBindings();
            }
        }
    }
}
