package com.sylera.raf.data.model.message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One chat message. It may share content: a post (content type 1) or an item (2 to 4), kept as
 * raw JSON and read as the class the row asks for. Messages match by id, so a message that shows
 * up again on a later page is not listed twice.
 */
public class Message implements MessageList {

    /**
     * Row types: odd ones are sent by the viewer, even ones received; text, post, item in order.
     */
    public static final int SENT_TEXT = 1001;
    public static final int RECEIVED_TEXT = 1002;
    public static final int SENT_POST = 1003;
    public static final int RECEIVED_POST = 1004;
    public static final int SENT_ITEM = 1005;
    public static final int RECEIVED_ITEM = 1006;

    @SerializedName("id")
    private Integer id;
    @SerializedName("message")
    private String message;
    @SerializedName("itself")
    private Boolean itself;
    @SerializedName("is_read")
    private Boolean isRead;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("content_type")
    private Integer contentType;
    @SerializedName("content_id")
    private Integer contentId;
    @SerializedName("content_object")
    private JsonElement contentObject;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Message other = (Message) o;
        return Objects.equals(id, other.id);
    }

    public Integer getContentId() {
        return contentId;
    }

    public <T> T getContentObject(Class<T> type) {
        return new Gson().fromJson(contentObject, type);
    }

    /**
     * Reads 0 when the key is absent: a plain text message.
     */
    public Integer getContentType() {
        return contentType == null ? 0 : contentType;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Text only; an empty string when the message just shares content.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public boolean getRead() {
        return isRead != null && isRead;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int getType() {
        boolean sent = itself != null && itself;
        int contentType = getContentType();
        if (contentType == 1) {
            return sent ? SENT_POST : RECEIVED_POST;
        } else if (contentType >= 2 && contentType <= 4) {
            return sent ? SENT_ITEM : RECEIVED_ITEM;
        }
        return sent ? SENT_TEXT : RECEIVED_TEXT;
    }

    /**
     * A JSON null counts as no content.
     */
    public boolean hasContentObject() {
        return contentObject != null && !contentObject.isJsonNull();
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
