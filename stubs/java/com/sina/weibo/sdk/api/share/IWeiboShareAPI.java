// Stand-in for the Sina Weibo SDK share API (com.sina.weibo.sdk.api.share.IWeiboShareAPI); a class here, not an interface.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * No Weibo client is reached: sendRequest records what it was handed and answers nothing. A
 * response reaches the app only through handleWeiboResponse, from an intent carrying the
 * extras "_weibo_resp_errcode" (int) and "_weibo_resp_errstr".
 */
public class IWeiboShareAPI {

    /** The last sendRequest arguments (read by tests). */
    public SendMultiMessageToWeiboRequest lastRequest;
    public AuthInfo lastAuthInfo;
    public String lastToken;
    public WeiboAuthListener lastListener;

    IWeiboShareAPI() {
    }

    public boolean registerApp() {
        return true;
    }

    public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                               String token, WeiboAuthListener listener) {
        lastRequest = request;
        lastAuthInfo = authInfo;
        lastToken = token;
        lastListener = listener;
        return true;
    }

    /** Hands the intent's response to handler; false when the intent carries none. */
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
        response.errMsg = intent.getStringExtra("_weibo_resp_errstr");
        handler.onResponse(response);
        return true;
    }
}
