/*
 * Error-level logging helpers. eJson pretty-prints JSON with a two-space indent and falls back to
 * the raw trimmed text when the input does not parse.
 */
package com.zendeza.fanli.sxx.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Logger {
    public static void e(String tag, String msg) {
        // A null message is logged as the text null instead of failing.
        Log.e(tag, String.valueOf(msg));
    }

    /** 格式化输出 JSON */
    public static void eJson(String tag, String json) {
        String text = String.valueOf(json).trim();
        try {
            text = text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2);
        } catch (Exception ignored) {
        }
        e(tag, text);
    }
}
