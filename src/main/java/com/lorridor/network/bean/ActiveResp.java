/*
 * Holds the bound code info as Gson reads and writes it: each field carries @Expose and a
 * @SerializedName equal to its own name, so JSON keys must match these names exactly. SqbOrderDao
 * stores the whole object as JSON and parses it back, so renaming a key makes that value vanish
 * from rows stored before the change.
 */
package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the bound code ("sqb") info: app id, branding, contacts and score settings.
 */
public class ActiveResp implements Serializable {

    /**
     * As an int, appId reads as 0 when the JSON has no such key.
     */
    @Expose
    @SerializedName("appId")
    private int appId;

    @Expose
    @SerializedName("logo")
    private String logo;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * String fields such as pid stay null when their key is absent.
     */
    @Expose
    @SerializedName("pid")
    private String pid;

    @Expose
    @SerializedName("qq")
    private String qq;

    @Expose
    @SerializedName("wechat")
    private String wechat;

    @Expose
    @SerializedName("code")
    private String code;

    /**
     * Like appId this int defaults to 0 when absent, while score below is kept as text.
     */
    @Expose
    @SerializedName("scoreStatus")
    private int scoreStatus;

    /**
     * score is read only through its getter; a stored row is its one source.
     */
    @Expose
    @SerializedName("score")
    private String score;

    public int getAppId() {
        return appId;
    }

    /**
     * Changing a field here has no effect on the stored row until the object is saved again
     * through SqbOrderDao.
     */
    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public String getScore() {
        return score;
    }
}
