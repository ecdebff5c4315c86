package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of an active banner (an image with a link) shown above the coupon feed.
 */
public class ActiveBannerInfo implements Serializable {

    @Expose
    @SerializedName("imageSrc")
    private String imageSrc;

    @Expose
    @SerializedName("link")
    private String link;

    public String getImageSrc() {
        return imageSrc;
    }

    public String getLink() {
        return link;
    }
}
