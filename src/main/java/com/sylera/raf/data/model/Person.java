/*
 * Read-only cast member data: Gson fills id, name and image from the JSON keys of those names, and
 * being Serializable the whole object can be put in an Intent or Bundle.
 */
package com.sylera.raf.data.model;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Cast member. Travels as a Serializable to the credits screen.
 */
public class Person extends BaseObservable implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
