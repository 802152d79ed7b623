/*
 * Every call opens the "config" file through the application Context. put picks the editor method
 * by the value's runtime type, and get picks the getter by the default's type. The stored type and
 * the default's type must match, because SharedPreferences throws ClassCastException when, say, an
 * int key is read with a String default. Callers cast the returned Object to the default's type.
 */
package com.norvenia.jiayou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvenia.jiayou.MyApplication;

/**
 * One preferences file for the whole app. put stores by the value's type; get returns the stored
 * value typed as the default, or the default when the key is absent.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp() {
        // MODE_PRIVATE keeps the file readable by this app only.
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        // A value of a type not listed below, such as Double, is not stored.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after already sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default, null included, comes back unchanged without reading the file.
        return defaultObject;
    }
}
