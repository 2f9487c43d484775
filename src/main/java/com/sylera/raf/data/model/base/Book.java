/*
 * Adds a publisher, read from the JSON key publisher, to the shared Item fields.
 */
package com.sylera.raf.data.model.base;

import com.google.gson.annotations.SerializedName;

public class Book extends Item {

    @SerializedName("publisher")
    private String publisher;

    public String getPublisher() {
        return publisher;
    }
}
