/*
 * Starts the movie request as soon as it is built, then fills the cast list and asks for the
 * rating once the movie arrives.
 */
package detailmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.base.Movie;

import app.detail.ItemDetailBase;
import app.network.ApiErrorHandler;

/**
 * View model of MovieFragment: loads the movie once, like BookViewModel, with its cast (the list
 * the movie binding shows) and its IMDb rating.
 */
public class DetailViewModel extends ItemDetailBase {
    private final ObservableList items = new ObservableArrayList();

    public DetailViewModel(Item item, boolean enabled) {
        super(item, enabled);
        // Runs after super, which must already hold the item whose id the request uses.
        loadMovie();
    }

    private void loadMovie() {
        getDisposables().add(getDispatcher().getMovie(getItemData().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler<Movie>() {
            @Override
            protected void handleSuccess(Movie movie) {
                // A movie without cast or without an IMDb id still binds; only the matching step
                // is skipped.
                if (movie.getCast() != null) {
                    items.addAll(movie.getCast());
                }
                if (movie.getImdbId() != null) {
                    loadRatingSummary(movie.getImdbId());
                }
                // Bound last, after the cast is in the list and the rating request is on its way.
                bindItem(movie);
            }
        }));
    }

    public ObservableList getItems() {
        return items;
    }
}
