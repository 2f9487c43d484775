/*
 * Handles a click on one cast row. onPersonClick passes the cast's Person to the listener it was
 * built with, and does nothing when the cast has no person.
 */
package app.detail;

import com.sylera.raf.data.model.Cast;
import com.sylera.raf.data.model.Person;

public class CastItemViewModel {

    private final Cast cast;
    private final OnPersonClickListener listener;

    CastItemViewModel(Cast cast, OnPersonClickListener listener) {
        this.cast = cast;
        this.listener = listener;
    }

    public void onPersonClick() {
        if (cast.getPerson() != null) {
            listener.onPersonClick(cast.getPerson());
        }
    }

    public interface OnPersonClickListener {

        void onPersonClick(Person person);
    }
}
