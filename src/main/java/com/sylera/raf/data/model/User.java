/*
 * Gson model of a user profile. Most Integer counters are null-safe in their getters, turning a
 * missing value into 0, and the follows-viewer flag defaults to false. The other Boolean and
 * String getters return the parsed value, which may be null. getSelectedColor derives a Color from
 * the rgb string. Three setters let callers change the in-list, silence and banned flags on an
 * already parsed instance.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {
    @SerializedName("id")
    private Integer id;
    @SerializedName("username")
    private String username;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("image")
    private String image;
    @SerializedName("image_sm")
    private String imageSm;
    @SerializedName("image_land")
    private String imageLand;
    @SerializedName("website")
    private String website;
    @SerializedName("overview")
    private String overview;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("books_count")
    private Integer bookCount;
    @SerializedName("series_count")
    private Integer serieCount;
    @SerializedName("movies_count")
    private Integer movieCount;
    @SerializedName("follower_count")
    private Integer followerCount;
    @SerializedName("following_count")
    private Integer followingCount;
    @SerializedName("follows_viewer")
    private Boolean followsViewer;

    /**
     * These Boolean flags stay boxed and their getters do not default them, so a missing key
     * yields null.
     */
    @SerializedName("has_premium")
    private Boolean hasPremium;
    @SerializedName("is_active")
    private Boolean isActive;
    @SerializedName("is_banned")
    private Boolean isBanned;

    @SerializedName("is_silence")
    private Boolean isSilence;

    @SerializedName("is_inlist")
    private Boolean isInList;

    @SerializedName("rgb")
    private String rgb;

    @SerializedName("rgb_tier")
    private Integer rgbTier;

    @SerializedName("comment_count")
    private Integer commentCount;
    @SerializedName("book_comment_count")
    private Integer bookCommentCount;
    @SerializedName("movie_comment_count")
    private Integer movieCommentCount;
    @SerializedName("serie_comment_count")
    private Integer serieCommentCount;

    @SerializedName("tik")
    private Boolean tik;

    @SerializedName("clans")
    private List<Group> clans;

    /**
     * The clans and favorites lists are returned as parsed with no defaulting, so either can be
     * null.
     */
    @SerializedName("favorites")
    private List<Favorite> favorites;


    public Boolean getActive() {
        return isActive;
    }

    public Boolean getBanned() {
        return isBanned;
    }

    /**
     * A missing count reads as 0, e.g. a null bookCommentCount returns 0 instead of throwing on
     * unboxing.
     */
    public Integer getBookCommentCount() {
        return bookCommentCount == null ? 0 : bookCommentCount;
    }

    public Integer getBookCount() {
        return bookCount == null ? 0 : bookCount;
    }

    public List<Group> getClans() {
        return clans;
    }

    public Integer getCommentCount() {
        return commentCount == null ? 0 : commentCount;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public Integer getFollowerCount() {
        return followerCount == null ? 0 : followerCount;
    }

    public Integer getFollowingCount() {
        return followingCount == null ? 0 : followingCount;
    }

    public Boolean getFollowsViewer() {
        // Unboxes to false when the key was absent, so callers can test it directly.
        return followsViewer == null ? false : followsViewer;
    }

    public String getFullName() {
        return fullName;
    }

    public Boolean getHasPremium() {
        return hasPremium;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageLand() {
        return imageLand;
    }

    public String getImageSm() {
        return imageSm;
    }

    public Boolean getInList() {
        return isInList;
    }

    public Integer getMovieCommentCount() {
        return movieCommentCount == null ? 0 : movieCommentCount;
    }

    public Integer getMovieCount() {
        return movieCount == null ? 0 : movieCount;
    }

    public String getOverview() {
        // Normalizes blank text: "" becomes null, while any other value, including null, is
        // returned unchanged, so callers need only a null check.
        return overview != null && overview.equals("") ? null : overview;
    }

    public String getRgb() {
        return rgb;
    }

    public Integer getRgbTier() {
        // A missing tier defaults to 0, like the counters.
        return rgbTier == null ? 0 : rgbTier;
    }

    /**
     * A null or empty rgb means no color is selected and yields null.
     */
    public Color getSelectedColor() {
        // Passes the raw rgb string to the Color constructor, building a new Color on each call
        // rather than caching one.
        return getRgb() != null && !getRgb().isEmpty() ? (new Color(getRgb())) : null;
    }

    public Integer getSerieCommentCount() {
        return serieCommentCount == null ? 0 : serieCommentCount;
    }

    public Integer getSerieCount() {
        return serieCount == null ? 0 : serieCount;
    }

    public Boolean getSilence() {
        return isSilence;
    }

    public Boolean getTik() {
        return tik;
    }

    public String getTimestamp() {
        return timestamp;
    }



    public String getUsername() {
        return username;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * These setters mutate the parsed object in place, so the local copy can change without
     * parsing a new response.
     */
    public void setInList(Boolean inList) {
        isInList = inList;
    }

    /**
     * Named setInSilence, but it writes the same isSilence field that getSilence reads.
     */
    public void setInSilence(Boolean silence) {
        isSilence = silence;
    }

    public void setIsBanned(Boolean isBanned) {
        this.isBanned = isBanned;
    }

}
