/*
 * Extends Item with data for movies: a trailer, an IMDb id and lists of countries, companies and
 * cast. The getTrailer override returns the parsed trailer where the base Item returns null. None
 * of these fields are written to a parcel.
 */
package com.sylera.raf.data.model.base;

import com.sylera.raf.data.model.Cast;
import com.sylera.raf.data.model.Company;
import com.sylera.raf.data.model.Country;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Movie extends Item {

    @SerializedName("trailer")
    private String trailer;
    @SerializedName("imdb_id")
    private String imdbId;
    @SerializedName("countries")
    private final List<Country> countries = null;
    @SerializedName("companies")
    private final List<Company> companies = null;
    @SerializedName("cast")
    private final List<Cast> cast = null;



    public List<Cast> getCast() {
        return cast;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public String getImdbId() {
        return imdbId;
    }

    @Override
    public String getTrailer() {
        return trailer;
    }
}
