/*
 * The data object's "keyWords" array is read as plain strings in server order; getKeyWords returns
 * null, not an empty list, when that key is absent.
 */
package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the search suggestions (request 670).
 */
public class SearchSuggestKeyWordsResp implements Serializable {

    @Expose
    @SerializedName("keyWords")
    private List<String> keyWords;

    public List<String> getKeyWords() {
        return keyWords;
    }
}
