/*
 * Models a catalogue entry that Gson parses and that Movie, Serie and Book extend; it is
 * observable for data binding and can pass through a Parcel. Setters such as setInFav, setIsInRaf,
 * setMyScore, the onRequest setters and the viewer comment and interaction setters call
 * notifyPropertyChanged so bound views refresh. Others, such as setAuthor or setImageUrl, change
 * the field silently. Parceling keeps only some of the fields, and the CREATOR always rebuilds a
 * plain Item. DIFF_CALLBACK matches rows by id and compares content through equals, which looks
 * only at id, isInRaf and imageUrl.
 */
package com.sylera.raf.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.Raf;
import com.sylera.raf.data.model.post.ResponsePost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Item extends BaseObservable implements Parcelable, Serializable {

    public static DiffUtil.ItemCallback<Item> DIFF_CALLBACK = new DiffUtil.ItemCallback<Item>() {
        @Override
        public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            // A null id on the old item throws NullPointerException, so every listed item needs an
            // id.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            // Uses equals, so a change to, for example, only favCount or myScore does not count as
            // a content change for DiffUtil.
            return oldItem.equals(newItem);
        }
    };
    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("image_land")
    private String imageLandUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("original_name")
    private String originalName;
    @SerializedName("author")
    private String author;
    @SerializedName("slug")
    private String slug;
    @SerializedName("is_inraf")
    private String isInRaf;
    @SerializedName("content_type")
    private Integer contentType;
    @SerializedName("content_value")
    private String contentValue;
    @SerializedName("runtime")
    private Integer runtime;
    @SerializedName("total_page")
    private Integer totalPage;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("comment_count")
    private Integer commentCount;
    @SerializedName("itself")
    private Boolean itself;
    @SerializedName("viewer_has_post")
    private Integer viewerHasPost;
    @SerializedName("order")
    private Integer order;
    @SerializedName("my_score")
    private Integer myScore;
    @SerializedName("score_count")
    private Integer scoreCount;
    @SerializedName("score")
    private Float score;
    @SerializedName("overview")
    private String overview;
    @SerializedName("web_link")
    private String webLink;
    @SerializedName("ed_count")
    private Integer listWatchedCount;
    @SerializedName("will_count")
    private Integer listWatchCount;
    @SerializedName("fav_count")
    private Integer favCount;
    @SerializedName("is_infav")
    private Boolean isInFav;
    @SerializedName("is_premium")
    private Boolean isPremium;
    @SerializedName("release_date_str")
    private String releaseDateStr;
    @SerializedName("release_date_timestamp")
    private String releaseDateTimestamp;
    @SerializedName("is_addable")
    private Boolean isAddable;
    @SerializedName("viewer_has_interact")
    private Raf.RItem viewerHasInteract;
    @SerializedName("viewer_has_comment")
    private ResponsePost.Post viewerHasComment;
    @SerializedName("categories")
    private final List<Category> categories = null;
    @SerializedName("shelves")
    private final List<Raf> shelves = null;

    private boolean onRequestRating = false;

    private boolean onRequestDate = false;
    private boolean onRequestShelf = false;
    private boolean isRated;

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Item media = (Item) o;
        // Only these three fields decide equality, and hashCode hashes the same three, so two
        // items with the same id but a different isInRaf are unequal.
        return Objects.equals(id, media.id) &&
                Objects.equals(isInRaf, media.isInRaf) &&
                Objects.equals(imageUrl, media.imageUrl);
    }

    public Boolean getAddable() {
        return isAddable;
    }

    public String getAuthor() {
        // The literal N/A is mapped to null, so callers need to handle only one kind of missing
        // author.
        if (author != null && author.equals("N/A"))
            return null;
        return author;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Absent counts read as 0 rather than null here and in the other counters, such as
     * getFavCount, getScoreCount and getTotalPage.
     */
    public Integer getCommentCount() {
        return commentCount == null ? 0 : commentCount;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getFavCount() {
        return favCount == null ? 0 : favCount;
    }

    public String getFirstName() {
        // Prefers name and falls back to originalName when name is null or empty; for example,
        // name "" with originalName "B" gives "B".
        if (name != null && !name.isEmpty())
            return name;
        return originalName;
    }

    public Integer getId() {
        return id;
    }

    public String getImageLandUrl() {
        return imageLandUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public Boolean getInFav() {
        return isInFav;
    }

    public String getIsInRaf() {
        return isInRaf;
    }

    public Boolean getItself() {
        return itself;
    }

    public Integer getListWatchCount() {
        return listWatchCount == null ? 0 : listWatchCount;
    }

    public Integer getListWatchedCount() {
        return listWatchedCount == null ? 0 : listWatchedCount;
    }

    public Integer getMyScore() {
        return myScore == null ? 0 : myScore;
    }

    public String getName() {
        return name;
    }


    @Nullable
    public String getOneOfAvailableName() {
        // Uses the opposite order to getFirstName: originalName first, then name, which may itself
        // be null.
        return originalName != null && !originalName.isEmpty() ?
                originalName : name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getOverview() {
        return overview;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getReleaseDateStr() {
        return releaseDateStr;
    }

    public Long getReleaseDateTimestamp() {
        // Long.valueOf parses the stored string and throws NumberFormatException when
        // release_date_timestamp is absent or is not a whole number.
        return Long.valueOf(releaseDateTimestamp);
    }

    public Integer getRuntime() {
        return runtime;
    }


    public Float getScore() {
        // A missing score reads as 0.
        return score == null ? 0 : score;
    }

    public Integer getScoreCount() {
        return scoreCount == null ? 0 : scoreCount;
    }

    @Nullable
    public String getSecondName() {
        // Pairs with getFirstName. When name is non-empty it is the first name and originalName
        // becomes the second; otherwise originalName was already used as the first name, and null
        // keeps it from showing twice. For example, name "A" with originalName "B" gives "B", and
        // name "" gives null.
        if (name != null && !name.isEmpty())
            return originalName;
        return null;
    }

    public List<Raf> getShelves() {
        return shelves;
    }

    public String getSlug() {
        return slug;
    }

    public String getTrailer() {
        // Base entries have no trailer; Movie overrides this to return its parsed trailer.
        return null;
    }


    public Integer getTotalPage() {
        return totalPage == null ? 0 : totalPage;
    }

    public ResponsePost.Post getViewerHasComment() {
        return viewerHasComment;
    }

    public void setViewerHasComment(ResponsePost.Post viewerHasComment) {
        this.viewerHasComment = viewerHasComment;
        notifyPropertyChanged(36);
    }

    public Raf.RItem getViewerHasInteract() {
        return viewerHasInteract;
    }

    public void setViewerHasInteract(Raf.RItem viewerHasInteract) {
        this.viewerHasInteract = viewerHasInteract;
        notifyPropertyChanged(37);
    }

    public Integer getViewerHasPost() {
        return viewerHasPost;
    }

    public String getWebLink() {
        return webLink;
    }

    public Boolean hasBlur() {
        // True only when imageLandUrl is null; an empty string still counts as present.
        return imageLandUrl == null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, isInRaf, imageUrl);
    }

    public boolean isOnRequestDate() {
        return onRequestDate;
    }

    public boolean isOnRequestRating() {
        return onRequestRating;
    }

    public boolean isOnRequestShelf() {
        return onRequestShelf;
    }

    public Boolean isPremium() {
        return isPremium;
    }

    public boolean isRated() {
        // Derived from myScore alone: null or 0 gives false, and any other score, such as 7, gives
        // true. The isRated field that setRated writes is not read here and appears only in
        // toString.
        return myScore != null && myScore != 0;
    }

    public void setAddable(Boolean addable) {
        isAddable = addable;
    }

    /**
     * This setter sends no change notification, and neither do setAddable, setCommentCount,
     * setContentType or setImageUrl, so bound views keep the old value until they rebind.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setFavCount(Integer favCount) {
        this.favCount = favCount;
        // Numeric ids are the generated data binding property ids
        notifyPropertyChanged(8);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInFav(Boolean inFav) {
        isInFav = inFav;
        notifyPropertyChanged(11);
    }

    public void setIsInRaf(String isInRaf) {
        this.isInRaf = isInRaf;
        notifyPropertyChanged(12);
    }

    public void setListWatchCount(Integer listWatchCount) {
        this.listWatchCount = listWatchCount;
        notifyPropertyChanged(14);
    }

    public void setListWatchedCount(Integer listWatchedCount) {
        this.listWatchedCount = listWatchedCount;
        notifyPropertyChanged(15);
    }

    public void setMyScore(Integer myScore) {
        this.myScore = myScore;
        notifyPropertyChanged(18);
    }

    public void setOnRequestDate(boolean onRequestDate) {
        this.onRequestDate = onRequestDate;
        notifyPropertyChanged(20);
    }

    public void setOnRequestRating(boolean onRequestRating) {
        this.onRequestRating = onRequestRating;
        notifyPropertyChanged(21);
    }

    public void setOnRequestShelf(boolean onRequestShelf) {
        this.onRequestShelf = onRequestShelf;
        notifyPropertyChanged(22);
    }

    /**
     * Fires a change notification for the isRated field, while isRated() still answers from
     * myScore.
     */
    public void setRated(boolean rated) {
        isRated = rated;
        notifyPropertyChanged(27);
    }

    @Override
    public String toString() {
        return "Item{" +
                "id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageLandUrl='" + imageLandUrl + '\'' +
                ", name='" + name + '\'' +
                ", originalName='" + originalName + '\'' +
                ", author='" + author + '\'' +
                ", slug='" + slug + '\'' +
                ", isInRaf='" + isInRaf + '\'' +
                ", contentType=" + contentType +
                ", contentValue='" + contentValue + '\'' +
                ", runtime=" + runtime +
                ", totalPage=" + totalPage +
                ", releaseDate='" + releaseDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", commentCount=" + commentCount +
                ", isAddable=" + isAddable +
                ", itself=" + itself +
                ", viewerHasPost=" + viewerHasPost +
                ", order=" + order +
                ", myScore=" + myScore +
                ", scoreCount=" + scoreCount +
                ", score=" + score +
                ", overview='" + overview + '\'' +
                ", webLink='" + webLink + '\'' +
                ", listWatchedCount=" + listWatchedCount +
                ", listWatchCount=" + listWatchCount +
                ", favCount=" + favCount +
                ", isInFav=" + isInFav +
                ", viewerHasInteract=" + viewerHasInteract +
                ", viewerHasComment=" + viewerHasComment +
                ", categories=" + categories +
                ", shelves=" + shelves +
                ", onRequestRating=" + onRequestRating +
                ", onRequestDate=" + onRequestDate +
                ", isRated=" + isRated +
                ", isPremium=" + isPremium +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must stay in the same order as the reads in Item(Parcel), since a parcel has no
        // field names. Nullable numbers, isAddable and the two date strings are each preceded by a
        // flag byte: 0 for null, 1 for present.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(originalName);
        if (contentType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(contentType);
        }
        if (isAddable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // After its presence byte, the Boolean is stored as an int: 1 for true and 0 for
            // false.
            dest.writeInt(isAddable ? 1 : 0);
        }
        if (releaseDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(releaseDate);
        }
        if (endDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(endDate);
        }
        if (runtime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(runtime);
        }
        if (totalPage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalPage);
        }
        // Parcel.writeString records null itself, so these strings need no flag byte.
        dest.writeString(isInRaf);
        dest.writeString(imageUrl);
        dest.writeString(imageLandUrl);
        dest.writeString(author);
        if (commentCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commentCount);
        }
        // Fields not written here, such as score, myScore, overview, categories, shelves and all
        // subclass fields, come back at their defaults after a round trip.
        dest.writeString(slug);
    }

    public Item() {
    }

    /**
     * Reads each value in the order writeToParcel wrote it; a presence byte of 0 restores null and
     * skips the value read.
     */
    private Item(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        originalName = in.readString();
        if (in.readByte() == 0) {
            contentType = null;
        } else {
            contentType = in.readInt();
        }
        if (in.readByte() == 0) {
            isAddable = null;
        } else {
            // Any stored int other than 1 reads back as false.
            isAddable = in.readInt() == 1;
        }
        if (in.readByte() == 0) {
            releaseDate = null;
        } else {
            releaseDate = in.readString();
        }
        if (in.readByte() == 0) {
            endDate = null;
        } else {
            endDate = in.readString();
        }
        if (in.readByte() == 0) {
            runtime = null;
        } else {
            runtime = in.readInt();
        }
        if (in.readByte() == 0) {
            totalPage = null;
        } else {
            totalPage = in.readInt();
        }
        isInRaf = in.readString();
        imageUrl = in.readString();
        imageLandUrl = in.readString();
        author = in.readString();
        if (in.readByte() == 0) {
            commentCount = null;
        } else {
            commentCount = in.readInt();
        }
        slug = in.readString();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // Always builds a plain Item, so a Movie, Serie or Book sent through a parcel is read
            // back as an Item without its subclass fields.
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
