package com.lorridor.database.dao;

import android.content.ContentValues;

import com.lorridor.database.DBHelper;

/**
 * Browsing history: the ids of opened items with the time they were opened.
 */
public class HistoryItemDao {

    private static final HistoryItemDao instance = new HistoryItemDao();

    public static HistoryItemDao getInstance() {
        return instance;
    }

    /**
     * Appends a row on every call, so an item opened twice has two rows with different times.
     */
    public void insertItem(String itemId) {
        ContentValues values = new ContentValues();
        values.put("item_id", itemId);
        // Wall-clock milliseconds, so these times follow device clock changes.
        values.put("time", System.currentTimeMillis());
        DBHelper.getInstance().getWritableDatabase().insert(DBHelper.TABLE_HISTORY_ITEM, null, values);
    }
}
