/*
 * Holds the four strings Gson reads from the data object's "title", "desc", "url" and "image" keys
 * when HttpConnection parses a code 0 answer into this class.
 */
package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the share data of a pin item (request 707).
 */
public class PddShareResp implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("desc")
    private String desc;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Each getter returns null when its key was missing from the answer.
     */
    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
