/*
 * View model for one season row. It copies the season's number and episode counts into observables
 * for the binding, and keeps the Serie.Season and the row position. toggleWatched switches the
 * season between no episodes and all addable episodes, updating both the observable and the model
 * before it tells the listener. openEpisodeDialog passes the current counts and the position to
 * the listener. A season with zero total episodes ignores both actions.
 */
package season;

import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.base.Serie;

public class SeasonItem {
    /**
     * Set once from the season here; later changes show only when code sets them, as the fragment
     * does.
     */
    private final ObservableInt seasonNumber, totalAddable, totalEpisodes, currentEpisode;

    private final Serie.Season season;
    private final SeasonItemListener listener;
    private final int position;

    SeasonItem(Serie.Season season, SeasonItemListener listener, int position) {
        this.seasonNumber = new ObservableInt(season.getSeasonNumber());
        this.totalAddable = new ObservableInt(season.getTotalAddableEpisode());
        this.totalEpisodes = new ObservableInt(season.getTotalEpisode());
        this.currentEpisode = new ObservableInt(season.getCurrentEpisode());
        this.season = season;
        this.position = position;
        this.listener = listener;
    }

    public ObservableInt getCurrentEpisode() {
        return currentEpisode;
    }

    public Serie.Season getSeason() {
        return season;
    }

    public ObservableInt getSeasonNumber() {
        return seasonNumber;
    }

    public ObservableInt getTotalAddable() {
        return totalAddable;
    }

    public ObservableInt getTotalEpisodes() {
        return totalEpisodes;
    }

    public interface SeasonItemListener {
        void showEpisodeDialog(int seasonId, int seasonNumber, int episode, int totalEpisodeAddable, int totalEpisode, int position);

        void onSeasonToggled(int seasonId, boolean add);
    }


    public void toggleWatched() {
        if (totalEpisodes.get() == 0) {
            return;
        }
        final boolean add;

        // At or above the addable count counts as fully watched. For example, 10 of 10 resets to 0
        // and sends add false, while 4 of 10 goes to 10 and sends add true.
        if (currentEpisode.get() >= totalAddable.get()) {
            currentEpisode.set(0);
            season.setCurrentEpisode(0);
            add = false;
        } else {
            currentEpisode.set(totalAddable.get());
            season.setCurrentEpisode(totalAddable.get());
            add = true;
        }

        listener.onSeasonToggled(season.getId(), add);
    }

    public void openEpisodeDialog() {
        if (totalEpisodes.get() == 0) {
            return;
        }
        // The position lets the dialog's results be applied back to this row.
        listener.showEpisodeDialog(season.getId(), season.getSeasonNumber(), currentEpisode.get(), totalAddable.get(), totalEpisodes.get(), position);
    }


}
