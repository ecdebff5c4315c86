/*
 * Records user and network events by building an ordered map of parameters, keyed with
 * StatisticsConstants, and passing it with an event ID to Umeng's MobclickAgent.onEvent and, in
 * most methods, also to XsjStatHelper.onEvent. All methods are stateless statics; the only shared
 * state read is the XsjApp.getInstance() singleton, for login status and app and pid info. Six
 * methods report to Umeng only: addNetworkReqFailed, addNetworkReqTime, addPageShowTrace,
 * addUmengClick, addBannerClick and addTopicClick.
 */
package com.lorridor.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.lorridor.XsjApp;
import com.lorridor.bean.BannerInfo;
import com.lorridor.bean.CouponTag;
import com.lorridor.bean.SortBar;
import com.lorridor.network.NetworkUtils;

import java.util.LinkedHashMap;

import static com.lorridor.statistics.StatisticsConstants.*;

/**
 * 统计调用类
 */
public class StatisticsUtils {

    /**
     * The response code is added only when non-empty, so a failure without a code still reports
     * the URL and the current network type.
     */
    public static void addNetworkReqFailed(Context ctx, String respCode, String url) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(respCode)) {
            linkedHashMap.put(NETWORK_RESP_CODE, respCode);
        }
        linkedHashMap.put(NETWORK_LOAD_FAILED_URL, url);
        linkedHashMap.put(StatisticsConstants.NETWORK_TYPE, NetworkUtils.getNetworkType());
        MobclickAgent.onEvent(ctx, NETWORK_REQ_ERROR, linkedHashMap);
    }

    public static void addNetworkReqTime(Context ctx, long time) {
        // Uses the label overload rather than a map, so 250 is sent as the single string "250毫秒"
        // (milliseconds) and can't be aggregated as a number.
        MobclickAgent.onEvent(ctx, NETWORK_LOAD_DATA_TIME, time + "毫秒");
    }

    /**
     * 点击产品页面 ‘复制链接’数据统计
     */
    public static void addCopyLinkEvent(Context ctx, String link) {
        // The link itself is the event label for both backends, not a map entry.
        MobclickAgent.onEvent(ctx, COPY_LINK_EVENT, link);
        XsjStatHelper.onEvent(ctx, COPY_LINK_EVENT, link);
    }

    /**
     * 点击产品页面“分享链接” 数据统计
     */
    public static void addShareEvent(Context ctx, String shareFrom, String shareTo, String shareLink) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(SHARE_FROM, shareFrom);
        linkedHashMap.put(SHARE_TO, shareTo);
        linkedHashMap.put(SHARE_LINK, shareLink);

        //分享前看是否登陆；
        if (XsjApp.getInstance().getUserInfo() != null && !TextUtils.isEmpty(XsjApp.getInstance().getUserInfo().getPid())) {
            MobclickAgent.onEvent(ctx, FXK_SHARE_EVENT, linkedHashMap);
            XsjStatHelper.onEvent(ctx, FXK_SHARE_EVENT, linkedHashMap);
        } else {
            MobclickAgent.onEvent(ctx, SHARE_EVENT, linkedHashMap);
            XsjStatHelper.onEvent(ctx, SHARE_EVENT, linkedHashMap);
        }
    }

    /**
     * 阿里百川购买结果数据统计,
     */
    public static void addAlibabaPayResult(Context ctx, String result, String source, String outItemId
            , String isTk) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(ALIBABA_PAY_RESULT, result);
        linkedHashMap.put(ALIBABA_PAY_OUT_ITEM_ID, outItemId);
        linkedHashMap.put(ALIBABA_PAY_SOURCE, source);
        linkedHashMap.put(ALIBABA_PAY_IS_TK, isTk);
        MobclickAgent.onEvent(ctx, ALIBABA_PAY_RESULT, linkedHashMap);
        XsjStatHelper.onEvent(ctx, ALIBABA_PAY_RESULT, linkedHashMap);
    }

    /**
     * A null sortBar reports nothing, since getEventBySortBar dereferences it without a check.
     */
    public static void addCategoryLevel2ScrollEvent(Context context, SortBar sortBar) {
        if (sortBar != null) {
            LinkedHashMap<String, String> map = getEventBySortBar(sortBar);
            MobclickAgent.onEvent(context, CATEGORY_LEVEL_2_SCROLL_EVENT, map);
            XsjStatHelper.onEvent(context, CATEGORY_LEVEL_2_SCROLL_EVENT, map);
        }
    }

    private static LinkedHashMap<String, String> getEventBySortBar(SortBar sortBar) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The "" + prefix turns each getter's value into text, e.g. a cid of 12 becomes "12"; a
        // null object would become the text "null" rather than a missing entry.
        map.put(CATEGORY_CID, "" + sortBar.getcId());
        map.put(SORT_BAR_TITLE, sortBar.getTitle());
        map.put(SORT_BAR_KEY, sortBar.getKey());
        map.put(SORT_BAR_SORT, "" + sortBar.getDefaultSort());
        map.put(SORT_BAR_TYPE, "" + sortBar.getType());
        return map;
    }

    public static void addSearchOnClickEvent(Context ctx, String key, String topCategory) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(SEARCH_KEY, key);
        linkedHashMap.put(TOP_CATEGORY, topCategory);
        MobclickAgent.onEvent(ctx, SEARCH_CLICK_EVENT, linkedHashMap);
        XsjStatHelper.onEvent(ctx, SEARCH_CLICK_EVENT, linkedHashMap);
    }

    public static void clickSuggestionFeedback(Context ctx, String userId) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(USER_ID, userId);
        MobclickAgent.onEvent(ctx, CLICK_SUGGESTION_FEEDBACK, linkedHashMap);
        XsjStatHelper.onEvent(ctx, CLICK_SUGGESTION_FEEDBACK, linkedHashMap);
    }

    public static void addChosenTabClick(Context ctx, String tabId) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(TAB_ID, tabId);
        MobclickAgent.onEvent(ctx, CHOSEN_TAB_CLICK, linkedHashMap);
        XsjStatHelper.onEvent(ctx, CHOSEN_TAB_CLICK, linkedHashMap);
    }

    public static void addWeiXinShareResult(Context ctx, boolean result, String shareFrom, String shareTo, String shareLink) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The boolean result is sent as the text "true" or "false".
        linkedHashMap.put(SHARE_RESULT, "" + result);
        linkedHashMap.put(SHARE_FROM, shareFrom);
        linkedHashMap.put(SHARE_TO, shareTo);
        linkedHashMap.put(SHARE_LINK, shareLink);
        MobclickAgent.onEvent(ctx, SHARE_TO_WEIXIN_RESULT, linkedHashMap);
        XsjStatHelper.onEvent(ctx, SHARE_TO_WEIXIN_RESULT, linkedHashMap);
    }

    public static void addCouponShowEvent(Context ctx, String id, String pid, long time) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(ITEM_ID, id);
        // The time is sent as decimal text; XsjStatHelper gets a fourth argument of 0 here, while
        // both click methods below pass 1.
        linkedHashMap.put(StatisticsConstants.TIME, time + "");
        linkedHashMap.put(StatisticsConstants.PID, pid);
        MobclickAgent.onEvent(ctx, COUPON_ITEM_SHOW_EVENT, linkedHashMap);
        XsjStatHelper.onEvent(ctx, COUPON_ITEM_SHOW_EVENT, linkedHashMap, 0);
    }

    public static void addBcCouponClick(Context ctx, String id, String pid) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(ITEM_ID, id);
        linkedHashMap.put(StatisticsConstants.PID, pid);
        MobclickAgent.onEvent(ctx, BC_COUPON_ITEM_CLICK_EVENT, linkedHashMap);
        XsjStatHelper.onEvent(ctx, BC_COUPON_ITEM_CLICK_EVENT, linkedHashMap, 1);
    }

    /**
     * Reported under the same event ID as addBcCouponClick, with only the item_id entry and no pid
     * key.
     */
    public static void addBcCouponTopicClick(Context ctx, String id) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(ITEM_ID, id);
        MobclickAgent.onEvent(ctx, BC_COUPON_ITEM_CLICK_EVENT, linkedHashMap);
        XsjStatHelper.onEvent(ctx, BC_COUPON_ITEM_CLICK_EVENT, linkedHashMap, 1);
    }

    public static void addPageShowTrace(Context context, String key) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Empty defaults keep both keys present in the map even when the app has no sqb info.
        String appId = "";
        String pId = "";

        if (XsjApp.getInstance().getSqbInfo() != null) {
            appId = "" + XsjApp.getInstance().getSqbInfo().getAppId();
            pId = XsjApp.getInstance().getSqbInfo().getPid();
        }
        map.put(PID, pId);
        map.put(APPID, appId);
        // The caller's key is the event ID itself, so any event constant can be passed as a page
        // show event.
        MobclickAgent.onEvent(context, key, map);
    }


    /**
     * The caller picks the event, key and value, giving a one-entry map sent only to Umeng.
     */
    public static void addUmengClick(Context ctx, String action, String key, String value) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(key, value);
        MobclickAgent.onEvent(ctx, action, linkedHashMap);
    }

    public static void addBannerClick(Context ctx, BannerInfo bannerInfo) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // bannerInfo is dereferenced without a null check, so callers must pass a non-null
        // BannerInfo.
        linkedHashMap.put(BANNER_ID, bannerInfo.getId());
        linkedHashMap.put(BANNER_LINK, bannerInfo.getLink());
        MobclickAgent.onEvent(ctx, BANNER_PAGE_CLICK, linkedHashMap);
    }

    public static void addTopicClick(Context ctx, CouponTag couponTag) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // couponTag is dereferenced without a null check, so callers must pass a non-null
        // CouponTag.
        linkedHashMap.put(KEY_CHANNEL, couponTag.getChannel());
        linkedHashMap.put(KEY_LINK, couponTag.getLink());
        MobclickAgent.onEvent(ctx, TOPIC_ITEM_CLICK, linkedHashMap);
    }
}
