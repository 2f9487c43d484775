/*
 * Gson fills these fields from the action object of a post or comment. ResponsePost.Post carries
 * the whole object through a parcel with writeSerializable, which is why it is Serializable. The
 * setters change the like, like count, bookmark or text in place after a request. Equality covers
 * only the text and the reaction fields, and Post's diff callback compares row contents through
 * it.
 */
package com.sylera.raf.data.model.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * What a post or comment says and how people reacted to it. Its id is the id of the post or
 * comment in every request. Counts, flags and numbers read 0 or false when the key is absent.
 */
public class Action implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("item_id")
    private Integer itemId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("like_count")
    private Integer likeCount;
    @SerializedName("is_like")
    private Boolean isLike;
    /**
     * A primitive, unlike the other flags, so an absent key leaves it false without a null check
     * in its getter.
     */
    @SerializedName("is_bookmark")
    private boolean isBookmark;
    @SerializedName("sub_count")
    private Integer subCount;
    @SerializedName("sub_comment_id")
    private Integer subCommentId;
    @SerializedName("has_spoiler")
    private Boolean hasSpoiler;
    @SerializedName("episode_number")
    private Integer episodeNumber;
    @SerializedName("season_number")
    private Integer seasonNumber;

    /**
     * Every other field stays null, so the getters read 0, false or null; ResponsePost.Post builds
     * one from an id alone.
     */
    public Action(Integer id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Action action = (Action) o;
        // Compares the raw fields, not the defaulted getters. An absent like_count (null) and a
        // like_count of 0 both read 0 through getLikeCount, yet they make two actions unequal.
        // itemId, subCommentId and the episode and season numbers are left out.
        return isBookmark == action.isBookmark &&
                Objects.equals(id, action.id) &&
                Objects.equals(comment, action.comment) &&
                Objects.equals(likeCount, action.likeCount) &&
                Objects.equals(isLike, action.isLike) &&
                Objects.equals(subCount, action.subCount) &&
                Objects.equals(hasSpoiler, action.hasSpoiler);
    }

    public String getComment() {
        return comment;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber == null ? 0 : episodeNumber;
    }

    public Boolean getHasSpoiler() {
        return hasSpoiler == null ? false : hasSpoiler;
    }

    public Integer getId() {
        return id;
    }

    public Integer getItemId() {
        return itemId == null ? 0 : itemId;
    }

    public Boolean getLike() {
        return isLike == null ? false : isLike;
    }

    public Integer getLikeCount() {
        return likeCount == null ? 0 : likeCount;
    }

    public Integer getSeasonNumber() {
        return seasonNumber == null ? 0 : seasonNumber;
    }

    /**
     * Set only on a reply: the id of the comment it answers.
     */
    public Integer getSubCommentId() {
        return subCommentId;
    }

    public Integer getSubCount() {
        return subCount == null ? 0 : subCount;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal actions hash alike.
        return Objects.hash(id, comment, likeCount, isLike, isBookmark, subCount, hasSpoiler);
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLike(Boolean like) {
        isLike = like;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }
}
