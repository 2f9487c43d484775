/*
 * Gson model of a wish entry that is also a data-binding observable and supplies a DiffUtil
 * callback. Item identity is the int id. Content equality uses equals, which compares id, name,
 * year, author, publisher, status, overview, timestamp and contentObject, but ignores statusText,
 * result and contentType. hashCode uses the same nine fields, keeping the two consistent. setName
 * is the only mutator and notifies bound observers.
 */
package com.sylera.raf.data.model;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

import com.sylera.raf.data.model.base.Item;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Wish extends BaseObservable {

    /**
     * For DiffUtil: wishes with the same id are treated as the same item, and an item is rebound
     * only when equals reports a difference.
     */
    public static final DiffUtil.ItemCallback<Wish> DIFF_CALLBACK = new DiffUtil.ItemCallback<Wish>() {
        @Override
        public boolean areItemsTheSame(Wish oldWish, Wish newWish) {
            // Compares primitive ints by value; two wishes missing "id" both parse as 0 and count
            // as the same item.
            return oldWish.id == newWish.id;
        }
        @Override
        public boolean areContentsTheSame(Wish oldWish, Wish newWish) {
            return oldWish.equals(newWish);
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("year")
    private Integer year;
    @SerializedName("author")
    private String author;
    @SerializedName("publisher")
    private String publisher;
    @SerializedName("overview")
    private String overview;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("status")
    private Integer status;
    @SerializedName("result")
    private String result;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("content_object")
    private Item contentObject;

    public String getAuthor() {
        return author;
    }

    public Item getContentObject() {
        return contentObject;
    }

    public String getContentType() {
        return contentType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Integer getYear() {
        return year;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Wish wish = (Wish) obj;
        // A change only to statusText, result or contentType leaves two wishes equal, so DiffUtil
        // will not rebind for it.
        return id == wish.id && Objects.equals(name, wish.name) && Objects.equals(year, wish.year) && Objects.equals(author, wish.author) && Objects.equals(publisher, wish.publisher) && Objects.equals(status, wish.status) && Objects.equals(overview, wish.overview) && Objects.equals(timestamp, wish.timestamp) && Objects.equals(contentObject, wish.contentObject);
    }
    @Override
    public int hashCode() {
        // Must hash exactly the fields equals compares; a field added to one must be added to the
        // other.
        return Objects.hash(id, name, year, author, publisher, status, overview, timestamp, contentObject);
    }

    /**
     * Notifies observers after the assignment, so bound views read the new name.
     */
    public void setName(String name) {
        this.name = name;
        // generated binding id of the name property
        notifyPropertyChanged(19);
    }
}
