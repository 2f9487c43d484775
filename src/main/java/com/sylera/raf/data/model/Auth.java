/*
 * Holds a user account profile as Gson reads it from JSON: each private field is filled from its
 * @SerializedName key. The class exposes getters and no setters, so other code cannot change the
 * values after parsing. toString prints every field for debugging.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

public class Auth {
    @SerializedName("email")
    private String email;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("gender")
    private String gender;
    /**
     * Boxed Integer and Boolean fields stay null when the JSON omits their key, so callers must
     * check them before unboxing.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("image_land")
    private String imageLand;
    /**
     * The JSON key "image" maps to imageOriginal, so the field name differs from the key; toString
     * labels it "image".
     */
    @SerializedName("image")
    private String imageOriginal;
    @SerializedName("image_sm")
    private String imageSm;
    @SerializedName("overview")
    private String overview;
    @SerializedName("tik")
    private Boolean tik;
    @SerializedName("website")
    private String website;
    @SerializedName("username")
    private String username;
    @SerializedName("is_tutorial_done")
    private Boolean isTutorialDone;

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public String getImageLand() {
        return imageLand;
    }

    public String getImageOriginal() {
        return imageOriginal;
    }

    public String getImageSm() {
        return imageSm;
    }

    public String getOverview() {
        return overview;
    }

    public Boolean getTik() {
        return tik;
    }

    /**
     * The getter drops the "is" prefix of the field and returns null when "is_tutorial_done" was
     * absent.
     */
    public Boolean getTutorialDone() {
        return isTutorialDone;
    }

    public String getUsername() {
        return username;
    }

    public String getWebsite() {
        return website;
    }

    @Override
    public String toString() {
        // A missing isTutorialDone prints as 'null' between quotes, while the other Boolean, tik,
        // prints without quotes.
        return "Auth{" +
            "id=" + id +
            ", image='" + imageOriginal + '\'' +
            ", imageSm='" + imageSm + '\'' +
            ", imageLand='" + imageLand + '\'' +
            ", overview='" + overview + '\'' +
            ", tik=" + tik +
            ", website='" + website + '\'' +
            ", username='" + username + '\'' +
            ", fullName='" + fullName + '\'' +
            ", email='" + email + '\'' +
            ", gender='" + gender + '\'' +
            ", isTutorialDone='" + isTutorialDone + '\'' +
            '}';
    }
}
