package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one entry of the rotating user list on the item detail page.
 */
public class UserList implements Serializable {

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("str")
    private String str;

    public String getImage() {
        return image;
    }

    public String getStr() {
        return str;
    }
}
