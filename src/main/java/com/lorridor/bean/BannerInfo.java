package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a slide banner of the coupon feed. Width and height are the image size in
 * pixels; the banner keeps that aspect ratio.
 */
public class BannerInfo implements Serializable {

    /**
     * Width and height are 0 when the key is absent, so check before computing the ratio. 750x300
     * gives height = width × 0.4.
     */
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
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("id")
    private String id;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getLink() {
        return link;
    }

    public String getId() {
        return id;
    }
}
