package itemrating;

import android.os.Bundle;
import android.view.View;

import app.databinding.FragmentItemRatingBinding;
import app.detail.ItemDetailBase;
import app.resources2.LayoutIds;
import app.ui.base.BaseFragment;

/**
 * The item's rating, opened from the detail screen's options: a ten-star bar whose score the
 * detail screen's model sends, and the item's score and number of ratings that it holds.
 */
public class ItemRatingFragment extends BaseFragment<FragmentItemRatingBinding, ItemDetailBase> {

    private ItemDetailBase viewModel;

    public static ItemRatingFragment newInstance(Integer itemId, Integer contentType) {
        Bundle args = new Bundle();
        args.putInt("id", itemId);
        args.putInt("type", contentType);
        ItemRatingFragment fragment = new ItemRatingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The model of the detail screen that opens this one; it must be set before the fragment is
     * shown.
     */
    public void setViewModel(ItemDetailBase viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_item_rating;
    }

    @Override
    public String getTitle() {
        return "ItemRatingScreen";
    }

    @Override
    public ItemDetailBase createArgument() {
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                viewModel.requestRating(String.valueOf((int) rating));
            }
        });
    }
}
