/*
 * Holds the share data that Gson reads from JSON: title, description, content, link, images, a tkl
 * string, a predict string and a channel number. Each field is filled from the key in its
 * @SerializedName rather than from its own name, and getters and setters pass values through
 * unchanged.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShareInfo implements Serializable {

    @Expose
    @SerializedName("predict")
    private String predict;

    /**
     * The key "image" gives a list of strings here, while "shareImg" below gives a single string
     * in newShareImage.
     */
    @Expose
    @SerializedName("image")
    private List<String> shareImage;

    @Expose
    @SerializedName("shareImg")
    private String newShareImage;

    /**
     * Filled from the key "url".
     */
    @Expose
    @SerializedName("url")
    private String shareLink;

    @Expose
    @SerializedName("tkl")
    private String tkl;

    /**
     * Filled from the key "des"; the title and content keys map to shareTitle and shareContent in
     * the same way.
     */
    @Expose
    @SerializedName("des")
    private String shareDesc;

    @Expose
    @SerializedName("title")
    private String shareTitle;

    @Expose
    @SerializedName("content")
    private String shareContent;


    /**
     * Left at 0 when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("channel")
    private int channel;

    public String getPredict() {
        return predict;
    }

    public void setPredict(String predict) {
        this.predict = predict;
    }

    public List<String> getShareImage() {
        return shareImage;
    }

    public void setShareImage(List<String> shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getTkl() {
        return tkl;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    /**
     * The parameter is named content, after the JSON key, and is stored in shareContent.
     */
    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public String getNewShareImage() {
        return newShareImage;
    }

    public void setNewShareImage(String newShareImage) {
        this.newShareImage = newShareImage;
    }

    /**
     * Leaves out predict.
     */
    @Override
    public String toString() {
        return "ShareInfo{" +
                "shareImage=" + shareImage +
                ", newShareImage='" + newShareImage + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", tkl='" + tkl + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", channel=" + channel +
                '}';
    }
}
