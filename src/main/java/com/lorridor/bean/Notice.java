package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the notice part of the init response: latest version code and its upgrade prompt.
 */
public class Notice implements Serializable {

    /**
     * Gson leaves 0 when the key is absent.
     */
    @Expose
    @SerializedName("latestVersion")
    private int latestVersion;

    /**
     * Null when the response has no upgrade prompt.
     */
    @Expose
    @SerializedName("upgrade")
    private Upgrade upgrade;

    public int getLatestVersion() {
        return latestVersion;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }
}
