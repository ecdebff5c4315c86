/*
 * Holds one eagerly created Gson for the whole process, reached through getInstance().getGson().
 */
package com.lorridor.utils;

import com.google.gson.Gson;

/**
 * Holds the app's shared Gson instance.
 */
public class GsonUtils {

    private static final GsonUtils instance = new GsonUtils();

    private final Gson gson = new Gson();

    public static GsonUtils getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
