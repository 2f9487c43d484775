/*
 * Fetches a person's movie and series credits once, when the view model is constructed. It exposes
 * the results as observable lists, with two flags that turn true only when the matching list
 * received items. A nested factory lets ViewModelProvider build it with the person it needs.
 */
package app.cast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Person;
import com.sylera.raf.data.model.ResponseCastKnownFor;

public class CastViewModel extends BaseViewModel {
    private final ObservableList movieItems = new ObservableArrayList();
    private final ObservableList seriesItems = new ObservableArrayList();
    private final ObservableBoolean hasMovies = new ObservableBoolean(false);
    private final ObservableBoolean hasSeries = new ObservableBoolean(false);
    private final Person person;

    public ObservableBoolean getHasMovies() {
        return this.hasMovies;
    }

    public ObservableBoolean getHasSeries() {
        return this.hasSeries;
    }

    public ObservableList getMovieItems() {
        return this.movieItems;
    }

    public ObservableList getSeriesItems() {
        return this.seriesItems;
    }

    public CastViewModel(Person person) {
        this.person = person;
        // The request starts in the constructor, so each view model instance loads the credits
        // exactly once.
        loadKnownFor();
    }

    /**
     * create ignores the requested class and always builds a CastViewModel for the stored person.
     */
    public static class CastViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Person person;

        CastViewModelFactory(Person person) {
            this.person = person;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            return (T) new CastViewModel(this.person);
        }
    }

    private void loadKnownFor() {
        // The network call runs on the io scheduler and results arrive on the main thread, where
        // the observable lists and flags are updated. The subscription is kept in the view model's
        // disposables.
        getDisposables().add(getDispatcher().getPersonCredits(this.person.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler<ResponseCastKnownFor>() {
            @Override
            protected void handleSuccess(ResponseCastKnownFor responseCastKnownFor) {
                onKnownForResponse(responseCastKnownFor);
            }

            protected void onKnownForResponse(ResponseCastKnownFor responseCastKnownFor) {
                // A null or empty list leaves its items empty and its flag false. For example, 3
                // movies and null series add 3 movie items, set hasMovies to true and leave
                // hasSeries false.
                if (responseCastKnownFor.getMovies() != null && responseCastKnownFor.getMovies().size() != 0) {
                    CastViewModel.this.movieItems.addAll(responseCastKnownFor.getMovies());
                    CastViewModel.this.hasMovies.set(true);
                }
                if (responseCastKnownFor.getSeries() != null && responseCastKnownFor.getSeries().size() != 0) {
                    CastViewModel.this.seriesItems.addAll(responseCastKnownFor.getSeries());
                    CastViewModel.this.hasSeries.set(true);
                }
                // Loading is cleared here, after both lists have been filled from a successful
                // response.
                CastViewModel.this.setLoading(false);
            }
        }));
    }
}
