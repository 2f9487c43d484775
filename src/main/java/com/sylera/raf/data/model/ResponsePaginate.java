/*
 * Generic Gson model for one page of a list response; subclasses bind T and add their own
 * top-level keys beside "count", "next", "next_number" and "results".
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePaginate<T> {


    @SerializedName("count")
    private Integer count;
    @SerializedName("next")
    private String next;
    @SerializedName("next_number")
    private Integer nextNumber;
    /**
     * Gson sets this final field by reflection; it stays null when "results" is absent, so
     * getResults can return null.
     */
    @SerializedName("results")
    private final List<T> results = null;



    public Integer getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public Integer getNextNumber() {
        return nextNumber;
    }

    public List<T> getResults() {
        return results;
    }




}
