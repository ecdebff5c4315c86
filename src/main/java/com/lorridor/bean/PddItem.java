/*
 * Holds the pdd entry at the head of the index tab's list, filled by Gson from the named JSON
 * keys. All seven fields are strings with getters only, so the price keeps the server's
 * formatting. Any field absent from the JSON reads as null.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the pdd entry that heads the index tab's list.
 */
public class PddItem implements Serializable {

    @Expose
    @SerializedName("cid")
    private String cid;

    @Expose
    @SerializedName("coverImg")
    private String coverImg;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("leftIcon")
    private String leftIcon;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("desc")
    private String desc;

    public String getCid() {
        return cid;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }
}
