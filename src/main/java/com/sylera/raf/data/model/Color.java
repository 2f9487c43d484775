/*
 * Holds an RGB color, filled either by Gson from the "r", "g" and "b" keys or from an "r,g,b"
 * string, and converts it to Android packed int colors. argb() applies DEFAULT_ALPHA (230 of 255),
 * argb(int) takes the alpha from the caller, and rgb() is fully opaque.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Color implements Serializable {
    public static int DEFAULT_ALPHA = 230;

    @SerializedName("id")
    private Integer id;

    @SerializedName("r")
    private final Integer r;
    @SerializedName("g")
    private final Integer g;
    @SerializedName("b")
    private final Integer b;
    /**
     * Example: "12,34,56" gives r=12, g=34, b=56. Extra parts are ignored, fewer than three parts
     * throw ArrayIndexOutOfBoundsException, and spaces or non-digits throw NumberFormatException.
     */
    public Color(String rgb) {
        String[] split = rgb.split(",");
        r = Integer.valueOf(split[0]);
        g = Integer.valueOf(split[1]);
        b = Integer.valueOf(split[2]);
    }

    public int argb() {
        // Unboxing throws NullPointerException if any component is null.
        return android.graphics.Color.argb(DEFAULT_ALPHA, getR(), getG(), getB());
    }

    public int argb(int alpha) {
        return android.graphics.Color.argb(alpha, getR(), getG(), getB());
    }

    public Integer getB() {
        return b;
    }

    public Integer getG() {
        return g;
    }

    public Integer getId() {
        return id;
    }

    public Integer getR() {
        return r;
    }

    public int rgb() {
        return android.graphics.Color.rgb(getR(), getG(), getB());
    }

    @Override
    public String toString() {
        return "Color{" +
                "id=" + id +
                ", r=" + r +
                ", g=" + g +
                ", b=" + b +
                '}';
    }
}
