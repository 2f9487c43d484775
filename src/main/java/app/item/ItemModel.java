package app.item;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.ChatRoom;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.base.BaseUser;
import com.sylera.raf.ui.chat.detail.container.ChatDetailContainerActivity;

import app.core.AppGraph;

/**
 * One chat room as a row of the chat list (item_chat_rooms), shown by the other user of the room:
 * picture with its premium ring, username, full name with the verified badge, and the last
 * message, in medium weight with the unread mark until it is read. A tap opens the chat.
 */
public class ItemModel {
    private final BaseUser user;
    private final ObservableField<String> imageUrl;
    private final ObservableField<String> title;
    private final ObservableField<String> badgeText;
    private final ObservableField<String> subtitle;
    private final ObservableField<Color> borderColor;
    private final ObservableBoolean isBorderEnabled;
    private final ObservableBoolean isBadgeVisible;
    private final ObservableBoolean isHidden;
    private final ObservableInt rgbTier;

    public ItemModel(ChatRoom room) {
        boolean firstIsMe = room.getFirst() != null && room.getFirst().getId() != null
                && room.getFirst().getId() == AppGraph.getInstance().getUserId();
        this.user = firstIsMe ? room.getSecond() : room.getFirst();
        this.imageUrl = new ObservableField<>(user.getImageSm());
        this.title = new ObservableField<>(user.getUsername());
        this.badgeText = new ObservableField<>(user.getFullName());
        this.subtitle = new ObservableField<>(room.getLastMessage());
        this.borderColor = new ObservableField<>(user.getColor());
        this.isBorderEnabled = new ObservableBoolean(Boolean.TRUE.equals(user.getHasPremium()));
        this.isBadgeVisible = new ObservableBoolean(Boolean.TRUE.equals(user.getTik()));
        this.isHidden = new ObservableBoolean(Boolean.TRUE.equals(room.getLastMessageIsRead()));
        this.rgbTier = new ObservableInt(user.getRgbTier() != null ? user.getRgbTier() : 0);
    }

    public ObservableField<String> getImageUrl() {
        return imageUrl;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getBadgeText() {
        return badgeText;
    }

    public ObservableField<String> getSubtitle() {
        return subtitle;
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

    /**
     * Opens the chat with the room's other user, with the extras the chat screen reads.
     */
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ChatDetailContainerActivity.class);
        intent.putExtra("id", user.getId().intValue());
        intent.putExtra("username", user.getUsername());
        intent.putExtra("imageUrl", user.getImageSm());
        intent.putExtra("imageLandUrl", user.getImageLand());
        intent.putExtra("tik", Boolean.TRUE.equals(user.getTik()));
        intent.putExtra("rgb", user.getRgb());
        intent.putExtra("rgbTier", rgbTier.get());
        intent.putExtra("hasPremium", isBorderEnabled.get());
        view.getContext().startActivity(intent);
    }

    /**
     * A long press has no action of its own on a room row, so it is not consumed.
     */
    public boolean onLongClick(View view) {
        return false;
    }
}
