/*
 * HttpConnection parses the data object of a code 0 answer into this class; the "hotWords" array
 * becomes SearchWord beans in server order.
 */
package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorridor.bean.SearchWord;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the hot search words (request 652).
 */
public class SearchHotWorldsResp implements Serializable {

    @Expose
    @SerializedName("hotWords")
    private List<SearchWord> hotWords;

    /**
     * Null, not an empty list, when the key is absent.
     */
    public List<SearchWord> getHotWords() {
        return hotWords;
    }
}
