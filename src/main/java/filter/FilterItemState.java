/*
 * Binding state for one filter row. It mirrors the four type flags of a SortFilter in observable
 * booleans and forwards user actions to the listener. toggleFilter flips one flag on the
 * SortFilter in place, copies the new value into the matching observable, and reports a key and
 * the new value. onItemClick hands the whole filter to onItemSelected. The SortFilter is shared,
 * not copied, so its holder sees every change.
 */
package filter;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class FilterItemState {
    private final Listener listener;
    private final ObservableBoolean bookObservable;
    private final SortFilter filter;
    private final ObservableBoolean independentObservable;
    private final ObservableBoolean movieObservable;
    private final ObservableBoolean serieObservable;
    /**
     * Wraps the filter object itself; it is set once here and not updated by toggleFilter.
     */
    private final ObservableField selectionObservable;

    public interface Listener {
        void onFilterToggled(View view, int type, String key, boolean enabled);

        void onItemSelected(View view, SortFilter sortFilter);

        void onLimitReached();
    }

    public FilterItemState(SortFilter sortFilter, Listener listener) {
        this.listener = listener;
        this.filter = sortFilter;
        this.movieObservable = new ObservableBoolean(sortFilter.getMovieEnabled());
        this.serieObservable = new ObservableBoolean(sortFilter.getSerieEnabled());
        this.bookObservable = new ObservableBoolean(sortFilter.getBookEnabled());
        this.independentObservable = new ObservableBoolean(sortFilter.getIndependentEnabled());
        this.selectionObservable = new ObservableField(sortFilter);
    }

    public ObservableField getSelectionObservable() {
        return this.selectionObservable;
    }

    public ObservableBoolean getBookObservable() {
        return this.bookObservable;
    }

    public ObservableBoolean getIndependentObservable() {
        return this.independentObservable;
    }

    public ObservableBoolean getMovieObservable() {
        return this.movieObservable;
    }

    public ObservableBoolean getSerieObservable() {
        return this.serieObservable;
    }

    public void onItemClick(View view) {
        this.listener.onItemSelected(view, this.filter);
    }

    // The type selects movie (0), serie (1), book (2) or independent (3).
    public synchronized void toggleFilter(View view, int type, boolean checked) {
        String key;
        boolean enabled;
        // When exactly one type is enabled and checked is true, nothing changes and only
        // onLimitReached fires. For example, with only movie on, toggleFilter(v, 1, true) stops
        // here, while toggleFilter(v, 1, false) turns serie on, making the count 2.
        if (this.filter.countEnabled() == 1 && checked) {
            this.listener.onLimitReached();
            return;
        }
        // Each branch inverts the stored flag instead of using checked, then reads it back, so the
        // observable and the reported value both match the filter.
        if (type == 0) {
            this.filter.setMovieEnabled(!this.filter.getMovieEnabled());
            this.movieObservable.set(this.filter.getMovieEnabled());
            key = "home_show_movie";
            enabled = this.filter.getMovieEnabled();
        } else if (type == 1) {
            this.filter.setSerieEnabled(!this.filter.getSerieEnabled());
            this.serieObservable.set(this.filter.getSerieEnabled());
            key = "home_show_serie";
            enabled = this.filter.getSerieEnabled();
        } else if (type == 2) {
            this.filter.setBookEnabled(!this.filter.getBookEnabled());
            this.bookObservable.set(this.filter.getBookEnabled());
            key = "home_show_book";
            enabled = this.filter.getBookEnabled();
        } else if (type != 3) {
            // A type outside 0 to 3 throws here before any flag changes, so the listener is not
            // called.
            throw new IllegalStateException("Unexpected value: " + type);
        } else {
            this.filter.setIndependentEnabled(!this.filter.getIndependentEnabled());
            this.independentObservable.set(this.filter.getIndependentEnabled());
            key = "home_show_independent";
            enabled = this.filter.getIndependentEnabled();
        }
        // Fires only after a successful flip and carries the new state; for example, turning book
        // off reports key "home_show_book" with false.
        this.listener.onFilterToggled(view, type, key, enabled);
    }
}
