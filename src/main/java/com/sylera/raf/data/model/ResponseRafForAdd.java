/*
 * Holds a list of Raf items and a premium flag parsed from one response body.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseRafForAdd {

    @SerializedName("results")
    private final List<Raf> results = null;

    @SerializedName("is_premium")
    private boolean isPremium;


    public List<Raf> getResults() {
        return results;
    }

    /**
     * Primitive boolean, so a missing "is_premium" key reads as false rather than null.
     */
    public boolean isPremium() {
        return isPremium;
    }


}
