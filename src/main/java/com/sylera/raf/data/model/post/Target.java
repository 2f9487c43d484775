package com.sylera.raf.data.model.post;

import com.sylera.raf.data.model.base.Item;

import com.google.gson.annotations.SerializedName;

/**
 * What a log entry points at: an item, with the username of the user it concerns and, for a
 * follow (log type 9), that user as actor.
 */
public class Target extends Item {

    @SerializedName("username")
    private String username;
    @SerializedName("actor")
    private Actor actor;

    public Actor getActor() {
        return actor;
    }

    public String getUsername() {
        return username;
    }
}
