/*
 * Gson model of a company, mapping the JSON key "name" to companyName alongside its id.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

public class Company {

    @SerializedName("name")
    private String companyName;
    @SerializedName("id")
    private Integer id;

    public String getCompanyName() {
        return companyName;
    }

    public Integer getId() {
        return id;
    }

}
