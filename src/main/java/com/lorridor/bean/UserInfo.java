/*
 * Holds the signed-in user as Gson parses it; LoginInfo nests it. The two show flags are ints that
 * read as 0 when the JSON omits them, so a missing flag is not on. Name, avatar and describe have
 * setters, so edits can be applied to the stored object, while mobile, pid and the flags are
 * read-only after parsing.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the signed-in user. showAgent and showFee are 1 when on.
 */
public class UserInfo implements Serializable {

    @Expose
    @SerializedName("showAgent")
    private int showAgent;

    @Expose
    @SerializedName("showFee")
    private int showFee;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    @Expose
    @SerializedName("describe")
    private String describe;

    @Expose
    @SerializedName("pid")
    private String pid;

    public int getShowAgent() {
        return showAgent;
    }

    public int getShowFee() {
        return showFee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPid() {
        return pid;
    }
}
