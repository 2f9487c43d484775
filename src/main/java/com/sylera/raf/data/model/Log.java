/*
 * Represents one activity log entry: an actor, an action, a target and a timestamp, tagged with an
 * int type and parsed by Gson. equals and hashCode depend only on id and type. DIFF_CALLBACK
 * therefore treats entries with matching id and type as unchanged even when the actor, target or
 * timestamp differ. The setters adjust an entry after parsing, and only setType affects equality.
 */
package com.sylera.raf.data.model;

import androidx.recyclerview.widget.DiffUtil;

import com.sylera.raf.data.model.post.Action;
import com.sylera.raf.data.model.post.Actor;
import com.sylera.raf.data.model.post.Target;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Log {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((Log) oldItem, (Log) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areContentsTheSame((Log) oldItem, (Log) newItem);
        }

        public boolean areItemsTheSame(Log oldItem, Log newItem) {
            // Throws NullPointerException when the old entry's id is null.
            return oldItem.getId().equals(newItem.getId());
        }

        public boolean areContentsTheSame(Log oldItem, Log newItem) {
            return oldItem.equals(newItem);
        }
    };
    @SerializedName("action")
    private Action action;
    @SerializedName("actor")
    private Actor actor;
    @SerializedName("id")
    private Integer id;
    @SerializedName("target")
    private Target target;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("type")
    private int type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Log log = (Log) o;
        // Example: two entries with id 7 and type 2 are equal even if one has a newer timestamp,
        // so the list row is not rebound.
        return type == log.type && Objects.equals(id, log.id);
    }

    public Action getAction() {
        return action;
    }

    public Actor getActor() {
        return actor;
    }

    public Integer getId() {
        return id;
    }

    public Target getTarget() {
        return target;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
