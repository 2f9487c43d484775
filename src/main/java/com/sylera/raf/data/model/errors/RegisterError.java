package com.sylera.raf.data.model.errors;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Error body of a rejected account form: each field's messages under the field's name. A getter
 * gives the field's first message, or null when the field was accepted.
 */
public class RegisterError {

    @SerializedName("email")
    private List<String> email;
    @SerializedName("full_name")
    private List<String> fullName;
    @SerializedName("username")
    private List<String> username;
    @SerializedName("website")
    private List<String> website;

    private static String first(List<String> errors) {
        return errors == null || errors.isEmpty() ? null : errors.get(0);
    }

    public String getEmailError() {
        return first(email);
    }

    public String getFullNameError() {
        return first(fullName);
    }

    public String getUsernameError() {
        return first(username);
    }

    public String getWebsiteError() {
        return first(website);
    }
}
