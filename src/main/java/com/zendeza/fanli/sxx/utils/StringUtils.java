/*
 * Static helpers over a Context: the app's version code and name, whether a package is installed,
 * plain-text clipboard access, px and dp conversion, and a phone number pattern check. Both
 * version getters share one lookup that returns null for a missing package, so they answer 0 or an
 * empty string instead of throwing.
 */
package com.zendeza.fanli.sxx.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class StringUtils {
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 复制到剪贴板 */
    public static void setCopy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.toast(context, "复制成功");
    }

    public static String getCopy(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // Returns an empty string, never null, when there is no clip, the clip has no items, or
        // its first item has no text.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static int px2dp(Context context, float px) {
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number: at
        // density 3, 100 px gives 33.83 and so 33, while 101 px gives 34.17 and so 34.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isMobile(String text) {
        // matches needs the whole string to fit: a 1, then a digit from 3 to 9, then nine more
        // digits. So the text must be exactly 11 digits, with no spaces or prefix.
        return text != null && text.matches("1[3-9]\\d{9}");
    }
}
