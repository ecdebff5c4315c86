/*
 * Holds one category tab with its sub-category entries, filled by Gson in one pass that includes
 * the nested MoreMenu list. order is an int and reads 0 when the JSON omits it, which is also the
 * first pager index. list stays null when the JSON omits it.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a category tab. The order is its index in the tab pager.
 */
public class TagBar implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("list")
    private List<MoreMenu> list;

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public List<MoreMenu> getList() {
        return list;
    }
}
