package app.stats;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import androidx.annotation.NonNull;
import androidx.databinding.m_2;
import androidx.databinding.n_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.ResponseStat;

public class StatsViewModel extends BaseViewModel {

    private final m_2 totalTime = new m_2();
    private final m_2 totalWord = new m_2();
    private final m_2 totalSelectedEpisode = new m_2();
    private final n_2 totalComment = new n_2();
    private final n_2 totalCount = new n_2();
    private final int id;
    private final n_2 type;

    /**
     * Runs once, from the constructor. On success it clears loading, then pushes totals and the
     * three lists to the owner.
     */
    private synchronized void loadStats() {
        getDisposables().a (
                getDispatcher().getStats(id ,type.d())
                        .r(Schedulers.io())
                        .m(AndroidSchedulers.mainThread())
                        .s(new ApiErrorHandler() {
                            @Override
                            protected void handleSuccess(Object value) {
                                onStatsLoaded((ResponseStat) value);
                            }

                            protected void onStatsLoaded(ResponseStat value) {
                                setLoading(false);
                                applyStats(value);
                            }
                        })
        );

    }

    private void applyStats(ResponseStat value) {
        totalTime.e(value.getTotalTime());
        totalWord.e(value.getTotalWord());
        totalComment.e(value.getTotalComment());
        totalCount.e(value.getTotalCount());
        totalSelectedEpisode.e(value.getTotalSelectedEpisode());
        ((StatsView) getOwner()).showCategories(value.getCategories());
        ((StatsView) getOwner()).showRatings(value.getRatings());
        ((StatsView) getOwner()).showCountries(value.getCountries());

    }

    public n_2 getType() {
        return type;
    }

    public n_2 getTotalComment() {
        return totalComment;
    }

    public n_2 getTotalCount() {
        return totalCount;
    }

    public m_2 getTotalSelectedEpisode() {
        return totalSelectedEpisode;
    }

    public m_2 getTotalTime() {
        return totalTime;
    }

    public m_2 getTotalWord() {
        return totalWord;
    }

    /**
     * Loading starts at the end of the constructor, so id and type must be assigned before
     * loadStats().
     */
    private StatsViewModel(int type, int id) {
        super();
        this.id = id;
        this.type = new n_2(type);
        loadStats();
    }

    public static class StatsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final int id;
        private final int type;

        /**
         * The argument order is type then id, the same as the view model constructor.
         */
        StatsViewModelFactory(int type, int id) {
            this.id = id;
            this.type = type;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds a StatsViewModel.
            return (T) new StatsViewModel(type, id);
        }
    }
}
