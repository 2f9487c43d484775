package com.sylera.raf.data.model.message;

/**
 * A row of a chat: a message or a date header. The type picks the row's layout.
 */
public interface MessageList {
    int getType();
}
