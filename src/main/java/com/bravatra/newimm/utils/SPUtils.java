/*
 * Thin wrappers that store and read strings, booleans and ints in one private preferences file
 * named "config".
 */
package com.bravatra.newimm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，所有数据保存在同一个文件中。
 */
public class SPUtils {

    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // commit() writes to disk synchronously on the calling thread, and its result is ignored.
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return getSp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }
}
