package com.lorridor.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorridor.database.DBHelper;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.utils.GsonUtils;

/**
 * The bound code ("sqb" info): one row holding the ActiveResp as JSON.
 */
public class SqbOrderDao {

    private static final SqbOrderDao instance = new SqbOrderDao();

    public static SqbOrderDao getInstance() {
        return instance;
    }

    /**
     * Stores the info, replacing any stored one.
     */
    public void insertSqbData(ActiveResp resp) {
        ContentValues values = new ContentValues();
        // The fixed key 1 makes replace overwrite the single row instead of adding a second one.
        values.put("_id", 1);
        values.put("json", GsonUtils.getInstance().getGson().toJson(resp));
        DBHelper.getInstance().getWritableDatabase().replace(DBHelper.TABLE_SQB, null, values);
    }

    /**
     * The stored info, or null when no code is bound.
     */
    public ActiveResp getSqbInfo() {
        Cursor c = DBHelper.getInstance().getReadableDatabase()
                .query(DBHelper.TABLE_SQB, new String[]{"json"}, "_id = ?", new String[]{"1"}, null, null, null);
        try {
            if (c.moveToFirst()) {
                // Each call parses a new object, so changes to it are lost unless passed back to
                // insertSqbData.
                return GsonUtils.getInstance().getGson().fromJson(c.getString(0), ActiveResp.class);
            }
            return null;
        } finally {
            c.close();
        }
    }

    public void clearSqbInfo() {
        // Removes all rows, after which getSqbInfo returns null.
        DBHelper.getInstance().getWritableDatabase().delete(DBHelper.TABLE_SQB, null, null);
    }
}
