package com.sylera.raf.data.model.post;

import com.sylera.raf.data.model.ResponsePaginate;
import com.sylera.raf.data.model.User;

import com.google.gson.annotations.SerializedName;

/**
 * A page of a user's posts, with the user's profile for the header.
 */
public class ResponseProfilePost extends ResponsePaginate<ResponsePost.Post> {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
