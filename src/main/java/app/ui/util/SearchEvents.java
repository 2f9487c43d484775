/*
 * Turns a SearchView's query listener into an Observable. Subscribing installs the listener and
 * replaces any listener set before it, so only the latest subscriber receives text.
 */
package app.ui.util;

import androidx.appcompat.widget.SearchView;

import io.reactivex.Observable;

public abstract class SearchEvents {

    /**
     * Emits the search view's text on each change and on submit, on the main thread.
     */
    public static Observable<String> observe(SearchView searchView) {
        return Observable.create(emitter -> {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    emitter.onNext(query);
                    // Returning false leaves the SearchView's own default handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    emitter.onNext(newText);
                    return false;
                }
            });
            // On dispose, the listener is removed so the view no longer holds the emitter.
            emitter.setCancellable(() -> searchView.setOnQueryTextListener(null));
        });
    }
}
