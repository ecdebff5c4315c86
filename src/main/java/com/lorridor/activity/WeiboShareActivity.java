/*
 * Callback screen for Weibo sharing: it passes the intent it was started or re-delivered with to
 * the Weibo share API and finishes at once. The API reports through onResponse, which maps the
 * error code to the WeiboAuthListener parked on XsjApp: complete, cancel or exception. With no
 * listener parked, the response is dropped.
 */
package com.lorridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorridor.XsjApp;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives Weibo's share response and passes it to the listener registered on XsjApp, then
 * closes. Without a response in its intent it just closes.
 */
public class WeiboShareActivity extends Activity implements IWeiboHandler.Response {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWeiboShareAPI creates and registers the API if nothing has asked for it yet in this
        // process.
        XsjApp.getInstance().getWeiboShareAPI().handleWeiboResponse(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a running instance is handled the same way as the first one.
        XsjApp.getInstance().getWeiboShareAPI().handleWeiboResponse(intent, this);
        finish();
    }

    @Override
    public void onResponse(BaseResponse response) {
        WeiboAuthListener listener = XsjApp.getInstance().getWeiboAuthListener();
        // No listener parked on XsjApp: the response is dropped.
        if (listener == null) {
            return;
        }
        switch (response.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                // Success passes an empty Bundle; no values from the response reach the listener.
                listener.onComplete(new Bundle());
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                listener.onCancel();
                break;
            default:
                // Every code other than success and cancel becomes an exception carrying the
                // response's message.
                listener.onWeiboException(new WeiboException(response.errMsg));
                break;
        }
    }
}
