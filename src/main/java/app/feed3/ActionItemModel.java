/*
 * Wraps one Log as data-binding observables for a feed row and turns clicks into ItemListener
 * calls. The constructor copies the actor, target and action values once, so the observables do
 * not follow later changes to the Log. LogAdapter's ItemViewHolder builds a new instance on every
 * bind and passes the adapter's header as the listener.
 */
package app.feed3;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.Log;

public class ActionItemModel {

    private final Log log;
    private final ObservableInt type;
    private final int actionItemId;
    private final ObservableField timestamp;
    private final ObservableField actorImage;
    private final ObservableField color = new ObservableField();
    private final ObservableBoolean hasPremium = new ObservableBoolean();
    private final ObservableInt rgbTier;
    private final ObservableField actorName;
    private final ObservableField targetName;
    private final ObservableField comment;
    private final ContentItemModel.ItemListener listener;

    /**
     * Reads getActor(), getTarget() and getAction() without null checks, so a Log missing any of
     * them throws NullPointerException here.
     */
    ActionItemModel(Log log, ContentItemModel.ItemListener listener) {
        this.log = log;
        this.listener = listener;
        type = new ObservableInt(log.getType());
        actionItemId = log.getAction().getItemId();
        timestamp = new ObservableField(log.getTimestamp());
        actorImage = new ObservableField(log.getActor().getImageSm());
        color.set(log.getActor().getColor());
        hasPremium.set(log.getActor().getHasPremium());
        actorName = new ObservableField(log.getActor().getUsername());
        targetName = new ObservableField(log.getTarget().getUsername());
        comment = new ObservableField(log.getAction().getComment());
        rgbTier = new ObservableInt(log.getActor().getRgbTier());
    }

    public ObservableField getActorImage() {
        return actorImage;
    }

    public ObservableField getActorName() {
        return actorName;
    }

    public ObservableField getColor3() {
        return color;
    }

    public ObservableField getComment5() {
        return comment;
    }

    public ObservableBoolean getHasPremium3() {
        return hasPremium;
    }

    public ObservableInt getRgbTier3() {
        return rgbTier;
    }

    public ObservableField getTargetName() {
        return targetName;
    }

    public ObservableField getTimestamp() {
        return timestamp;
    }

    public ObservableInt getType() {
        return type;
    }

    public void onActorClick() {
        listener.onActorClicked(log.getActor().getId(),
                log.getActor().getUsername(), log.getActor().getImageSm(), log.getActor().getImageLand());
    }

    /**
     * Picks the two ids passed to onActionClicked. For example, type 14 sends the action id and
     * comment id 0. Type 7 with a null sub-comment id sends the item id and the action id. Type 16
     * with sub-comment 42 sends the item id and 42. Type 3 sends the item id and 0. The item id
     * was read at construction, while the action and sub-comment ids are read at click time.
     */
    public void onActionClick() {
        // types 13-15 open the action itself, the others its item
        int itemId = type.get() == 13 ||
                type.get() == 14 ||
                type.get() == 15 ?
                log.getAction().getId() : actionItemId;

        // types 6-8 and 16-18 also point at a comment
        int subCommentId = (type.get() == 16) ||
                (type.get() == 17) ||
                (type.get() == 18) ||
                (type.get() == 6) ||
                (type.get() == 7) ||
                (type.get() == 8) ?
                (log.getAction().getSubCommentId() == null ?
                        log.getAction().getId() : log.getAction().getSubCommentId()) : 0;
        listener.onActionClicked(itemId, subCommentId);
    }

    /**
     * Returns the same ObservableInt as getRgbTier3, so a binding through either name sees one
     * value.
     */
    public ObservableInt getRgbTier() {
        return rgbTier;
    }
}
