/*
 * Fetches the seasons for one id and sends watched updates through the base class's dispatcher.
 * Each request runs on the IO scheduler and delivers its result on the main thread, and every
 * subscription is added to the base class's disposables. Loading starts in the constructor, so it
 * is already running when the factory returns the model. On success the list replaces episodes,
 * the owner is told to enable its menu item, and loading is set to false.
 */
package season;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.ui.base.BaseViewModel;
import app.network.ApiErrorHandler;
import okhttp3.ResponseBody;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

public class SeasonViewModel extends BaseViewModel {

    private final ObservableList episodes = new ObservableArrayList();

    private final int seasonId;


    public ObservableList getEpisodes() {
        return episodes;
    }

    void updateSeasonWatched(List<Integer> list, String action) {
        // Errors are left to ApiErrorHandler; on success the ResponseBody goes to handleResponse.
        getDisposables().add(getDispatcher().addSeasons(list, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object dataResult) {
                        final ResponseBody body = (ResponseBody) dataResult;
                        handleResponse(body);

                    }

                    protected void handleResponse(ResponseBody obj) {

                    }
                }));
    }


    private void loadEpisodes() {
        getDisposables().add(getDispatcher().getSeasons(seasonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object dataResult) {

                        final List list = (List) dataResult;
                        updateEpisodes(list);

                    }

                    protected void updateEpisodes(List list) {
                        // The list is cleared before adding, so each result replaces the previous
                        // one rather than being appended.
                        episodes.clear();
                        episodes.addAll(list);
                        ((SeasonMenuView) getOwner()).enableMenuItem();
                        // This value is what the fragment checks if its menu is created after
                        // loading has finished.
                        setLoading(false);
                    }


                }));
    }


    /**
     * Private, so instances come only from SeasonViewModelFactory.
     */
    private SeasonViewModel(int seasonId) {

        this.seasonId = seasonId;
        loadEpisodes();
    }






    public static class SeasonViewModelFactory implements ViewModelProvider.Factory {

        private final int seasonId;


        SeasonViewModelFactory(int seasonId) {

            this.seasonId = seasonId;
        }

        @NonNull
        @Override
        public ViewModel create(@NonNull Class aClass) {
            return new SeasonViewModel(seasonId);
        }


    }


}
