/*
 * Models a titled collection that may be private, with a user owner, a type, an item count, an
 * isInRaf flag and its items, all parsed by Gson. DIFF_CALLBACK matches collections by id and
 * compares content through equals. equals covers id, type, title, count, privacy and items, but
 * not the owner or isInRaf. Setters update the title, privacy, count, items and isInRaf in place.
 * The nested RItem wraps one entry with its own id, goal and edited flags, a timestamp and the
 * underlying Item; Goal keeps a list of these.
 */
package com.sylera.raf.data.model;

import androidx.recyclerview.widget.DiffUtil;

import com.sylera.raf.data.model.base.BaseUser;
import com.sylera.raf.data.model.base.Item;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Raf {
    public static DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((Raf) oldItem, (Raf) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areContentsTheSame((Raf) oldItem, (Raf) newItem);
        }

        public boolean areItemsTheSame(Raf oldItem, Raf newItem) {
            // Throws NullPointerException when the old collection's id is null.
            return oldItem.getId().equals(newItem.getId());
        }

        public boolean areContentsTheSame(Raf oldItem, Raf newItem) {
            return oldItem.equals(newItem);
        }
    };
    @SerializedName("id")
    private Integer id;
    @SerializedName("owner")
    private BaseUser owner;
    @SerializedName("type")
    private Integer type;
    @SerializedName("is_private")
    private Boolean isPrivate;
    @SerializedName("title")
    private String title;
    @SerializedName("item_count")
    private Integer itemCount;
    @SerializedName("is_in_raf")
    private Boolean isInRaf;
    @SerializedName("items")
    private List<Item> items = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Raf raf = (Raf) o;
        // owner and isInRaf are omitted, so a setInRaf call alone does not make DiffUtil report a
        // content change.
        return Objects.equals(id, raf.id) &&
                Objects.equals(type, raf.type) &&
                Objects.equals(title, raf.title) &&
                Objects.equals(itemCount, raf.itemCount) &&
                Objects.equals(isPrivate, raf.isPrivate) &&
                Objects.equals(items, raf.items);
    }

    public Integer getId() {
        return id;
    }

    public Boolean getInRaf() {
        return isInRaf;
    }

    public Integer getItemCount() {
        // A null count is reported as 0.
        return itemCount == null ? 0 : itemCount;
    }

    public List<Item> getItems() {
        return items;
    }

    public BaseUser getOwner() {
        return owner;
    }

    public Boolean getPrivate() {
        // A null flag is reported as not private.
        return isPrivate == null ? false : isPrivate;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, title, itemCount, isPrivate, items);
    }

    public void setInRaf(Boolean inRaf) {
        isInRaf = inRaf;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Replacing items changes equals and hashCode, so the next DiffUtil pass sees new content.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setPrivate(Boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Equality covers every field, including contentObject through Item's equals, and Goal.equals
     * relies on it when comparing its item lists.
     */
    public static class RItem {

        @SerializedName("id")
        private Integer id;
        @SerializedName("is_goal")
        private Boolean isGoal;
        @SerializedName("is_edited")
        private Boolean isEdited;
        /**
         * rafTitle has no getter; it takes part only in equals and hashCode.
         */
        @SerializedName("raf_title")
        private Boolean rafTitle;
        @SerializedName("timestamp")
        private String timestamp;
        @SerializedName("content_object")
        private Item contentObject;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RItem rItem = (RItem) o;
            return Objects.equals(id, rItem.id) &&
                    Objects.equals(isGoal, rItem.isGoal) &&
                    Objects.equals(isEdited, rItem.isEdited) &&
                    Objects.equals(rafTitle, rItem.rafTitle) &&
                    Objects.equals(timestamp, rItem.timestamp) &&
                    Objects.equals(contentObject, rItem.contentObject);
        }

        public Item getContentObject() {
            return contentObject;
        }

        public Boolean getEdited() {
            return isEdited;
        }

        public Boolean getGoal() {
            return isGoal;
        }

        public Integer getId() {
            return id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, isGoal, isEdited, rafTitle, timestamp, contentObject);
        }

    }
}
