/*
 * Holds a user summary that Gson fills from JSON through the @SerializedName keys, and supplies a
 * DiffUtil callback for list adapters. The callback treats two users as the same row by id and as
 * unchanged by equals. Equals compares only id, username, fullName, imageSm, tik and rgb. So the
 * other fields, including the locally set banned, in-list, silence and send flags, never make a
 * row count as changed. Some getters turn missing numbers and flags into 0 or false, while the
 * rest return null when the key was absent.
 */
package com.sylera.raf.data.model.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.sylera.raf.data.model.Color;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BaseUser {

    public static DiffUtil.ItemCallback<BaseUser> DIFF_CALLBACK = new DiffUtil.ItemCallback<BaseUser>() {
        @Override
        public boolean areItemsTheSame(@NonNull BaseUser oldItem, @NonNull BaseUser newItem) {
            // A null id on the old item throws NullPointerException here, so every user passed to
            // a list adapter needs an id.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull BaseUser oldItem, @NonNull BaseUser newItem) {
            // Relies on equals below, so a user whose only change is, for example, isBanned or
            // isInList counts as unchanged and its row is not rebound.
            return oldItem.equals(newItem);
        }
    };
    @SerializedName("id")
    private Integer id;
    @SerializedName("username")
    private String username;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("image_sm")
    private String imageSm;
    @SerializedName("tik")
    private Boolean tik;
    @SerializedName("rgb")
    private String rgb;
    @SerializedName("rgb_tier")
    private Integer rgbTier;
    @SerializedName("has_premium")
    private Boolean hasPremium;
    @SerializedName("is_inlist")
    private Boolean isInList;
    @SerializedName("follows_viewer")
    private Boolean followsViewer;
    @SerializedName("is_banned")
    private Boolean isBanned;
    @SerializedName("image_land")
    private String imageLand;
    @SerializedName("is_silence")
    private Boolean isSilence;
    @SerializedName("has_favorite")
    private Boolean hasFavorite;
    @SerializedName("has_rating")
    private Integer hasRating;
    @SerializedName("has_comment")
    private Integer hasComment;
    @SerializedName("is_active")
    private Boolean isActive;
    private boolean isSend = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseUser actor = (BaseUser) o;
        return (Objects.equals(id, actor.id)
                && Objects.equals(username, actor.username) &&
                Objects.equals(fullName, actor.fullName) &&
                Objects.equals(imageSm, actor.imageSm) &&
                Objects.equals(tik, actor.tik) &&
                Objects.equals(rgb, actor.rgb));
    }

    /**
     * Returns the raw Boolean, which is null when is_active was absent, so callers that unbox it
     * must check for null first.
     */
    public Boolean getActive() {
        return isActive;
    }

    public Boolean getBanned() {
        return isBanned;
    }

    @Nullable
    public Color getColor() {
        // A null or empty rgb gives no color.
        return (getRgb() != null && !getRgb().isEmpty()) ? new Color(getRgb()) : null;
    }

    public Boolean getFollowsViewer() {
        // An absent follows_viewer key yields false, unlike getActive or getBanned, which can
        // return null.
        return followsViewer==null?false:followsViewer;
    }

    public String getFullName() {
        return fullName;
    }

    public Integer getHasComment() {
        // A missing has_comment reads as 0; getHasRating and getRgbTier follow the same rule.
        return hasComment==null? 0:hasComment;
    }

    public Boolean getHasFavorite() {
        return hasFavorite;
    }

    public Boolean getHasPremium() {
        return hasPremium;
    }

    public Integer getHasRating() {
        return hasRating==null? 0:hasRating;
    }

    public Integer getId() {
        return id;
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

    public String getRgb() {
        return rgb;
    }

    public Integer getRgbTier() {
        return rgbTier == null ? 0 : rgbTier;
    }

    public Boolean getSilence() {
        return isSilence;
    }

    public Boolean getTik() {
        return tik;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so users that are equal always hash
        // alike.
        return Objects.hash(id, username, fullName, imageSm, tik, rgb);
    }

    public boolean isSend() {
        return isSend;
    }

    public void setBanned(Boolean banned) {
        isBanned = banned;
    }

    public void setInList(Boolean inList) {
        isInList = inList;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setSilence(Boolean silence) {
        isSilence = silence;
    }
}
