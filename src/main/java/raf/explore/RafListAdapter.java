/*
 * Paging adapter of Raf entries, each drawn with a profile header layout that holds a nested
 * ItemListAdapter. Binding builds a RafItemViewModel from the entry and from the header object,
 * which is cast to RafItemListener.
 */
package raf.explore;

import app.ui.base.LoadStateWrapperAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.Raf;

import app.databinding.ProfileHeaderBinding;

import app.filter.ItemViewModel;

import app.raf.RafItemViewModel;

import app.ui.base.BindingViewHolder;

public class RafListAdapter extends LoadStateWrapperAdapter {
    private ItemViewModel.ItemActionListener listener;

    RafListAdapter() {
        super(Raf.DIFF_CALLBACK);
    }

    @Override
    protected RafViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RafViewHolder(ProfileHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected RafViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public class RafViewHolder extends BindingViewHolder {
        private final ProfileHeaderBinding binding;

        RafViewHolder(ProfileHeaderBinding profile) {
            super(profile.getRoot());
            binding = profile;
            ItemListAdapter adapter = new ItemListAdapter();
            // The nested adapter gets the listener held when this holder is created; a later
            // setListener call does not reach holders already made.
            adapter.setListener(listener);
            profile.itemList.setHasFixedSize(true);
            profile.itemList.setAdapter(adapter);
        }

        @Override
        public void bindPosition(int position) {
            Raf raf = (Raf) RafListAdapter.this.getItem(position);
            // A null entry binds nothing, leaving the holder's earlier model in place.
            if( raf != null ) {
                // The header is cast to RafItemListener, so it must implement that interface or
                // this throws ClassCastException.
                RafItemViewModel model = new RafItemViewModel(raf,
                        (RafItemViewModel.RafItemListener) RafListAdapter.this.getHeader());
                binding.setViewModel(model);
                binding.executePendingBindings();
            }
        }
    }

    void setListener(ItemViewModel.ItemActionListener listener) {
        this.listener = listener;
    }
}
