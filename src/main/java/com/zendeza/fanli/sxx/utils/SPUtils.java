/*
 * Reads and writes key-value settings in the private fanli SharedPreferences through
 * MyApp.context, with typed helpers for token, user id, level, phone and location. Writes use
 * apply, so they reach disk asynchronously but later reads see them at once. Login state is
 * inferred only from whether a token is stored.
 */
package com.zendeza.fanli.sxx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zendeza.fanli.sxx.base.MyApp;

import cn.jpush.android.api.JPushInterface;

public class SPUtils {
    public static final String TOKEN = "token";
    public static final String ID = "id";
    public static final String LEVEL = "level";
    public static final String PHONE = "phone";
    public static final String CITY = "city";

    /**
     * Looked up on every call, so MyApp.context must be set before any helper is used.
     */
    private static SharedPreferences sp() {
        return MyApp.context.getSharedPreferences("fanli", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void saveString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * All removals share one editor and one apply, so they take effect together.
     */
    public static void remove(String... keys) {
        SharedPreferences.Editor editor = sp().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static String getToken() {
        return getString(TOKEN, "");
    }

    public static void saveToken(String token) {
        // A null token is stored as empty, which isLogin treats as logged out.
        saveString(TOKEN, token == null ? "" : token);
    }

    /** 已登录：保存了 token */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static String getID() {
        return getString(ID, "");
    }

    public static void saveID(Object id) {
        // Accepts any type; for example, an id of 42 is stored as "42" and null as empty.
        saveString(ID, id == null ? "" : String.valueOf(id));
    }

    public static void saveLevel(Object level) {
        saveString(LEVEL, level == null ? "" : String.valueOf(level));
    }

    public static String getPhone() {
        // A non-empty phone held in MyApp takes precedence over the stored one.
        return TextUtils.isEmpty(MyApp.phone) ? getString(PHONE, "") : MyApp.phone;
    }

    public static String getLat() {
        return getString("lat", "");
    }

    public static String getLng() {
        return getString("lng", "");
    }

    public static String getCity() {
        return getString(CITY, "");
    }

    public static void saveCity(String city) {
        saveString(CITY, city);
    }

    public static void saveDistrict(String district) {
        saveString("district", district);
    }

    public static void saveProvince(String province) {
        saveString("province", province);
    }

    /** 极光推送注册 id */
    public static String getRid() {
        String rid = JPushInterface.getRegistrationID(MyApp.context);
        // A null registration id is returned as an empty string.
        return rid == null ? "" : rid;
    }
}
