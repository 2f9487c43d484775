/*
 * Loads account statistics for one id and type as soon as it is built, fetching on an IO thread
 * and taking the result on the main thread. The result fills the observable totals and is then
 * pushed to the owner, as a StatsView, through its three show methods. Instances are only made by
 * StatsViewModelFactory, since the constructor is private. The owner is cast when the result
 * arrives, so setOwner must have been called by then. Because delivery goes through the
 * main-thread scheduler, a model built on the main thread receives its result in a later
 * main-thread task.
 */
package app.stats;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.ResponseStat;

public class StatsViewModel extends BaseViewModel {

    private final ObservableField totalTime = new ObservableField();
    private final ObservableField totalWord = new ObservableField();
    private final ObservableField totalSelectedEpisode = new ObservableField();
    private final ObservableInt totalComment = new ObservableInt();
    private final ObservableInt totalCount = new ObservableInt();
    private final int id;
    private final ObservableInt type;

    private synchronized void loadStats() {
        // The subscription goes into the base disposables, so clearing them stops a pending
        // request.
        getDisposables().add (
                getDispatcher().getAccountStats(id ,type.get())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiErrorHandler() {
                            @Override
                            protected void handleSuccess(Object value) {
                                // The handler passes an Object, which is cast to ResponseStat
                                // here.
                                onStatsLoaded((ResponseStat) value);
                            }

                            protected void onStatsLoaded(ResponseStat value) {
                                // Loading is cleared before the fields and the owner are updated.
                                setLoading(false);
                                applyStats(value);
                            }
                        })
        );

    }

    /**
     * Scalar totals are set first; then the three lists go to the owner in the order categories,
     * ratings, countries.
     */
    private void applyStats(ResponseStat value) {
        totalTime.set(value.getTotalTime());
        totalWord.set(value.getTotalWord());
        totalComment.set(value.getTotalComment());
        totalCount.set(value.getTotalCount());
        totalSelectedEpisode.set(value.getTotalSelectedEpisode());
        ((StatsView) getOwner()).showCategories(value.getCategories());
        ((StatsView) getOwner()).showRatings(value.getRatings());
        ((StatsView) getOwner()).showCountries(value.getCountries());

    }

    public ObservableInt getType() {
        return type;
    }

    public ObservableInt getTotalComment() {
        return totalComment;
    }

    public ObservableInt getTotalCount() {
        return totalCount;
    }

    public ObservableField getTotalSelectedEpisode() {
        return totalSelectedEpisode;
    }

    public ObservableField getTotalTime() {
        return totalTime;
    }

    public ObservableField getTotalWord() {
        return totalWord;
    }

    private StatsViewModel(int type, int id) {
        super();
        this.id = id;
        this.type = new ObservableInt(type);
        // Loading starts in the constructor, so each new model makes one request; a model kept by
        // ViewModelProvider is not reloaded.
        loadStats();
    }

    public static class StatsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final int id;
        private final int type;

        StatsViewModelFactory(int type, int id) {
            this.id = id;
            this.type = type;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Builds the model with the type and id given to the factory; the fragment asks for
            // StatsViewModel.class.
            return (T) new StatsViewModel(type, id);
        }
    }
}
