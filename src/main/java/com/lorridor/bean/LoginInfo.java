/*
 * Pairs the request sign with the signed-in user. Both fields have setters, so a stored instance
 * can be updated in place, for example by keeping a new sign while the user stays the same.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The stored signed-in user: the request sign and the user.
 */
public class LoginInfo implements Serializable {

    @Expose
    @SerializedName("sign")
    private String sign;

    /**
     * Nested user parsed together with the sign; it is null when the JSON carries no userInfo.
     */
    @Expose
    @SerializedName("userInfo")
    private UserInfo userInfo;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
