/*
 * Holds process-wide state and starts the app's SDKs when the process starts. onCreate publishes
 * the instance to the static getters and initializes Fresco, HTTP DNS, push and the WeChat API. It
 * then restores the stored login (user and request sign) and the stored bound record from the
 * DAOs, so isLogin() and getSqbInfo() answer at once after a restart. Most other fields are
 * in-memory values that callers set during a run and that are lost on restart; only the language
 * flag is kept in shared preferences. The QQ and Weibo APIs are created on first request, and the
 * WeChat and Weibo listeners are parked here for the callback screens to read.
 */
package com.lorridor;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.lorridor.bean.ConfigInfo;
import com.lorridor.bean.LoginInfo;
import com.lorridor.bean.TagBar;
import com.lorridor.bean.UserInfo;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.database.dao.UserDao;
import com.lorridor.listener.OnWechatListener;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.network.bean.InitResp;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.network.connection.HttpDnsHelper;
import com.lorridor.utils.SharedPreferencesUtils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

/**
 * The application: SDK start-up, the signed-in user and bound code loaded from the database, and
 * app-wide state (agent flags, init data, language, share APIs and their pending listeners).
 */
public class XsjApp extends Application {

    /**
     * Identifiers handed to the WeChat, QQ and Weibo SDKs; each SDK set-up call in this class
     * reads its matching constant.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    /** Preference key of the language flag. */
    private static final String KEY_EN = "is_en";

    /**
     * Assigned in onCreate; until then getInstance() and getContext() return null.
     */
    private static XsjApp instance;

    /** The signed-in user, or null when nobody is signed in. */
    public UserInfo userInfo;
    /**
     * Loaded from SqbOrderDao at start and replaced only through setSqbInfo; null when nothing was
     * stored.
     */
    private ActiveResp sqbInfo;
    /**
     * Null until setInitResp is first called; configInfo and miniProgramId are filled from it at
     * that call and read through their own getters.
     */
    private InitResp initResp;
    private ConfigInfo configInfo;
    /**
     * resetConfig clears agent, showFee and lorridorAgent, but leaves openAgent as it is.
     */
    private boolean agent;
    private boolean showFee;
    private boolean lorridorAgent;
    private boolean openAgent;
    /**
     * level and internTime are zeroed by resetConfig; otherwise they keep whatever a caller last
     * set in this run.
     */
    private int level;
    private int internTime;
    private String defaultHead;
    private boolean openMiniProgram;
    private String miniProgramId;
    /**
     * Tag bars for the two languages, set by callers; both lists are null until set, and setEn
     * does not switch between them.
     */
    private List<TagBar> tagBars;
    private List<TagBar> tagBarsEn;
    private String groupType;
    private String loginType;
    /** Closed-tip flags last for this run only; the close counters are stored by the callers. */
    private boolean closeDetailTip;
    private boolean closeMinelTip;
    /** Set when the app itself writes the clipboard. */
    private boolean selfCopy;
    /**
     * Created on first call of getTencent; weiboShareAPI is likewise created in getWeiboShareAPI,
     * while weixinApi is built eagerly in onCreate.
     */
    private Tencent tencent;
    private IWXAPI weixinApi;
    private IWeiboShareAPI weiboShareAPI;
    /**
     * Each setter replaces the previous listener; WeiboShareActivity reads weiboAuthListener and
     * drops the response when it is null.
     */
    private OnWechatListener wechatListener;
    private WeiboAuthListener weiboAuthListener;

    public static XsjApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other start-up call, so getInstance() and getContext() are non-null for
        // the code below and for everything later in the process.
        instance = this;
        Fresco.initialize(this);
        HttpDnsHelper.getInstance().initHttpDns(this);
        PushManager.getInstance().initialize(this);
        weixinApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        // Registers with the same id the API was created with, so both always agree.
        weixinApi.registerApp(WECHAT_APP_ID);
        // The stored user and bound code make isLogin() and getSqbInfo() true across restarts.
        LoginInfo loginInfo = UserDao.getInstance().getLoginInfo();
        // With no stored login, userInfo stays null, so isLogin() is false, and the connection's
        // sign is reset instead of kept from before.
        if (loginInfo != null) {
            userInfo = loginInfo.getUserInfo();
            // Restoring the user and handing the stored sign to the shared HttpConnection happen
            // together, so the restored login state and the connection's sign match.
            HttpConnection.getInstance().setSign(loginInfo.getSign());
        } else {
            HttpConnection.getInstance().setSign("");
        }
        // Read whether or not anyone is signed in; null when nothing was stored.
        sqbInfo = SqbOrderDao.getInstance().getSqbInfo();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * A pure null check: any non-null userInfo counts, including one assigned directly through the
     * public field.
     */
    public boolean isLogin() {
        return userInfo != null;
    }

