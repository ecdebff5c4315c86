// Stand-in for the Baichuan Taobao sign-in service (com.alibaba.baichuan.trade.biz.login.AlibcLogin).
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

/**
 * No Taobao account can be reached here: there is no session unless a test sets one, and
 * showLogin fails without one. Callbacks run at once on the calling thread.
 */
public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** Test hook: the session the service reports (null signs out). */
    public void setSessionForTest(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public boolean isLogin() {
        return session != null;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (session != null) {
            callback.onSuccess(0);
        } else {
            callback.onFailure(-1, "no Taobao account available");
        }
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(0);
    }
}
