package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Genre of an item. Id 0 is the "all categories" entry that the lists add in front.
 */
public class Category {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    public Category(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
