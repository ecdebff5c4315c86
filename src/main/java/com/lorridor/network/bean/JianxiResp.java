package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the agent application status (request 702). Status 1 means approved.
 */
public class JianxiResp implements Serializable {

    /**
     * A missing status leaves the int at 0, which reads as not approved.
     */
    @Expose
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
