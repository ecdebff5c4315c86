package com.lorridor.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Navigation: every screen is opened as an ACTION_VIEW intent on a URI. In-app "xsj://" routes
 * are limited to this app's package and started only when one of its activities handles them;
 * otherwise the route is logged and nothing is started. Other links (http / https) are handed to
 * the system. The routes that have a screen are the manifest's xsj:// intent filters.
 */
public class UIHelper {

    private static final String TAG = "UIHelper";

    private static final String ROUTE_INDEX = "xsj://index";
    private static final String ROUTE_SEARCH_RESULT = "xsj://search_result";
    private static final String ROUTE_USER_SETTING = "xsj://user_setting";
    private static final String ROUTE_INPUT_CODE = "xsj://input_code";
    private static final String ROUTE_LOGIN = "xsj://sqb_login";
    private static final String ROUTE_HISTORY = "xsj://history";
    private static final String ROUTE_CHANGE_PWD = "xsj://change_pwd";
    private static final String ROUTE_CHANGE_NICK_NAME = "xsj://change_nickname";
    private static final String ROUTE_DOWNLOAD = "xsj://download";
    private static final String ROUTE_FX_CENTER = "xsj://fx_center";
    private static final String ROUTE_FX_OVERVIEW = "xsj://fx_overview";
    private static final String ROUTE_ORDER_DETAIL = "xsj://order_detail";
    private static final String ROUTE_FX_CASH = "xsj://fx_cash";

    /** Extras of {@link #ROUTE_SEARCH_RESULT}; links without extras carry them as query parameters. */
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_TOP_CATEGORY = "topCategory";
    public static final String EXTRA_FROM = "from";
    /** int: 1 = normal search, 2 = super search. */
    public static final String EXTRA_SEARCH_TYPE = "searchType";

    public static void startActivity(Context context, String uri) {
        startActivity(context, uri, null);
    }

    /**
     * Opens uri with the bundle as the intent's extras (null: none).
     */
    public static void startActivity(Context context, String uri, Bundle extras) {
        // A null or empty uri only logs.
        if (TextUtils.isEmpty(uri)) {
            Logger.e(TAG, "empty uri");
            return;
        }
        // Uri.parse does not validate. A malformed string still reaches start() and ends up logged
        // as unhandled.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, intent);
    }

    /**
     * Banner, coupon and URI jumps share one path, so their http(s) links open in another app.
     */
    public static void startBannerActivity(Context context, String link) {
        startActivity(context, link);
    }

    public static void startCouponActivity(Context context, String link, Bundle extras) {
        startActivity(context, link, extras);
    }

    public static void jumpByUri(Context context, String uri) {
        startActivity(context, uri);
    }

    /**
     * Back to the existing index screen (the screens above it are closed).
     */
    public static void jumpToIndex(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ROUTE_INDEX));
        // CLEAR_TOP closes the screens above an existing index. SINGLE_TOP hands the intent to
        // that instance instead of recreating it. With no index in the task, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /**
     * @param searchType 1 = normal search, 2 = super search
     */
    public static void jumpToSearchAllResult(Context context, String key, String topCategory, String from, int searchType) {
        // Passed as extras, not query parameters. The search screen must accept both forms.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ROUTE_SEARCH_RESULT));
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_TOP_CATEGORY, topCategory);
        intent.putExtra(EXTRA_FROM, from);
        // Stored as an int, so it must be read with getIntExtra.
        intent.putExtra(EXTRA_SEARCH_TYPE, searchType);
        start(context, intent);
    }

    public static void jumpToLogin(Context context) {
        startActivity(context, ROUTE_LOGIN);
    }

    public static void jumpToActivate(Context context) {
        startActivity(context, ROUTE_INPUT_CODE);
    }

    public static void jumpSetting(Context context) {
        startActivity(context, ROUTE_USER_SETTING);
    }

    public static void jumpToHistory(Context context) {
        startActivity(context, ROUTE_HISTORY);
    }

    public static void jumpToChangePwd(Context context) {
        startActivity(context, ROUTE_CHANGE_PWD);
    }

    public static void jumpToChangeNickName(Context context) {
        startActivity(context, ROUTE_CHANGE_NICK_NAME);
    }

    public static void jumpToDownloadPage(Context context) {
        startActivity(context, ROUTE_DOWNLOAD);
    }

    public static void jumpFxH5(Context context) {
        startActivity(context, ROUTE_FX_CENTER);
    }

    public static void jumpFxH5Overview(Context context) {
        startActivity(context, ROUTE_FX_OVERVIEW);
    }

    public static void jumpOrderDetail(Context context) {
        startActivity(context, ROUTE_ORDER_DETAIL);
    }

    public static void jumpFxCash(Context context) {
        startActivity(context, ROUTE_FX_CASH);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without NEW_TASK throws, so the flag is
        // added here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if ("xsj".equals(intent.getScheme())) {
            // Limiting the route to this package keeps another app with an xsj filter from
            // receiving it.
            intent.setPackage(context.getPackageName());
            // MATCH_DEFAULT_ONLY counts only filters with CATEGORY_DEFAULT, the same rule
            // startActivity applies to implicit intents.
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                Logger.e(TAG, "no screen for " + intent.getData());
                return;
            }
        }
        try {
            // Other schemes get no pre-check. A device with no handler lands in the catch.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "no app for " + intent.getData());
        }
    }
}
