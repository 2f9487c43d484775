/*
 * Row model for logs that point at a target item, which LogAdapter uses for types 100 to 102. The
 * constructor copies the actor's fields and the target's image and name into observables for data
 * binding. A click on the target writes a content type, derived from the log type, onto the target
 * and opens it through the ItemListener.
 */
package app.feed4;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.Log;

public class TargetItemViewModel {
    private final Log log;
    private final FollowItemViewModel.ItemListener listener;

    private final ObservableInt type;
    private final ObservableField username;
    private final ObservableField timestamp;
    private final ObservableField imageSm;
    private final ObservableField targetImage;
    private final ObservableField targetName;
    private final ObservableField color = new ObservableField();
    private final ObservableInt tier;
    private final ObservableBoolean hasPremium = new ObservableBoolean();

    TargetItemViewModel(@NonNull Log log, @NonNull FollowItemViewModel.ItemListener listener) {
        this.log = log;
        this.listener = listener;

        timestamp = new ObservableField(log.getTimestamp());
        imageSm = new ObservableField(log.getActor().getImageSm());
        targetImage = new ObservableField(log.getTarget().getImageUrl());
        // A null or empty name falls back to the original name; for example, a name of "" shows
        // the original name.
        if (log.getTarget().getName() != null && !log.getTarget().getName().isEmpty())
            targetName = new ObservableField(log.getTarget().getName());
        else
            targetName = new ObservableField(log.getTarget().getOriginalName());

        username = new ObservableField(log.getActor().getUsername());
        color.set(log.getActor().getColor());
        hasPremium.set(log.getActor().getHasPremium());
        type = new ObservableInt(log.getType());
        tier = new ObservableInt(log.getActor().getRgbTier());
    }

    public void onProfileClick() {
        // The actor id is boxed into an Integer for onProfileOpen, which the other row models do
        // not use.
        listener.onProfileOpen(log.getActor().getId(), log.getActor().getUsername(), log.getActor().getImageSm(), log.getActor().getImageLand());
    }

    public void onTargetClick() {
        int contentType;
        // Log type 100 gives content type 0, 101 gives 1, and any other type gives 2.
        if (log.getType() == 100) {
            contentType = 0;
        } else if (log.getType() == 101) {
            contentType = 1;
        } else {
            contentType = 2;
        }
        // This changes the target object held by the Log itself, so the value stays on it after
        // the click.
        log.getTarget().setContentType(contentType);
        listener.onItemOpen(log.getTarget());
    }

    public ObservableField getColor() {
        return color;
    }

    public ObservableBoolean getHasPremium() {
        return hasPremium;
    }

    public ObservableField getTargetImage() {
        return targetImage;
    }

    public ObservableField getTargetName() {
        return targetName;
    }

    public ObservableField getImageSm() {
        return imageSm;
    }

    public ObservableInt getRgbTier() {
        return tier;
    }

    public ObservableField getTimestamp() {
        return timestamp;
    }

    public ObservableField getUserName() {
        return username;
    }

    /**
     * Returns the same observable as getTargetName.
     */
    public ObservableField getRankName() {
        return targetName;
    }
}
