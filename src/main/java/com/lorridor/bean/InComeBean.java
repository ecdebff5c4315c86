/*
 * Holds one income ranking row as Gson parses it. Money and account stay strings, and
 * IncomeListAdapter shows money after a yuan sign and ranks rows by their list order.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one row of the income ranking.
 */
public class InComeBean implements Serializable {

    @Expose
    @SerializedName("money")
    private String money;

    @Expose
    @SerializedName("account")
    private String account;

    public String getMoney() {
        return money;
    }

    public String getAccount() {
        return account;
    }
}
