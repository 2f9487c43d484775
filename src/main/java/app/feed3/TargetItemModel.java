/*
 * Binds one Log whose target is a content item to the row LogAdapter uses for type 11, including
 * episode and season numbers from the action. It forwards clicks to ItemListener. Values are
 * copied into observables once in the constructor. onTargetClick tags the target with a content
 * type derived from the log type before passing it on, using the same mapping as ContentItemModel.
 */
package app.feed3;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.Log;

public class TargetItemModel {

    private final Log log;
    private final ObservableInt type;
    private final ObservableField timestamp;
    private final ObservableField actorImage;
    private final ObservableField targetName;
    private final ObservableField actorName;
    private final ObservableInt episodeNumber = new ObservableInt();
    private final ObservableInt seasonNumber = new ObservableInt();
    private final ObservableField targetImage;
    private final ContentItemModel.ItemListener listener;
    private final ObservableField color = new ObservableField();
    private final ObservableBoolean hasPremium = new ObservableBoolean();
    private final ObservableInt rgbTier;

    TargetItemModel(Log log, ContentItemModel.ItemListener listener) {
        this.log = log;
        this.listener = listener;
        timestamp = new ObservableField(log.getTimestamp());
        color.set(log.getActor().getColor());
        hasPremium.set(log.getActor().getHasPremium());
        actorImage = new ObservableField(log.getActor().getImageSm());
        // A null action leaves episode and season at 0.
        if (log.getAction() != null) {
            episodeNumber.set(log.getAction().getEpisodeNumber());
            seasonNumber.set(log.getAction().getSeasonNumber());
        }
        // Unlike the action, the target is not null-checked, so a Log without a target throws
        // NullPointerException here.
        targetImage = new ObservableField(log.getTarget().getImageUrl());

        // A null or empty name falls back to getOriginalName().
        if (log.getTarget().getName() != null && !log.getTarget().getName().isEmpty()) {
            targetName = new ObservableField(log.getTarget().getName());
        } else {
            targetName = new ObservableField(log.getTarget().getOriginalName());
        }

        actorName = new ObservableField(log.getActor().getUsername());
        type = new ObservableInt(log.getType());
        rgbTier = new ObservableInt(log.getActor().getRgbTier());
    }

    // maps the log type to the content type of the target: 0, 1 or 2
    private int resolveContentType() {
        // Example: type 11, the only type LogAdapter sends here, gives 1. Type 0 gives 0, and a
        // type in neither list gives 2.
        if (log.getType() == 0 ||
                log.getType() == 3 ||
                log.getType() == 6 ||
                log.getType() == 10) {
            return 0;

        } else if (log.getType() == 1 ||
                log.getType() == 4 ||
                log.getType() == 7 ||
                log.getType() == 11) {
            return 1;
        } else {
            return 2;
        }
    }

    public void onActorClick() {
        listener.onActorClicked(log.getActor().getId(), log.getActor().getUsername(), log.getActor().getImageSm(),
                log.getActor().getImageLand());
    }

    public void onTargetClick() {
        // Sets the content type on the Item inside the Log, so the value stays on that Item after
        // the click. A null target throws NullPointerException here.
        log.getTarget().setContentType(resolveContentType());
        listener.onTargetClicked(log.getTarget());
    }

    public ObservableField getColor4() {
        return color;
    }

    public ObservableInt getEpisodeNumber2() {
        return episodeNumber;
    }

    public ObservableBoolean getHasPremium4() {
        return hasPremium;
    }

    public ObservableField getTargetImage() {
        return targetImage;
    }

    public ObservableField getTargetName() {
        return targetName;
    }

    public ObservableField getActorImage() {
        return actorImage;
    }

    public ObservableInt getRgbTier4() {
        return rgbTier;
    }

    public ObservableInt getSeasonNumber2() {
        return seasonNumber;
    }

    public ObservableField getTimestamp() {
        return timestamp;
    }

    public ObservableInt getType() {
        return type;
    }

    public ObservableField getActorName() {
        return actorName;
    }
}
