/*
 * Extends the account profile with a premium flag, a list of selectable colors, and the chosen
 * color kept as an "r,g,b" string.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditProfile extends Auth {

    @SerializedName("colors")
    private List<Color> colors;

    @SerializedName("has_premium")
    private Boolean hasPremium;

    @SerializedName("rgb")
    private String rgb;

    /**
     * Parses rgb into a new Color on each call, and returns null when rgb is null or empty.
     */
    public Color getColor() {
        return getRgb() != null && !getRgb().isEmpty() ? new Color(getRgb()) : null;
    }

    public List<Color> getColors() {
        return colors;
    }

    public Boolean getHasPremium() {
        return hasPremium;
    }

    public String getRgb() {
        return rgb;
    }

}
