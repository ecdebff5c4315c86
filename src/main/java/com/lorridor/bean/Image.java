package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a coupon item image: its URL and its size in pixels.
 */
public class Image implements Serializable {

    /**
     * Keys are the short "w", "h" and "src". Sizes are 0 when absent.
     */
    @Expose
    @SerializedName("w")
    private int w;

    @Expose
    @SerializedName("h")
    private int h;

    @Expose
    @SerializedName("src")
    private String src;

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public String getSrc() {
        return src;
    }
}
