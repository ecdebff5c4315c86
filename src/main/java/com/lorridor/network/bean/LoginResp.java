package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the bind code response (request 666).
 */
public class LoginResp implements Serializable {

    /**
     * This is null when the data has no activeResp object, so check it before use.
     */
    @Expose
    @SerializedName("activeResp")
    private ActiveResp activeResp;

    public ActiveResp getActiveResp() {
        return activeResp;
    }
}
