/*
 * Binds one Log to the generic row layout and routes clicks to ItemListener. The Log's target is a
 * content item, or a user for type 9. The constructor copies values into observables once, and the
 * target fields stay unset when the Log has no target. The getters from getTitle down expose the
 * same observables under a second set of names, so a second layout can bind the same model.
 * onTargetClick writes a content type into the target before handing it on, so the listener
 * receives the item already tagged.
 */
package app.feed3;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.Log;
import com.sylera.raf.data.model.base.Item;

public class ContentItemModel {

    private final Log log;
    private final ObservableInt type;
    private final ObservableField timestamp;
    private final ObservableField actorImage;
    private final ObservableField targetImage = new ObservableField();
    private final ObservableField targetName = new ObservableField();
    private final ObservableField actorName;
    private final ObservableField color = new ObservableField();
    private final ObservableBoolean hasPremium = new ObservableBoolean();
    private final ObservableInt rgbTier;
    private final ItemListener listener;

    ContentItemModel(Log log, ItemListener listener) {
        this.log = log;
        this.listener = listener;
        timestamp = new ObservableField(log.getTimestamp());
        actorImage = new ObservableField(log.getActor().getImageSm());

        // A null target leaves targetImage and targetName at null.
        if (log.getTarget() != null) {
            // type 9 targets a user instead of a content item
            if (log.getType() != 9) {
                targetImage.set(log.getTarget().getImageUrl());
                // A null or empty name falls back to getOriginalName().
                if (log.getTarget().getName() != null && !log.getTarget().getName().isEmpty()) {
                    targetName.set(log.getTarget().getName());
                } else {
                    targetName.set(log.getTarget().getOriginalName());
                }
            } else {
                targetImage.set(log.getTarget().getActor().getImageSm());
                targetName.set(log.getTarget().getActor().getUsername());
            }
        }

        actorName = new ObservableField(log.getActor().getUsername());
        type = new ObservableInt(log.getType());
        color.set(log.getActor().getColor());
        rgbTier = new ObservableInt(log.getActor().getRgbTier());
        hasPremium.set(log.getActor().getHasPremium());
    }

    // maps the log type to the content type of the target: 0, 1 or 2
    private int resolveContentType() {
        // Example: type 10 gives 0, type 4 gives 1, and any type in neither list, such as 12 or 9,
        // gives 2.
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

    /**
     * Type 9 with a target opens that user's profile. Any other type with a target tags the target
     * through resolveContentType and sends it to onTargetClicked. A null target makes the click do
     * nothing.
     */
    public void onTargetClick() {
        if (log.getType() == 9 && log.getTarget() != null) {
            listener.onActorClicked(log.getTarget().getActor().getId(), log.getTarget().getActor().getUsername(),
                    log.getTarget().getActor().getImageSm(), log.getTarget().getActor().getImageLand());
        } else {
            if (log.getTarget() != null) {
                // This sets the value on the Item held by the Log itself, so the content type
                // stays on that Item after the click.
                log.getTarget().setContentType(resolveContentType());
                listener.onTargetClicked(log.getTarget());
            }
        }
    }

    public ObservableField getColor5() {
        return color;
    }

    public ObservableBoolean getHasPremium5() {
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

    public ObservableInt getRgbTier5() {
        return rgbTier;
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

    /**
     * Implemented by LogFragment, which LogAdapter hands to every row model as its header. The ids
     * passed here go on to the profile and post screens.
     */
    public interface ItemListener {
        void onActorClicked(int actorId, String username, String image, String imageLand);

        void onActionClicked(int postId, int commentId);

        void onTargetClicked(Item targetItem);
    }

    // The names the notification row's binding reads.
    public ObservableField getTitle() {
        return actorName;
    }

    public ObservableField getDetail() {
        return targetName;
    }

    public ObservableField getSubtitle() {
        return timestamp;
    }

    public ObservableField getIconUrl() {
        return targetImage;
    }

    public ObservableField getUserImageUrl() {
        return actorImage;
    }

    public ObservableBoolean getPremium() {
        return hasPremium;
    }

    public ObservableField getPremiumColor() {
        return color;
    }

    /**
     * Same rgbTier instance as getRgbTier5.
     */
    public ObservableInt getRgbTier() {
        return rgbTier;
    }

    /**
     * Follows the same path as onTargetClick, including doing nothing when the target is null.
     */
    public void onItemClick() {
        onTargetClick();
    }

    public void onPremiumClick() {
        onActorClick();
    }
}
