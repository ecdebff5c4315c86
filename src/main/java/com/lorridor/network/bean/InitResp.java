/*
 * Carries the app start-up payload parsed from JSON: configuration, notice, launch image, app
 * identity strings, contact handles, user info, and a set of integer and boolean switches. Gson
 * fills each field from the key in its @SerializedName, and callers go through getters and
 * setters. No value is computed or validated. A key absent from the response leaves ints at 0,
 * booleans false, and objects and strings null, so a 0 from a getter looks the same as a missing
 * key. toString covers only part of the fields.
 */
package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorridor.bean.ConfigInfo;
import com.lorridor.bean.Notice;
import com.lorridor.bean.PushTime;
import com.lorridor.bean.UserInfo;

import java.io.Serializable;

public class InitResp implements Serializable {

    @Expose
    @SerializedName("config")
    private ConfigInfo configInfo;

    @Expose
    @SerializedName("notice")
    private Notice notice;

    @Expose
    @SerializedName("launchImage")
    private String launchImage;

    @Expose
    @SerializedName("almmPid")
    private String almmPid;

    /**
     * appId is an int. If the JSON value here is non-numeric, Gson throws and the whole parse
     * fails; it does not skip just this field.
     */
    @Expose
    @SerializedName("appId")
    private int appId;

    @Expose
    @SerializedName("logo")
    private String logo;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("pid")
    private String pid;

    @Expose
    @SerializedName("qq")
    private String qq;

    @Expose
    @SerializedName("wechat")
    private String wechat;

    /**
     * personCount and moneyCount are ints. A fractional JSON number such as 1.5 under either key
     * makes Gson's int reading throw, which fails the whole response.
     */
    @Expose
    @SerializedName("personCount")
    private int personCount;

    @Expose
    @SerializedName("moneyCount")
    private int moneyCount;

    @Expose
    @SerializedName("userInfo")
    private UserInfo userInfo;

    @Expose
    @SerializedName("code")
    private String code;

    /**
     * bindStatus, scoreStatus and the int switches below give no meaning to their values; each
     * stores whatever number arrives, and 0 when the key is absent.
     */
    @Expose
    @SerializedName("bindStatus")
    private int bindStatus;

    @Expose
    @SerializedName("scoreStatus")
    private int scoreStatus;

    /**
     * The key "isShowFee" fills showFee, so the accessors are getShowFee and setShowFee, not names
     * built from the key.
     */
    @Expose
    @SerializedName("isShowFee")
    private int showFee;

    /**
     * The key "isAgent" fills showAgent. It is separate from openAgent below and from
     * isLorridorAgent, and each comes from its own key, so setting one leaves the others
     * unchanged.
     */
    @Expose
    @SerializedName("isAgent")
    private int showAgent;

    @Expose
    @SerializedName("openAgent")
    private int openAgent;

    @Expose
    @SerializedName("helpUrl")
    private String helpUrl;

    @Expose
    @SerializedName("internTime")
    private int internTime;

    /**
     * The JSON key is "isLorridorUser", while the field and its accessors say "Agent". Renaming
     * either side alone changes which value is parsed.
     */
    @Expose
    @SerializedName("isLorridorUser")
    private int isLorridorAgent;

    @Expose
    @SerializedName("level")
    private int level;

    @Expose
    @SerializedName("isOpenPdd")
    private int isOpenPdd;

    /**
     * This is a real boolean, unlike the int switches around it. Gson's boolean reading does not
     * accept a numeric 0 or 1 under this key, so such a value fails the parse. It is read through
     * getIsOpenMiniProgram.
     */
    @Expose
    @SerializedName("isOpenMiniProgram")
    private boolean isOpenMiniProgram;

    @Expose
    @SerializedName("miniProgramId")
    private String miniProgramId;

    /**
     * pushTime is a nested object that Gson builds from its own fields. It is null when the key is
     * missing, so callers must check it before use.
     */
    @Expose
    @SerializedName("pushTime")
    private PushTime pushTime;

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public boolean getIsOpenMiniProgram() {
        return isOpenMiniProgram;
    }

    public void setIsOpenMiniProgram(boolean openMiniProgram) {
        isOpenMiniProgram = openMiniProgram;
    }

    public int getIsOpenPdd() {
        return isOpenPdd;
    }

    public void setIsOpenPdd(int isOpenPdd) {
        this.isOpenPdd = isOpenPdd;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsLorridorAgent() {
        return isLorridorAgent;
    }

    public void setIsLorridorAgent(int isLorridorAgent) {
        this.isLorridorAgent = isLorridorAgent;
    }

    public int getInternTime() {
        return internTime;
    }

    public void setInternTime(int internTime) {
        this.internTime = internTime;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public int getOpenAgent() {
        return openAgent;
    }

    public void setOpenAgent(int openAgent) {
        this.openAgent = openAgent;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public String getLaunchImage() {
        return launchImage;
    }

    public void setLaunchImage(String launchImage) {
        this.launchImage = launchImage;
    }

    public String getAlmmPid() {
        return almmPid;
    }

    public void setAlmmPid(String almmPid) {
        this.almmPid = almmPid;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public int getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(int moneyCount) {
        this.moneyCount = moneyCount;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public int getShowFee() {
        return showFee;
    }

    public void setShowFee(int showFee) {
        this.showFee = showFee;
    }

    public int getShowAgent() {
        return showAgent;
    }

    public void setShowAgent(int showAgent) {
        this.showAgent = showAgent;
    }

    public PushTime getPushTime() {
        return pushTime;
    }

    public void setPushTime(PushTime pushTime) {
        this.pushTime = pushTime;
    }

    /**
     * Builds a debug string from configInfo through showAgent. String fields are wrapped in single
     * quotes, so a null prints as 'null', and nested objects print through their own toString. The
     * fields openAgent, helpUrl, internTime, isLorridorAgent, level, isOpenPdd, isOpenMiniProgram,
     * miniProgramId and pushTime are not included, so they never appear in its output.
     */
    @Override
    public String toString() {
        return "InitResp{" +
                "configInfo=" + configInfo +
                ", notice=" + notice +
                ", launchImage='" + launchImage + '\'' +
                ", almmPid='" + almmPid + '\'' +
                ", appId=" + appId +
                ", logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", pid='" + pid + '\'' +
                ", qq='" + qq + '\'' +
                ", wechat='" + wechat + '\'' +
                ", personCount=" + personCount +
                ", moneyCount=" + moneyCount +
                ", userInfo=" + userInfo +
                ", code='" + code + '\'' +
                ", bindStatus=" + bindStatus +
                ", scoreStatus=" + scoreStatus +
                ", showFee=" + showFee +
                ", showAgent=" + showAgent +
                '}';
    }
}
