package com.sylera.raf.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.sylera.raf.data.model.ResponsePaginate;
import com.sylera.raf.data.model.base.Item;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A page of posts or comments. An empty instance also goes out on the event bus when a post was
 * written, so that feeds reload.
 */
public class ResponsePost extends ResponsePaginate<ResponsePost.Post> {

    @SerializedName("message_count")
    private Integer messageCount;
    @SerializedName("viewer_has_premium")
    private Boolean viewerHasPremium;

    public Integer getMessageCount() {
        return messageCount;
    }

    public Boolean getViewerHasPremium() {
        return viewerHasPremium;
    }

    /**
     * A post or a comment: who wrote it (actor), what it says (action) and the item it is about
     * (target, none for type 3). Type is the item's content type. Posts match by their action id.
     */
    public static class Post implements Parcelable {

        public static final DiffUtil.ItemCallback<Post> DIFF_CALLBACK = new DiffUtil.ItemCallback<Post>() {
            @Override
            public boolean areItemsTheSame(@NonNull Post oldItem, @NonNull Post newItem) {
                return oldItem.getAction().getId().equals(newItem.getAction().getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull Post oldItem, @NonNull Post newItem) {
                return oldItem.equals(newItem);
            }
        };

        @SerializedName("type")
        private Integer type;
        @SerializedName("is_pin")
        private Boolean isPin;
        @SerializedName("timestamp")
        private String timestamp;
        @SerializedName("actor")
        private Actor actor;
        @SerializedName("action")
        private Action action;
        @SerializedName("target")
        private Item target;

        public Post() {
        }

        /**
         * A stand-in for the post whose action has this id, enough to open or edit it.
         */
        public Post(Integer actionId) {
            this.action = new Action(actionId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Post post = (Post) o;
            return Objects.equals(type, post.type) &&
                    Objects.equals(isPin, post.isPin) &&
                    Objects.equals(timestamp, post.timestamp) &&
                    Objects.equals(actor, post.actor) &&
                    Objects.equals(action, post.action) &&
                    Objects.equals(target, post.target);
        }

        public Action getAction() {
            return action;
        }

        public Actor getActor() {
            return actor;
        }

        /**
         * Reads false when the key is absent.
         */
        public Boolean getPin() {
            return isPin == null ? false : isPin;
        }

        public Item getTarget() {
            return target;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public Integer getType() {
            return type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, isPin, timestamp, actor, action, target);
        }

        public void setTarget(Item target) {
            this.target = target;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * The actor is not carried, and the target goes through Item's own parcel, which keeps
         * only some of its fields: enough to edit or share the post.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(type);
            dest.writeValue(isPin);
            dest.writeString(timestamp);
            dest.writeSerializable(action);
            dest.writeParcelable(target, flags);
        }

        protected Post(Parcel in) {
            type = (Integer) in.readValue(Integer.class.getClassLoader());
            isPin = (Boolean) in.readValue(Boolean.class.getClassLoader());
            timestamp = in.readString();
            action = (Action) in.readSerializable();
            target = in.readParcelable(Item.class.getClassLoader());
        }

        public static final Creator<Post> CREATOR = new Creator<Post>() {
            @Override
            public Post createFromParcel(Parcel in) {
                return new Post(in);
            }

            @Override
            public Post[] newArray(int size) {
                return new Post[size];
            }
        };
    }
}
