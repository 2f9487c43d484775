/*
 * Represents a group with an id, a title, a member count, a membership flag, a color and a user,
 * either filled by Gson or built from an id and title. Parceling writes only the id and title. A
 * Group restored from a Parcel therefore has no color, user, count or membership, and
 * getMemberCount and isMember then report 0 and false.
 */
package com.sylera.raf.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylera.raf.data.model.base.BaseUser;

import com.google.gson.annotations.SerializedName;

public class Group implements Parcelable {
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    @SerializedName("id")
    private final Integer id;

    @SerializedName("title")
    private final String title;

    @SerializedName("member_count")
    private Integer memberCount;

    @SerializedName("is_member")
    private Boolean isMember;

    @SerializedName("color")
    private Color color;

    @SerializedName("user")
    private BaseUser user;

    public Group(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Color getColor() {
        return color;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMemberCount() {
        // A null member count is reported as 0.
        return memberCount == null ? 0 : memberCount;
    }

    public String getTitle() {
        return title;
    }

    public BaseUser getUser() {
        return user;
    }

    public Boolean isMember() {
        // A null membership flag from JSON is reported as false.
        return isMember == null ? false : isMember;
    }

    public void setMember(Boolean member) {
        isMember = member;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields must be written in the order the Parcel constructor reads them: the flag byte,
        // then the optional int id, then the title.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.title);
    }

    public Group(Parcel in) {
        // The flag byte written by writeToParcel tells whether an id follows
        this.id = in.readByte() == 0 ? null : in.readInt();
        this.title = in.readString();
    }
}
