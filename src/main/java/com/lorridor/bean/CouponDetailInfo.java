package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the share data of an item (requests 651, 668 and 687).
 */
public class CouponDetailInfo implements Serializable {

    /**
     * Null when the response omits it, so check before reading share fields.
     */
    @Expose
    @SerializedName("shareInfo")
    private ShareInfo shareInfo;

    /**
     * The key's casing must match "navigateURL" exactly.
     */
    @Expose
    @SerializedName("navigateURL")
    private String navigateURL;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getNavigateURL() {
        return navigateURL;
    }
}
