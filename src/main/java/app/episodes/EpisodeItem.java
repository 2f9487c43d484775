/*
 * Wraps one episode as a data-binding view model. Display strings and flags are copied into
 * observable fields when it is constructed, and clicks are routed to the Callback, which also
 * turns the raw air date into display text.
 */
package app.episodes;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.sylera.raf.data.model.base.Serie;

public class EpisodeItem {
    private final Serie.Episode episode;
    private final ObservableBoolean watchedField;
    private final ObservableBoolean addableField;
    private final ObservableField nameText;
    private final ObservableField airDateText;
    private final ObservableField numberText;
    private final Callback listener;

    EpisodeItem(Serie.Episode episode,Callback listener) {
        nameText = new ObservableField(episode.getName());
        numberText = new ObservableField(episode.getEpisodeNumber() + ".");
        watchedField = new ObservableBoolean(episode.getWatched());

        // The Callback decides the date text; the fragment's version yields null for a missing or
        // unparseable date, and the field then holds null.
        airDateText = new ObservableField(listener.formatDate(episode.getAirDate()));
        addableField = new ObservableBoolean(episode.getAddable());

        this.listener = listener;
        this.episode = episode;
    }

    public void onItemClick(){
        listener.onEpisodeNavigate();
    }

    public void onWatchedClick(){
        episode.setWatched(!episode.getWatched());
        // The model flag and the observable are flipped separately, and then the callback receives
        // the new value, so clicking a row that showed unwatched reports true.
        watchedField.set(!watchedField.get());
        listener.onEpisodeWatchedChanged(episode.getEpisodeNumber(), watchedField.get());
    }

    public ObservableField getAirDateText(){
        return airDateText;
    }

    public ObservableField getNameText(){
        return nameText;
    }

    public ObservableField getNumberText(){
        return numberText;
    }

    public ObservableBoolean getAddableField(){
        return addableField;
    }

    public ObservableBoolean getWatchedField(){
        return watchedField;
    }

    /**
     * Implemented by the host screen. formatDate is already called during construction, so it must
     * work before any click happens.
     */
    public interface Callback{
        void onEpisodeWatchedChanged(int episodeNumber, boolean isWatched);
        void onEpisodeNavigate();
        String formatDate(String unformatted);
    }
}
