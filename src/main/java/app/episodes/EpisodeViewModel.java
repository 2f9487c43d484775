/*
 * Holds a season's episode list and its progress counters for the episode screen. Construction
 * starts the episode fetch at once. Requests run on the io scheduler, results arrive on the main
 * thread, and each subscription is kept in the base class's disposables. A loaded list replaces
 * the previous contents and then calls refresh on the owner, which must implement Refreshable.
 * Progress changes locally through adjustProgress and syncProgress, separately from the server
 * calls that record watched episodes.
 */
package app.episodes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import app.ui.base.BaseViewModel;
import app.network.ApiErrorHandler;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.sylera.raf.data.model.base.Serie;

import java.util.List;

public class EpisodeViewModel extends BaseViewModel {

    private final int seasonId;
    /**
     * Bound to the UI; it is cleared and refilled as a whole on each successful load.
     */
    private final ObservableList episodes = new ObservableArrayList();
    private final ObservableInt progress = new ObservableInt();
    /**
     * Total of addable episodes; it is read only by syncProgress and is not exposed.
     */
    private final ObservableInt addableProgress = new ObservableInt();
    private final ObservableInt totalProgress = new ObservableInt();

    private EpisodeViewModel(int seasonId, int progress, int totalAddableProgress, int totalProgress){
        this.seasonId = seasonId;
        this.progress.set(progress);
        this.addableProgress.set(totalAddableProgress);
        this.totalProgress.set(totalProgress);

        // The request starts inside the constructor, so the fragment sets the owner afterwards,
        // and the owner must be in place when the response arrives.
        loadEpisodes();
    }

    public static class Factory implements ViewModelProvider.Factory {

        private final int seasonId;
        private final int currentProgress;
        private final int addableProgress;
        private final int totalProgress;

        /**
         * Argument order is seasonId, current, addable, total, matching the call in the fragment.
         */
        Factory(int seasonId, int currentProgress, int addableProgress, int totalProgress) {
            this.seasonId = seasonId;
            this.currentProgress = currentProgress;
            this.totalProgress = totalProgress;
            this.addableProgress = addableProgress;
        }

        @NonNull
        @Override
        public ViewModel create(Class modelClass) {
            return new EpisodeViewModel(seasonId, currentProgress, addableProgress, totalProgress);
        }

        @NonNull
        @Override
        public ViewModel create(Class modelClass, CreationExtras extras) {
            return ViewModelProvider.Factory.super.create(modelClass, extras);
        }
    }

    private void loadEpisodes(){
        setLoading(true);
        getDisposables().add(getDispatcher()
                .getEpisodes(seasonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object response) {
                        //noinspection unchecked
                        onEpisodesLoaded((List<Serie.Episode>) response);
                    }
                    protected void onEpisodesLoaded(List<Serie.Episode> response){
                        episodes.clear();
                        episodes.addAll(response);
                        ((Refreshable)getOwner()).refresh();
                        setLoading(false);
                    }
                }));
    }

    /**
     * Records one episode for the season; the response body goes to an empty handler, so success
     * changes no local state.
     */
    synchronized void updateProgress(int seasonId, int episodeNumber){
       getDisposables().add(getDispatcher()
               .addEpisode(seasonId, episodeNumber)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribeWith(new ApiErrorHandler() {
                   @Override
                   protected void handleSuccess(Object response) {
                       onProgressUpdated((ResponseBody) response);
                   }
                   protected void onProgressUpdated(ResponseBody response){}
               }));
    }

    void addEpisodes(List numbers){
        // The list passed in by the fragment holds season ids, which are sent with the add action.
        getDisposables().add((Disposable) getDispatcher()
                .addSeasons(numbers, "add")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object response) {
                        onEpisodesAdded((ResponseBody) response);
                    }

                    protected void onEpisodesAdded(ResponseBody response) {}
                }));
    }

    public void syncProgress(){
        // Jumps progress to the addable total whatever the earlier count was, for example progress
        // 3 with 10 addable becomes 10.
        progress.set(addableProgress.get());
    }

    /**
     * Steps by exactly one with no lower or upper bound, so a progress of 0 becomes -1 on a
     * decrement.
     */
    public void adjustProgress(boolean isIncremented){
        if (isIncremented)
            progress.set(progress.get() + 1);
        else
            progress.set(progress.get() - 1);
    }

    public ObservableList getEpisodes(){
        return episodes;
    }

    public ObservableInt getProgress(){
        return progress;
    }

    public ObservableInt getTotalProgress(){
        return totalProgress;
    }

}
