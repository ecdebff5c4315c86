/*
 * Holds one topic tag of the coupon feed as Gson fills it from the JSON keys named on each field.
 * It has only getters, so an instance is read-only once parsed. Width and height are ints and read
 * as 0 when the JSON omits them.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a topic tag image of the coupon feed.
 */
public class CouponTag implements Serializable {

    @Expose
    @SerializedName("width")
    private int width;

    @Expose
    @SerializedName("height")
    private int height;

    @Expose
    @SerializedName("imageSrc")
    private String imageSrc;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("channel")
    private String channel;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getChannel() {
        return channel;
    }
}
