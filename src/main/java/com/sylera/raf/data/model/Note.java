package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A user's note on an item. Notes match by id alone, so the copy the server returns after an edit
 * is found in the list that holds the old one.
 */
public class Note extends BaseObservableWithLock implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("content")
    private String content;
    @SerializedName("created_at")
    private String createdAt;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Note note = (Note) o;
        return Objects.equals(id, note.id);
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
