/*
 * Pairs a person with a character string, both filled by Gson from "character" and "person". It
 * extends BaseObservable but never sends change notifications itself.
 */
package com.sylera.raf.data.model;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public class Cast extends BaseObservable {

    @SerializedName("character")
    private String character;
    @SerializedName("person")
    private Person person;

    public String getCharacter() {
        return character;
    }

    public Person getPerson() {
        return person;
    }

}
