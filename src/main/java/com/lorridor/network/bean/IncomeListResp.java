package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorridor.bean.InComeBean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the income rankings (request 691). The getters keep the spelling their caller
 * uses.
 */
public class IncomeListResp implements Serializable {

    /**
     * Gson fills each list from its JSON key. A key that is absent from the data leaves that list
     * null, not empty.
     */
    @Expose
    @SerializedName("dayRank")
    private List<InComeBean> dayRank;

    @Expose
    @SerializedName("weekRank")
    private List<InComeBean> weekRank;

    public List<InComeBean> getDayRamk() {
        return dayRank;
    }

    public List<InComeBean> getWeekRamk() {
        return weekRank;
    }
}
