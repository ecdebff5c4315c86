package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a shop of an item detail: name, rank image and the three shop scores.
 */
public class ShopInfo implements Serializable {

    @Expose
    @SerializedName("shopName")
    private String shopName;

    @Expose
    @SerializedName("shopRankImage")
    private String shopRankImage;

    /**
     * Null when absent. Each of dm, sa and ds may also be null.
     */
    @Expose
    @SerializedName("dsrInfo")
    private DsrInfo dsrInfo;

    public String getShopName() {
        return shopName;
    }

    public String getShopRankImage() {
        return shopRankImage;
    }

    public DsrInfo getDsrInfo() {
        return dsrInfo;
    }

    /**
     * The three shop scores: description (dm), service (sa) and delivery (ds).
     */
    public static class DsrInfo implements Serializable {

        @Expose
        @SerializedName("dm")
        private Dsr dm;

        @Expose
        @SerializedName("sa")
        private Dsr sa;

        @Expose
        @SerializedName("ds")
        private Dsr ds;

        public Dsr getDm() {
            return dm;
        }

        public Dsr getSa() {
            return sa;
        }

        public Dsr getDs() {
            return ds;
        }
    }

    /**
     * One shop score: the value v and the trend c (1 is down, anything else up).
     */
    public static class Dsr implements Serializable {

        /**
         * The score value is a string, shown as given.
         */
        @Expose
        @SerializedName("v")
        private String v;

        /**
         * Gson leaves 0 when the key is absent, which counts as an upward trend, since only 1
         * means down.
         */
        @Expose
        @SerializedName("c")
        private int c;

        public String getV() {
            return v;
        }

        public int getC() {
            return c;
        }
    }
}
