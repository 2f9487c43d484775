package app.item;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.core.AppGraph;

import com.sylera.raf.data.model.ChatRoom;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.base.BaseUser;

/**
 * A chat room in the rooms list (item_chat_rooms, ItemPremiumCardBinding): the other person's
 * image, name and premium border, the last message and when it was sent, and a badge while it is
 * unread. Taps and long taps go to the listener.
 */
public class ItemModel {

    public interface Listener {
        void onRoomClick(ChatRoom room, View view);

        boolean onRoomLongClick(ChatRoom room, View view);
    }

    private final ChatRoom room;
    private final Listener listener;
    private final ObservableField<String> title;
    private final ObservableField<String> subtitle;
    private final ObservableField<String> imageUrl;
    private final ObservableField<String> badgeText;
    private final ObservableField<Color> borderColor;
    private final ObservableBoolean isBorderEnabled;
    private final ObservableBoolean isBadgeVisible;
    private final ObservableBoolean isHidden = new ObservableBoolean(false);
    private final ObservableInt rgbTier;

    public ItemModel(ChatRoom room, Listener listener) {
        this.room = room;
        this.listener = listener;
        BaseUser other = room.getFirst() != null && room.getFirst().getId() == AppGraph.getInstance().getUserId()
                ? room.getSecond() : room.getFirst();
        title = new ObservableField<>(other.getUsername());
        subtitle = new ObservableField<>(room.getLastMessage());
        imageUrl = new ObservableField<>(other.getImageSm());
        badgeText = new ObservableField<>(room.getLastMessageTimestamp());
        borderColor = new ObservableField<>(other.getColor());
        isBorderEnabled = new ObservableBoolean(Boolean.TRUE.equals(other.getHasPremium()));
        isBadgeVisible = new ObservableBoolean(Boolean.FALSE.equals(room.getLastMessageIsRead()));
        rgbTier = new ObservableInt(other.getRgbTier() == null ? 0 : other.getRgbTier());
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public ObservableField<String> getImageUrl() {
        return imageUrl;
    }

    public ObservableField<String> getBadgeText() {
        return badgeText;
    }

    public ObservableField<Color> getBorderColor() {
        return borderColor;
    }

    public ObservableBoolean getIsBorderEnabled() {
        return isBorderEnabled;
    }

    public ObservableBoolean getIsBadgeVisible() {
        return isBadgeVisible;
    }

    public ObservableBoolean getIsHidden() {
        return isHidden;
    }

    public ObservableInt getRgbTier() {
        return rgbTier;
    }

    public void onClick(View view) {
        listener.onRoomClick(room, view);
    }

    public boolean onLongClick(View view) {
        return listener.onRoomLongClick(room, view);
    }
}
