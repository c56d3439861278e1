/*
 * Keeps app settings in one private SharedPreferences file named by SP_NAME, which getSp() opens
 * lazily and every static accessor shares. Primitive values are stored under keys the caller
 * gives, while whole objects are stored as Gson JSON under their runtime class's fully qualified
 * name, so each class has at most one saved instance.
 */
package com.ellafen.locomotive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellafen.common.utils.RxUtils;
import com.google.gson.Gson;

public class SPUtils {
    private static SharedPreferences sp;
    private static final String SP_NAME = "ebike";

    /**
     * Synchronized so that concurrent first calls open the file only once; later calls return the
     * cached instance. RxUtils.getContext() must already have a context at first use.
     */
    private static synchronized SharedPreferences getSp() {
        if (sp == null) {

            sp = RxUtils.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * Uses commit, which writes synchronously, unlike put() below, which stores the same key and
     * value with apply.
     */
    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }

    public static void putInt(String key, int i) {
        getSp().edit().putInt(key, i).apply();
    }

    public static int getInt(String key, int defaultVaule) {
        return getSp().getInt(key, defaultVaule);
    }

    public static void putLong(String key, long i) {
        getSp().edit().putLong(key, i).apply();
    }

    public static long getLong(String key, long defaultVaule) {
        return getSp().getLong(key, defaultVaule);
    }

    public static void putFloat(String key, float f) {
        getSp().edit().putFloat(key, f).apply();
    }

    public static float getFloat(String key, float defaultVaule) {
        return getSp().getFloat(key, defaultVaule);
    }

    /**
     * A missing key yields the empty string rather than null.
     */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static String getString(String key, String defaultVaule) {
        return getSp().getString(key, defaultVaule);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultVaule) {
        return getSp().getBoolean(key, defaultVaule);
    }

    public static void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * The key is ob.getClass().getName(), so a subclass instance is stored under the subclass name
     * and getObject must be called with that same class to read it back; commit returns whether
     * the write succeeded.
     */
    public static boolean saveObject(Object ob) {
        SharedPreferences.Editor mEditor = getSp().edit();
        String json = new Gson().toJson(ob);
        return mEditor.putString(ob.getClass().getName(), json).commit();
    }

    public static <T> T getObject(Class<T> clazz) {
        String json = getSp().getString(clazz.getName(), "");
        // An absent key and a stored empty string both give null.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return new Gson().fromJson(json, clazz);
        }
    }

    /**
     * Removes by the runtime class name, matching the key saveObject used.
     */
    public static boolean removeObject(Object object) {
        return getSp().edit().remove(object.getClass().getName()).commit();
    }
}
