/*
 * Stores the signed-in user as a single JSON row with _id 1 in user_info, converted by the shared
 * Gson. saveLoginInfo overwrites that row and getLoginInfo parses it back. The avatar and nickname
 * setters each load the row, change one field of its UserInfo and save the whole object again.
 * After clearUserInfo the getters return null.
 */
package com.lorridor.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorridor.bean.LoginInfo;
import com.lorridor.bean.UserInfo;
import com.lorridor.database.DBHelper;
import com.lorridor.utils.GsonUtils;

/**
 * The signed-in user: one row holding the LoginInfo (sign + user info) as JSON.
 */
public class UserDao {

    private static final UserDao instance = new UserDao();

    public static UserDao getInstance() {
        return instance;
    }

    /**
     * Stores the signed-in user, replacing any stored one.
     */
    public void saveLoginInfo(LoginInfo loginInfo) {
        ContentValues values = new ContentValues();
        // A fixed _id of 1 makes replace overwrite the earlier user instead of adding a second
        // row.
        values.put("_id", 1);
        values.put("json", GsonUtils.getInstance().getGson().toJson(loginInfo));
        DBHelper.getInstance().getWritableDatabase().replace(DBHelper.TABLE_USER, null, values);
    }

    /**
     * The stored user, or null when nobody is signed in.
     */
    public LoginInfo getLoginInfo() {
        Cursor c = DBHelper.getInstance().getReadableDatabase()
                .query(DBHelper.TABLE_USER, new String[]{"json"}, "_id = ?", new String[]{"1"}, null, null, null);
        try {
            if (c.moveToFirst()) {
                // Each call parses a new object, so edits to a returned LoginInfo persist only
                // when it is passed back to saveLoginInfo.
                return GsonUtils.getInstance().getGson().fromJson(c.getString(0), LoginInfo.class);
            }
            return null;
        } finally {
            c.close();
        }
    }

    /**
     * The stored user's info, or null.
     */
    public UserInfo getUserInfo() {
        LoginInfo loginInfo = getLoginInfo();
        // Returns null both when no row exists and when the stored LoginInfo has no user info.
        return loginInfo == null ? null : loginInfo.getUserInfo();
    }

    public void clearUserInfo() {
        DBHelper.getInstance().getWritableDatabase().delete(DBHelper.TABLE_USER, null, null);
    }

    public void setUserAvatar(String avatar) {
        LoginInfo loginInfo = getLoginInfo();
        // With no stored user or no user info, the new avatar is dropped and nothing is written.
        if (loginInfo != null && loginInfo.getUserInfo() != null) {
            loginInfo.getUserInfo().setAvatar(avatar);
            saveLoginInfo(loginInfo);
        }
    }

    public void setUserNickName(String name) {
        LoginInfo loginInfo = getLoginInfo();
        if (loginInfo != null && loginInfo.getUserInfo() != null) {
            // Same read-modify-save as setUserAvatar, and likewise a no-op without a stored user.
            loginInfo.getUserInfo().setName(name);
            saveLoginInfo(loginInfo);
        }
    }
}
