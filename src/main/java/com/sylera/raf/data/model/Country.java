/*
 * Gson model of a country, mapping the JSON key "code" to countryCode alongside its id.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("code")
    private String countryCode;
    @SerializedName("id")
    private Integer id;

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getId() {
        return id;
    }

}
