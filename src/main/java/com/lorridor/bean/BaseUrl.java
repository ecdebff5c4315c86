package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model holding a single URL (the app QR-code image).
 */
public class BaseUrl implements Serializable {

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Null when the response has no "url" key.
     */
    public String getUrl() {
        return url;
    }
}