    public ActiveResp getSqbInfo() {
        return sqbInfo;
    }

    public void setSqbInfo(ActiveResp sqbInfo) {
        this.sqbInfo = sqbInfo;
    }

    /** The last init (654) response, or null before one arrived. */
    public InitResp getInitResp() {
        return initResp;
    }

    /** Keeps the init response with its config and mini-program id. */
    public void setInitResp(InitResp initResp) {
        this.initResp = initResp;
        // initResp must be non-null; its config and mini-program id are copied into their own
        // fields, so they keep the values read at this call.
        configInfo = initResp.getConfigInfo();
        miniProgramId = initResp.getMiniProgramId();
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public boolean isShowFee() {
        return showFee;
    }

    public void setShowFee(boolean showFee) {
        this.showFee = showFee;
    }

    public boolean isLorridorAgent() {
        return lorridorAgent;
    }

    public void setLorridorAgent(boolean lorridorAgent) {
        this.lorridorAgent = lorridorAgent;
    }

    public boolean isOpenAgent() {
        return openAgent;
    }

    public void setOpenAgent(boolean openAgent) {
        this.openAgent = openAgent;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** Seconds left of the intern period. */
    public int getInternTime() {
        return internTime;
    }

    public void setInternTime(int internTime) {
        this.internTime = internTime;
    }

    public String getDefaultHead() {
        return defaultHead;
    }

    public void setDefaultHead(String defaultHead) {
        this.defaultHead = defaultHead;
    }

    public boolean isOpenMiniProgram() {
        return openMiniProgram;
    }

    public void setOpenMiniProgram(boolean openMiniProgram) {
        this.openMiniProgram = openMiniProgram;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    /**
     * Always false; no state of this class affects it.
     */
    public boolean isCustomApp() {
        return false;
    }

    public List<TagBar> getTagBars() {
        return tagBars;
    }

    public void setTagBars(List<TagBar> tagBars) {
        this.tagBars = tagBars;
    }

    public List<TagBar> getTagBarsEn() {
        return tagBarsEn;
    }

    public void setTagBarsEn(List<TagBar> tagBarsEn) {
        this.tagBarsEn = tagBarsEn;
    }

    /** The language flag, kept across restarts. */
    public boolean isEn() {
        // Read from preferences on every call; false when the flag was never written.
        return SharedPreferencesUtils.getBoolean(KEY_EN, false);
    }

    public void setEn(boolean en) {
        // Written through at once, so the new value holds after a restart.
        SharedPreferencesUtils.putBoolean(KEY_EN, en);
    }

    public String getGroupType() {
        return groupType;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getOsVersion() {
        // The device's user-visible OS release string, read from Build at each call.
        return Build.VERSION.RELEASE;
    }

    public boolean isCloseDetailTip() {
        return closeDetailTip;
    }

    public void setCloseDetailTip(boolean closeDetailTip) {
        this.closeDetailTip = closeDetailTip;
    }

    public boolean isCloseMinelTip() {
        return closeMinelTip;
    }

    public void setCloseMinelTip(boolean closeMinelTip) {
        this.closeMinelTip = closeMinelTip;
    }

    public void setSelfCopy(boolean selfCopy) {
        this.selfCopy = selfCopy;
    }

    /** Clears the signed-in user's flags on logout. */
    public void resetConfig() {
        // Only these five values change; userInfo, sqbInfo, openAgent, openMiniProgram, the init
        // data and the tag bars stay as they are.
        agent = false;
        showFee = false;
        lorridorAgent = false;
        level = 0;
        internTime = 0;
    }

    public Tencent getTencent() {
        // Created with QQ_APP_ID on the first call and reused for every later one.
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, this);
        }
        return tencent;
    }

    public IWXAPI getWeixinApi() {
        return weixinApi;
    }

    public IWeiboShareAPI getWeiboShareAPI() {
        if (weiboShareAPI == null) {
            weiboShareAPI = WeiboShareSDK.createWeiboAPI(this, WEIBO_APP_KEY);
            // registerApp runs only once, when the API is first created, not on later calls.
            weiboShareAPI.registerApp();
        }
        return weiboShareAPI;
    }

    public OnWechatListener getWechatListener() {
        return wechatListener;
    }

    public void setWechatListener(OnWechatListener wechatListener) {
        this.wechatListener = wechatListener;
    }

    public WeiboAuthListener getWeiboAuthListener() {
        return weiboAuthListener;
    }

    public void setWeiboAuthListener(WeiboAuthListener weiboAuthListener) {
        this.weiboAuthListener = weiboAuthListener;
    }
}
