/*
 * Binds one chat message to a list row. The constructor computes every displayed value once into
 * observable fields for data binding. Click handlers forward the message and its row position to
 * the MessageCallbacks owner. Nothing here updates the fields after construction, so a changed
 * message needs a new view model.
 */
package app.message;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.message.Message;

public class MessageViewModel {

    private final Message message;
    private final MessageCallbacks callbacks;
    private final int position;

    private final ObservableBoolean isNewMessage;
    private final ObservableInt contentType;
    private final ObservableField messageText;
    private final ObservableBoolean hasContent;
    private final ObservableBoolean isTextType;
    private final ObservableBoolean isMediaType;
    private final ObservableField timeText;
    private final ObservableField author;

    public MessageViewModel(Message message, MessageCallbacks callbacks, boolean isNewMessage, String groupCreator, int position) {
        this.message = message;
        this.callbacks = callbacks;
        this.position = position;
        this.contentType = new ObservableInt(message.getContentType());
        this.author = new ObservableField(groupCreator);
        this.messageText = new ObservableField(message.getMessage());
        this.timeText = new ObservableField(message.getTime());
        // True only when the caller flags new messages, the message is read, and it sits at
        // position 0; for example, a read message at position 1 gives false.
        this.isNewMessage = new ObservableBoolean(isNewMessage && message.getRead() && position == 0);
        this.hasContent = new ObservableBoolean(message.hasContentObject());
        this.isTextType = new ObservableBoolean(message.getContentType() == 1);
        // Content types 2, 3 and 4 count as media and type 1 as text; any other type, such as 5,
        // leaves both flags false.
        this.isMediaType = new ObservableBoolean(message.getContentType() == 2 || message.getContentType() == 3 || message.getContentType() == 4);

    }

    public ObservableInt getContentType() {
        return contentType;
    }

    public ObservableBoolean getHasContent() {
        return hasContent;
    }

    public ObservableField getAuthor() {
        return author;
    }

    public ObservableBoolean getIsNewMessage() {
        return isNewMessage;
    }

    public ObservableBoolean getIsTextType() {
        return isTextType;
    }

    public ObservableBoolean getIsMediaType() {
        return isMediaType;
    }

    public ObservableField getMessageText() {
        return messageText;
    }

    public ObservableField getTimeText() {
        return timeText;
    }

    public boolean onLongClick(View view) {
        callbacks.onMessageLongClick(view, message, position);
        // Returning false leaves the long click unconsumed, so the view's other long-click
        // handling still runs after the callback.
        return false;
    }

    public void onAvatarClick(View view) {
        callbacks.onAvatarClick(view);
    }

    public void onMessageClick(View view) {
        callbacks.onMessageClick(view, message);
    }

    public interface MessageCallbacks {
        void onAvatarClick(View view);

        void onMessageLongClick(View view, Message message, int position);

        void onMessageClick(View view, Message message);
    }
}
