/*
 * Keeps search history in the search_record table, fetching the shared DBHelper on each call so it
 * always writes to the current context's database. insertSearchRecord appends a time-stamped row,
 * getSearchRecord reads back the keyword column alone, and clear empties the table.
 */
package com.lorridor.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorridor.database.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history. Every search is one record, so a key searched twice appears twice; the
 * caller shows each key once.
 */
public class SearchDao {

    private static final SearchDao instance = new SearchDao();

    public static SearchDao getInstance() {
        return instance;
    }

    /**
     * No lookup of an existing keyword happens first, so searching "shoes" twice adds two rows.
     */
    public void insertSearchRecord(String keyword) {
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("time", System.currentTimeMillis());
        DBHelper.getInstance().getWritableDatabase().insert(DBHelper.TABLE_SEARCH, null, values);
    }

    /**
     * All records, newest first.
     */
    public List<String> getSearchRecord() {
        List<String> records = new ArrayList<>();
        // Sorting by the AUTOINCREMENT _id gives insertion order, so ids 1, 2, 3 come back as 3,
        // 2, 1 whatever the time column holds.
        Cursor c = DBHelper.getInstance().getReadableDatabase()
                .query(DBHelper.TABLE_SEARCH, new String[]{"keyword"}, null, null, null, null, "_id DESC");
        try {
            while (c.moveToNext()) {
                records.add(c.getString(0));
            }
        } finally {
            // The finally block releases the cursor even if reading a row throws.
            c.close();
        }
        return records;
    }

    public void clear() {
        // A null where clause deletes every row.
        DBHelper.getInstance().getWritableDatabase().delete(DBHelper.TABLE_SEARCH, null, null);
    }
}
