/*
 * Read-only row model for action-type logs. The constructor copies the actor and action fields of
 * the Log into observables for data binding. Clicks go to the shared ItemListener. onActionClick
 * derives the pair of ids to open from the log type.
 */
package app.feed4;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.Log;

public class LogItemViewModel {
    private final Log log;
    private final FollowItemViewModel.ItemListener listener;
    /**
     * The action's item id, or -1 when the action has none.
     */
    private final int actionId;

    private final ObservableInt type;
    private final ObservableField timestamp;
    private final ObservableField imageSm;
    private final ObservableField username;
    private final ObservableField color = new ObservableField();
    private final ObservableField comment;
    private final ObservableInt tier;
    private final ObservableBoolean hasPremium = new ObservableBoolean();

    LogItemViewModel(@NonNull Log log, @NonNull FollowItemViewModel.ItemListener listener) {
        this.log = log;
        this.listener = listener;

        if (log.getAction().getItemId() != null)
            this.actionId = log.getAction().getItemId();
        else
            this.actionId = -1;

        type = new ObservableInt(log.getType());
        timestamp = new ObservableField(log.getTimestamp());
        imageSm = new ObservableField(log.getActor().getImageSm());
        username = new ObservableField(log.getActor().getUsername());
        color.set(log.getActor().getColor());
        hasPremium.set(log.getActor().getHasPremium());
        tier = new ObservableInt(log.getActor().getRgbTier());
        comment = new ObservableField(log.getAction().getComment());
    }

    public ObservableField getImageSm() {
        return imageSm;
    }

    public ObservableField getUsername() {
        return username;
    }

    public ObservableField getColor() {
        return color;
    }

    public ObservableField getComment() {
        return comment;
    }

    public ObservableBoolean getHasPremium() {
        return hasPremium;
    }

    public ObservableInt getRgbTier() {
        return tier;
    }

    public ObservableField getTimestamp() {
        return timestamp;
    }

    public ObservableInt getType() {
        return type;
    }

    public void onProfileClick() {
        listener.onUserOpen(log.getActor().getId(), log.getActor().getUsername(), log.getActor().getImageSm(), log.getActor().getImageLand());
    }

    public void onActionClick() {
        int targetId = 0;
        // For types 13 to 15 the action's own id is the target; every other type uses actionId.
        if (type.get() == 13 || type.get() == 14 || type.get() == 15) {
            targetId = log.getAction().getId();
        } else {
            targetId = actionId;
        }
        int subActionId = 0;

        // A sub-id is sent only for types 6 to 8 and 16 to 18. Example: type 16, item id 7, no
        // sub-comment and action id 42 gives (7, 42); type 13 with action id 42 gives (42, 0).
        if (type.get() == 16 || type.get() == 17 || type.get() == 18 || type.get() == 6 || type.get() == 7 || type.get() == 8) {
            if (log.getAction().getSubCommentId() != null) {
                subActionId = log.getAction().getSubCommentId();
            } else {
                subActionId = log.getAction().getId();
            }
        }
        listener.onActionOpen(targetId, subActionId);
    }
}
