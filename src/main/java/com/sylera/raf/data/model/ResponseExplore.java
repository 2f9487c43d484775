/*
 * Adds a categories list, read by Gson from "categories", to a ResponsePaginate of Raf; the getter
 * returns null when the key is absent.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseExplore extends ResponsePaginate<Raf> {
    @SerializedName("categories")
    private final List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }
}
