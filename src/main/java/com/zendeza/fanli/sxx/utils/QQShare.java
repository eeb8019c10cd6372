/*
 * Sends plain text made of title, summary and URL on separate lines to a fixed app package through
 * ACTION_SEND, and shows a toast when that app is not installed.
 */
package com.zendeza.fanli.sxx.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.ArrayList;

/** 分享到 QQ 好友 / QQ 空间 */
public class QQShare {
    /**
     * One shared instance. Each getInstance call replaces the held Activity, so the latest
     * caller's Activity is the one used.
     */
    private static QQShare instance;
    private Activity activity;

    public static QQShare getInstance(Activity activity) {
        if (instance == null) {
            instance = new QQShare();
        }
        instance.activity = activity;
        return instance;
    }

    public void onClickShare(String url, String imageUrl, String title, String summary) {
        share("com.tencent.mobileqq", title + "\n" + summary + "\n" + url, "您还未安装QQ");
    }

    public void shareToQzone(String url, ArrayList<String> imageUrls, String title, String summary) {
        share("com.qzone", title + "\n" + summary + "\n" + url, "您还未安装QQ空间");
    }

    private void share(String packageName, String text, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent, which is turned into the toast.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toast(activity, notInstalled);
        }
    }
}
