/*
 * Gson model of a favorite entry, made of the target item and an int type code read from "type".
 */
package com.sylera.raf.data.model;

import com.sylera.raf.data.model.base.Item;

import com.google.gson.annotations.SerializedName;

public class Favorite {

    @SerializedName("target")
    private Item target;
    @SerializedName("type")
    private int type;

    public Item getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

}
