/*
 * Holds one sort bar entry of a category as Gson parses it; every field is a string with a getter
 * only. The getter for cId is named getcId after the field's own casing, and the JSON key it reads
 * is "cId", with a capital I.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a sort bar entry of a category, used for statistics.
 */
public class SortBar implements Serializable {

    @Expose
    @SerializedName("cId")
    private String cId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("defaultSort")
    private String defaultSort;

    @Expose
    @SerializedName("type")
    private String type;

    public String getcId() {
        return cId;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultSort() {
        return defaultSort;
    }

    public String getType() {
        return type;
    }
}
