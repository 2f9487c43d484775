/*
 * Paginated Group page extended with a color list and a premium flag read from the same JSON body.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGroups extends ResponsePaginate<Group> {



    @SerializedName("colors")
    private final List<Color> colors = null;
    @SerializedName("is_premium")
    private Boolean isPremium;

    public List<Color> getColors() {
        return colors;
    }

    /**
     * Returns the boxed flag as parsed, so it is null when "is_premium" is missing.
     */
    public Boolean getPremium() {
        return isPremium;
    }




}
