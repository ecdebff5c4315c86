package com.lorridor.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in SharedPreferences.
 */
public class WeiBoHelper {

    private static final String PREFS_NAME = "weibo_auth";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    /**
     * The stored token, or null when none was written.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        // The "" default makes a missing key and an empty stored token both read as none.
        String token = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ACCESS_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        Bundle bundle = new Bundle();
        // Only the token string is restored, because nothing else was written.
        bundle.putString(KEY_ACCESS_TOKEN, token);
        return Oauth2AccessToken.parseAccessToken(bundle);
    }

    /**
     * Stores the token; a null token (nothing parsed from the auth result) stores nothing.
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (token == null) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_ACCESS_TOKEN, token.getToken()).apply();
    }
}
