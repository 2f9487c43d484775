/*
 * Turns a sort key into a display label. A leading "-" is stripped, then the stripped key selects
 * a localized string resource.
 */
package com.sylera.raf.data.model;

import android.content.Context;

import app.resources2.ThemeIds;

public class OrderBy {

    private String key;
    private String value;

    public OrderBy(Context context, String key) {
        // Example: "-total_score" becomes the key "total_score" with the label from
        // ThemeIds.orderTotalScore.
        this.key = key.startsWith("-") ? key.substring(1) : key;
        setValue(context);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes only the key; value keeps the label computed in the constructor.
     */
    public void setKey(String value) {
        this.key = value;
    }

    private void setValue(Context context) {
        switch (key) {
            case "total_add":
                this.value = context.getString(ThemeIds.orderTotalAdd);
                break;
            case "total_score":
                this.value = context.getString(ThemeIds.orderTotalScore);
                break;
            case "total_score_count":
                this.value = context.getString(ThemeIds.orderTotalScoreCount);
                break;
            case "total_spec_add":
                this.value = context.getString(ThemeIds.orderTotalSpecAdd);
                break;
            // Any key not listed above leaves value null.
            default:
                this.value = null;
                break;
        }
    }
}
