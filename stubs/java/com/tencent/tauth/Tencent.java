// Stand-in for the QQ Connect SDK entry point (com.tencent.tauth.Tencent).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * No QQ client is reached: each share request is recorded and its listener is not called.
 */
public class Tencent {

    /** The last share: "qq" or "qzone", its params and listener (read by tests). */
    public String lastShareTarget;
    public Bundle lastShareParams;
    public IUiListener lastShareListener;
    /** How many times logout was called. */
    public int logoutCount;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        record("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        record("qzone", params, listener);
    }

    /**
     * Only counts calls, unlike the QQ SDK, which also clears the login session.
     */
    public void logout(Context context) {
        logoutCount++;
    }

    private void record(String target, Bundle params, IUiListener listener) {
        lastShareTarget = target;
        lastShareParams = params;
        lastShareListener = listener;
    }
}
