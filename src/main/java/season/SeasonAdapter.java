/*
 * RecyclerView adapter for a season list that can create two kinds of row: a header for view type
 * 10, which binds nothing, and a season row for any other type. A season row wraps the
 * Serie.Season at its position in a SeasonItem, together with the fragment's listener. Each season
 * holder keeps its latest SeasonItem, so the fragment can find the holder by adapter position and
 * update the row's observable fields in place.
 */
package season;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;
import app.databinding.PlainItemBinding2;
import app.databinding.ProfileFormBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sylera.raf.data.model.base.Serie;

public class SeasonAdapter extends BaseRecyclerAdapter {

    private SeasonItem.SeasonItemListener listener;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view type 10 is the header row
        if (viewType == 10) {
            PlainItemBinding2 binding = PlainItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        } else {
            // Every view type other than 10 gets the season row layout.
            ProfileFormBinding binding = ProfileFormBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SeasonViewHolder(binding);
        }
    }

    public void setListener(SeasonItem.SeasonItemListener listener) {
        this.listener = listener;
    }

    public class SeasonViewHolder extends BindingViewHolder {
        private SeasonItem seasonItem;
        private final ProfileFormBinding binding;

        SeasonViewHolder(@NonNull ProfileFormBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            // Skips binding while the list is empty; once items exist, the position is not
            // range-checked and the cast assumes a Serie.Season.
            if (getItems().size() == 0) {
                return;
            }
            Serie.Season season = (Serie.Season) getItems().get(position);


            // The position is stored in the item so the episode dialog can report back which row
            // to update.
            seasonItem = new SeasonItem(season, listener, position);
            binding.setViewModel(seasonItem);
            binding.executePendingBindings();
        }

        /**
         * Returns null until the holder has been bound at least once.
         */
        public SeasonItem getSeasonItem() {
            return seasonItem;
        }
    }


    /**
     * Keeps no binding reference, since its bindPosition does nothing.
     */
    public static class HeaderViewHolder extends BindingViewHolder {

        HeaderViewHolder(@NonNull PlainItemBinding2 binding) {
            super(binding.getRoot());

        }

        @Override
        public void bindPosition(int position) {

        }
    }
}
