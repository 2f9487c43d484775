/*
 * Gson response with two lists of items read from the keys "movies" and "series"; each getter
 * returns null when its key is absent.
 */
package com.sylera.raf.data.model;

import com.sylera.raf.data.model.base.Item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResponseCastKnownFor {

    public static final int $stable = 8;

    @SerializedName("movies")
    private List<Item> movies;

    @SerializedName("series")
    private List<Item> series;

    public final List<Item> getMovies() {
        return movies;
    }

    public final List<Item> getSeries() {
        return series;
    }
}
