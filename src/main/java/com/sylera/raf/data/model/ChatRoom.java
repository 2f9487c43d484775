/*
 * Models one chat conversation between two users as Gson parses it, with the last message, its
 * read flag and several timestamps kept as strings. DIFF_CALLBACK lets a RecyclerView adapter
 * match rooms by id and decide redraws through equals. equals compares only the id, the last
 * message and the read flag, and hashCode hashes the same three fields so the two agree.
 * setLastMessageIsRead is the one mutator, so marking a room read changes its equality and lets
 * DiffUtil report a content change.
 */
package com.sylera.raf.data.model;

import androidx.recyclerview.widget.DiffUtil;

import com.sylera.raf.data.model.base.BaseUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ChatRoom {
    /**
     * The untyped callbacks cast to ChatRoom and delegate to the typed overloads below; any other
     * item type throws ClassCastException.
     */
    public static DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((ChatRoom) oldItem, (ChatRoom) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areContentsTheSame((ChatRoom) oldItem, (ChatRoom) newItem);
        }

        public boolean areItemsTheSame(ChatRoom oldItem, ChatRoom newItem) {
            // Throws NullPointerException when the old room's id is null.
            return oldItem.getId().equals(newItem.getId());
        }

        public boolean areContentsTheSame(ChatRoom oldItem, ChatRoom newItem) {
            return oldItem.equals(newItem);
        }
    };
    @SerializedName("first")
    @Expose
    private BaseUser first;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("last_message")
    @Expose
    private String lastMessage;
    @SerializedName("last_message_is_read")
    @Expose
    private Boolean lastMessageIsRead;
    @SerializedName("last_message_timestamp")
    @Expose
    private String lastMessageTimestamp;
    @SerializedName("second")
    @Expose
    private BaseUser second;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("updated")
    @Expose
    private String updated;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatRoom chatRoom = (ChatRoom) o;
        // The users and timestamps are left out, so a room whose only change is a newer timestamp
        // compares equal and its row is not rebound.
        return Objects.equals(id, chatRoom.id) &&
                Objects.equals(lastMessage, chatRoom.lastMessage) &&
                Objects.equals(lastMessageIsRead, chatRoom.lastMessageIsRead);
    }

    public BaseUser getFirst() {
        return first;
    }

    public Integer getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public Boolean getLastMessageIsRead() {
        return lastMessageIsRead;
    }

    public String getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public BaseUser getSecond() {
        return second;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUpdated() {
        return updated;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, lastMessage, lastMessageIsRead);
    }

    public void setLastMessageIsRead(boolean lastMessageIsRead) {
        this.lastMessageIsRead = lastMessageIsRead;
    }
}
