/*
 * Nested list of a goal's raf items, using a header card for view type 10 and an action card for
 * any other type. Action cards bind each item's content object into an ItemViewModel with the item
 * callback, while header cards only toggle their right image and forward card taps to the click
 * listener. Both holders resize their image view from dp to pixels once, in the constructor, so
 * binding does not repeat the layout change.
 */
package goal.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ActionCardBinding;
import app.databinding.ImageCardBinding2;
import app.filter.ItemViewModel;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;
import util.DimensionUtils;

import com.sylera.raf.data.model.Raf;

public class RafItemsAdapter extends BaseRecyclerAdapter {
    private final ItemViewModel.ItemActionListener rafCallback;
    private final View.OnClickListener onClickListener;

    public RafItemsAdapter(ItemViewModel.ItemActionListener rafCallback, View.OnClickListener onClickListener) {
        this.rafCallback = rafCallback;
        this.onClickListener = onClickListener;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from the base adapter; 10 is the only value that gets the header
        // card.
        if (viewType == 10) return new RafHeaderHolder(ImageCardBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        else return new RafItemHolder(ActionCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @Override
    public int getItemCount() {
        // An empty list still reports 2 rows, e.g. 0 items give 2 rows while 3 items give 3.
        return getItems().size() > 0 ? getItems().size() : 2;
    }

    class RafItemHolder extends BindingViewHolder {

        private final ActionCardBinding binding;

        public RafItemHolder(ActionCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The cast relies on the avatar's layout params being ConstraintLayout ones; the size
            // is fixed at 75 by 107 dp, converted to pixels for the device density.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.avatarView.getLayoutParams();
            layoutParams.width = DimensionUtils.dpToPx(binding.avatarView.getContext(), 75.0F);
            layoutParams.height = DimensionUtils.dpToPx(binding.avatarView.getContext(), 107.0F);
            binding.avatarView.setLayoutParams(layoutParams);
        }


        @Override
        public void bindPosition(int position) {
            Raf.RItem item = (Raf.RItem) RafItemsAdapter.this.getItems().get(position);
            // A new ItemViewModel is made on each bind so the card never keeps the previous item's
            // model.
            ItemViewModel itemViewModel = new ItemViewModel(item.getContentObject(), rafCallback);
            binding.setActionModel(itemViewModel);

            // A content object without an id gets its icon made visible. Any other content
            // object gets it hidden.
            if (item.getContentObject().getId() == null) binding.iconView.setVisibility(View.VISIBLE);
            else binding.iconView.setVisibility(View.GONE);
            binding.executePendingBindings();
        }
    }

    class RafHeaderHolder extends BindingViewHolder {

        private final ImageCardBinding2 binding;

        public RafHeaderHolder(ImageCardBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;

            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.leftImage.getLayoutParams();
            layoutParams.width = DimensionUtils.dpToPx(binding.leftImage.getContext(), 70.0F);
            layoutParams.height = DimensionUtils.dpToPx(binding.leftImage.getContext(), 100.0F);
            binding.leftImage.setLayoutParams(layoutParams);
        }


        @Override
        public void bindPosition(int position) {
            // Only the first row shows the right image.
            if (position != 0) {
                binding.rightImage.setVisibility(View.GONE);
            } else {
                binding.rightImage.setVisibility(View.VISIBLE);
            }

            // Card taps go to the listener given by the parent adapter.
            binding.cardView.setOnClickListener(onClickListener);
            binding.executePendingBindings();
        }
    }

}
