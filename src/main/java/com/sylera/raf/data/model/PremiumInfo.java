/*
 * Gson model of premium details: the user's premium flag, an image, a tier number, a count of
 * premium users, an I18N object, and lists of users, groups and colors.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PremiumInfo {

    @SerializedName("i18n")
    private I18N i18n;
    @SerializedName("image")
    private String image;
    @SerializedName("is_premium")
    private Boolean isPremium;
    @SerializedName("rgb_tier")
    private Integer rgbTier;
    @SerializedName("users_has_premium")
    private Integer usersHasPremium;

    /**
     * Although these fields are final and initialized to null, Gson fills them by reflection when
     * their keys are present; otherwise the getters return null.
     */
    @SerializedName("users")
    private final List<User> users = null;
    @SerializedName("clans")
    private final List<Group> clans = null;
    @SerializedName("colors")
    private final List<Color> colors = null;

    public List<Group> getClans() {
        return clans;
    }

    public List<Color> getColors() {
        return colors;
    }

    public I18N getI18n() {
        return i18n;
    }

    public String getImage() {
        return image;
    }

    public Boolean getPremium() {
        return isPremium;
    }

    public Integer getRgbTier() {
        // A missing tier is reported as 0.
        return rgbTier == null ? 0 : rgbTier;
    }

    public List<User> getUsers() {
        return users;
    }

    public Integer getUsersHasPremium() {
        return usersHasPremium;
    }
}
