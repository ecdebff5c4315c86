package com.lorridor.bean;

import android.text.TextUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a push payload. A link opens that page; a type without a link shows the message
 * inside the app.
 */
public class PushInfo implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("link")
    private String link;

    /**
     * A type with no link means the message is shown inside the app.
     */
    @Expose
    @SerializedName("type")
    private String type;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    /**
     * True when the payload carries nothing to show or open.
     */
    public boolean isEmpty() {
        // Each field counts as empty when null or "". Any one non-empty field makes the payload
        // count as not empty.
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(msg) && TextUtils.isEmpty(link)
                && TextUtils.isEmpty(type);
    }

    @Override
    public String toString() {
        // For logging. Absent fields print as null.
        return "PushInfo{" +
                "title='" + title + '\'' +
                ", msg='" + msg + '\'' +
                ", link='" + link + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
