/*
 * Shows a list of Raf entries with one data-bound row per item, and getItemCount reports the size
 * of the base adapter's list. The listener given to the constructor is shared: every row's
 * RafItemViewModel and every row's nested ItemListAdapter receive it.
 */
package app.detail;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.Raf;

import app.databinding.ProfileHeaderBinding;
import app.raf.ItemListAdapter;
import app.raf.RafItemViewModel;

public class RafListAdapter extends BaseRecyclerAdapter {

    private final RafItemViewModel.RafItemListener listener;

    public RafListAdapter(RafItemViewModel.RafItemListener listener) {
        this.listener = listener;
    }

    public RafItemViewModel.RafItemListener getListener() {
        return listener;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RafHolder(ProfileHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public class RafHolder extends BindingViewHolder {

        private final ProfileHeaderBinding binding;
        /**
         * Created once per holder and reused on every bind; the same instance is attached to
         * itemList again each time.
         */
        private final ItemListAdapter castAdapter;

        RafHolder(ProfileHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            castAdapter = new ItemListAdapter();
            // Runs in the constructor, so the nested adapter gets the listener before any bind.
            castAdapter.setListener(getListener());
        }

        @Override
        public void bindPosition(int position) {
            Raf raf = (Raf) getItems().get(position);
            // A null entry skips binding, so a recycled row keeps showing its previous Raf.
            if (raf != null) {
                RafItemViewModel viewModel = new RafItemViewModel(raf, getListener());
                binding.setViewModel(viewModel);
                // Tells the nested RecyclerView that its size does not depend on its contents,
                // which avoids a relayout when those contents change.
                binding.itemList.setHasFixedSize(true);
                binding.itemList.setAdapter(castAdapter);
                binding.executePendingBindings();
            }
        }
    }
}
