/*
 * Paginated Message page plus the "is_banned" flag and the sender id of the last message.
 */
package com.sylera.raf.data.model;

import com.sylera.raf.data.model.message.Message;

import com.google.gson.annotations.SerializedName;

public class ResponseMessage extends ResponsePaginate<Message> {

    @SerializedName("is_banned")
    private Boolean isBanned;
    @SerializedName("last_message_sender_id")
    private Integer lastMessageSenderId;

    /**
     * Boxed and unconverted: null when "is_banned" is missing, so callers must not unbox it
     * blindly.
     */
    public Boolean getBanned() {
        return isBanned;
    }

    public Integer getLastMessageSenderId() {
        return lastMessageSenderId;
    }
}
