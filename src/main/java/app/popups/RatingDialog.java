/*
 * Bottom sheet where the user picks a whole-number rating for an item shown by name and image. The
 * starting score comes from the arguments. Moving the bar updates the shown number and the submit
 * button. Submit and clear report through RatingListener only when the result differs from the
 * starting score.
 */
package app.popups;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import app.databinding.RatingItemBinding;
import app.resources2.LayoutIds;
import app.ui.base.BindingBottomSheetFragment;

public class RatingDialog extends BindingBottomSheetFragment<RatingItemBinding, RatingDialog.RatingListener> {


    /**
     * Starting score from the arguments, where 0 means no rating yet; submit and clear compare
     * against it.
     */
    private int score;
    private String imageUrl;
    private String itemName;
    private RatingItemBinding binding;


    public interface RatingListener {
        void onRatingSelected(int rating, boolean broadCast);
    }

    @Override
    public RatingListener getItem() {
        return (RatingListener) super.getItem();
    }


    /**
     * The rating is truncated to an int, so 3.5 shows as 3.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        showRating((int) rating);
    }

    /**
     * With no earlier rating there is nothing to clear, so the sheet closes without a callback;
     * otherwise 0 is reported with broadCast true.
     */
    private void onClearClicked(View view) {
        if (score == 0) {
            dismiss();
            return;
        }
        getItem().onRatingSelected(0, true);
        requireDialog().dismiss();
    }

    private void onSubmitClicked(View view) {
        // An unchanged rating closes the sheet without a callback. Example: score 4 and bar 4.0
        // compare equal, while bar 3.0 sends 3 to the listener.
        if (score == binding.ratingBar.getRating()) {
            requireDialog().dismiss();
            return;
        }
        getItem().onRatingSelected((int) binding.ratingBar.getRating(), true);
        requireDialog().dismiss();
    }

    public static RatingDialog newInstance(int type, String imageUrl, int score, String name) {
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putInt("type", type);
        args.putString("name", name);
        args.putInt("score", score);
        RatingDialog fragment = new RatingDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A positive rating shows its number in place of the image and enables submit; 0 brings the
     * image back and disables submit.
     */
    private void showRating(int rating) {
        if (rating > 0) {
            binding.detailView.setText(String.valueOf(rating));
            binding.detailView.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.INVISIBLE);
            binding.materialButton.setEnabled(true);
        } else {
            binding.materialButton.setEnabled(false);
            binding.detailView.setVisibility(View.INVISIBLE);
            binding.imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the arguments set by newInstance; requireArguments throws if the dialog was
        // created without them.
        imageUrl = requireArguments().getString("imageUrl");
        score = requireArguments().getInt("score");
        itemName = requireArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.t;
    }

    @Override
    protected void onViewBound() {
        binding = getBinding();
        binding.setName(itemName);
        showRating(score);
        // With an earlier score the bar starts there; with none, the clear row is hidden and
        // submit stays disabled until the user picks a value.
        if (score > 0) {
            binding.ratingBar.setRating(score);
        }
        if (score == 0) {
            binding.subtitleView.setVisibility(View.GONE);
            binding.materialButton.setEnabled(false);
        }
        // Listeners are attached after the initial setRating, so setting the starting value does
        // not go through onRatingChanged.
        binding.ratingBar.setOnRatingBarChangeListener(this::onRatingChanged);
        binding.subtitleView.setOnClickListener(this::onClearClicked);
        binding.materialButton.setOnClickListener(this::onSubmitClicked);
        Picasso.get().load(imageUrl).into(binding.imageView);
    }

}
