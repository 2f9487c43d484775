package com.sylera.raf.data.model.message;

/**
 * Date header between the messages of two days.
 */
public class MessageDate implements MessageList {

    public static final int TYPE = 1000;

    private final String date;

    public MessageDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
