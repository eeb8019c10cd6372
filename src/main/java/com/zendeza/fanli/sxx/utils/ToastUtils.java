/*
 * Shows short toasts from any caller. A null context falls back to MyApp.context, and
 * String.valueOf turns a null message into the text "null" instead of throwing.
 */
package com.zendeza.fanli.sxx.utils;

import android.content.Context;
import android.widget.Toast;

import com.zendeza.fanli.sxx.base.MyApp;

public class ToastUtils {
    public static void toast(Context context, String msg) {
        Toast.makeText(context == null ? MyApp.context : context, String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    public static void toast(String msg) {
        toast(MyApp.context, msg);
    }
}
