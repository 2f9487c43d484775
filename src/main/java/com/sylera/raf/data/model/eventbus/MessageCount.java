package com.sylera.raf.data.model.eventbus;

/**
 * Posted when a push message says how many chat messages are unread.
 */
public class MessageCount {

    private final String count;

    public MessageCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
