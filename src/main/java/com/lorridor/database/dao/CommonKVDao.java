package com.lorridor.database.dao;

import com.lorridor.database.DBHelper;

/**
 * Key/value store (e.g. the QQ login tokens "openid", "access_token", "expires_in").
 */
public class CommonKVDao {

    private static final CommonKVDao instance = new CommonKVDao();

    public static CommonKVDao getInstance() {
        return instance;
    }

    public void deleteValueByKey(String key) {
        // The key is bound as an argument. Deleting a key that is not stored changes nothing.
        DBHelper.getInstance().getWritableDatabase().delete(DBHelper.TABLE_COMMON_KV, "k = ?", new String[]{key});
    }
}
