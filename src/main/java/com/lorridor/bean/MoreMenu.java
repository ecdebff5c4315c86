/*
 * Holds one sub-category entry of a category tab as Gson parses it: a display name, an image and
 * the cid. All are strings with getters only, so an entry is read-only after parsing. TagBar
 * carries a list of these.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a sub-category entry of a category tab.
 */
public class MoreMenu implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("cid")
    private String cid;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCid() {
        return cid;
    }
}
