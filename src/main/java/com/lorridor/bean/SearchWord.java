package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a hot search word. The link already carries a query string.
 */
public class SearchWord implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * The link already has a query string. Append extra parameters with "&", not "?".
     */
    @Expose
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
