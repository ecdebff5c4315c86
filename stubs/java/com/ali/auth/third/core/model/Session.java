// Stand-in for the Taobao sign-in session returned by AlibcLogin.getSession (com.ali.auth.third.core.model.Session).
package com.ali.auth.third.core.model;

public class Session {

    public String nick;
}
