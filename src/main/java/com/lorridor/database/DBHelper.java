package com.lorridor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorridor.XsjApp;

/**
 * The app's database (xsj.db): the signed-in user and the bound code as Gson JSON rows, a
 * key/value table, browsing history and search history.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "xsj.db";
    /**
     * Raising this makes existing databases go through onUpgrade instead of onCreate; onCreate
     * runs only when xsj.db does not exist yet.
     */
    public static final int DB_VERSION = 1;

    /** One row (_id 1): json = the LoginInfo as JSON. */
    public static final String TABLE_USER = "user_info";
    /** One row (_id 1): json = the ActiveResp as JSON. */
    public static final String TABLE_SQB = "sqb_info";
    public static final String TABLE_COMMON_KV = "common_kv";
    public static final String TABLE_HISTORY_ITEM = "history_item";
    public static final String TABLE_SEARCH = "search_record";

    private static DBHelper instance;

    private final Context context;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * The helper of the current application context (a new Application, as in each Robolectric
     * test, gets a new helper).
     */
    public static synchronized DBHelper getInstance() {
        // Synchronized so that two threads never build two helpers for the same context at once.
        Context appContext = XsjApp.getContext();
        // This compares by identity. Any other application context replaces the helper, and the
        // old helper stays open.
        if (instance == null || instance.context != appContext) {
            instance = new DBHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The user and sqb tables hold at most one row, _id 1, which the DAOs overwrite with
        // replace.
        db.execSQL("CREATE TABLE " + TABLE_USER + " (_id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_SQB + " (_id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_COMMON_KV + " (k TEXT PRIMARY KEY, v TEXT)");
        // AUTOINCREMENT never reuses an id after a delete, so ordering by _id follows insertion
        // order.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY_ITEM + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_SEARCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
