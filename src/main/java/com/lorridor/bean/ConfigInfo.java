package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the app config part of the init response.
 */
public class ConfigInfo implements Serializable {

    /**
     * Gson leaves 0 when the key is absent.
     */
    @Expose
    @SerializedName("isShowFxk")
    private int isShowFxk;

    public int getIsShowFxk() {
        return isShowFxk;
    }
}
