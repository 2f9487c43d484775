/*
 * Paginated BaseUser page that also carries a single Group parsed from the "clan" key.
 */
package com.sylera.raf.data.model;

import com.sylera.raf.data.model.base.BaseUser;

import com.google.gson.annotations.SerializedName;

public class ResponseGroup extends ResponsePaginate<BaseUser> {

    @SerializedName("clan")
    private Group group;

    public Group getGroup() {
        return group;
    }
}
