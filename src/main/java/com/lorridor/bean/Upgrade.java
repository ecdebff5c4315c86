/*
 * Describes an upgrade prompt that Gson reads from JSON: whether to show it, a delay, a message
 * with two button labels, a url, a download flag, and a version name with its info text. Fields
 * are filled from the keys in their @SerializedName annotations, and the accessors pass values
 * through unchanged.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Upgrade implements Serializable {


    @Expose
    @SerializedName("isDownload")
    private boolean isDownload;

    /**
     * The unit is not set by this class. The field stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("delay")
    private int delay;

    /**
     * Filled from the key "show"; the accessors are isShow() and setIsShow().
     */
    @Expose
    @SerializedName("show")
    private boolean isShow;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Filled from the key "leftBtn"; rightBtnText below takes "rightBtn" in the same way.
     */
    @Expose
    @SerializedName("leftBtn")
    private String leftBtnText;

    @Expose
    @SerializedName("rightBtn")
    private String rightBtnText;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("versionInfo")
    private String versionInfo;  //版本更新信息


    @Expose
    @SerializedName("versionName")
    private String versionName;  //版本名字

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public boolean isDownload() {
        return isDownload;
    }

    /**
     * Writes isDownload, which isDownload() reads back.
     */
    public void setDownload(boolean download) {
        isDownload = download;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves out isDownload, versionName and versionInfo.
     */
    @Override
    public String toString() {
        return "Upgrade{" +
                "delay=" + delay +
                ", isShow=" + isShow +
                ", message='" + message + '\'' +
                ", leftBtnText='" + leftBtnText + '\'' +
                ", rightBtnText='" + rightBtnText + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
