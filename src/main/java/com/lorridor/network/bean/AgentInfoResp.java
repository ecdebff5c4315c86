/*
 * Models the agent overview response as Gson reads it, with the income figures grouped in the
 * nested FeeInfo. Amounts arrive and stay as strings, so any formatting or arithmetic happens in
 * the code that reads them.
 */
package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the agent overview (request 708).
 */
public class AgentInfoResp implements Serializable {

    /**
     * Null when the response has no feeInfo object, so callers must check before reading its
     * amounts.
     */
    @Expose
    @SerializedName("feeInfo")
    private FeeInfo feeInfo;

    /**
     * As an int, a missing agentCount reads as 0.
     */
    @Expose
    @SerializedName("agentCount")
    private int agentCount;

    @Expose
    @SerializedName("income")
    private String income;

    @Expose
    @SerializedName("notice")
    private String notice;

    public FeeInfo getFeeInfo() {
        return feeInfo;
    }

    public int getAgentCount() {
        return agentCount;
    }

    public String getIncome() {
        return income;
    }

    public String getNotice() {
        return notice;
    }

    /**
     * Income of today, this month and last month.
     */
    public static class FeeInfo implements Serializable {

        /**
         * Kept as the server's text; no number parsing happens here.
         */
        @Expose
        @SerializedName("today")
        private String today;

        @Expose
        @SerializedName("month")
        private String month;

        @Expose
        @SerializedName("lastMonth")
        private String lastMonth;

        /**
         * Returns null when the key was absent from the response.
         */
        public String getToday() {
            return today;
        }

        public String getMonth() {
            return month;
        }

        public String getLastMonth() {
            return lastMonth;
        }
    }
}
