/*
 * Wraps AlibcLogin logout and the opening of a link through an ACTION_VIEW intent. getInstance
 * builds a new AliManage bound to the given context on every call. showUrl reports a link that no
 * installed app can open to the listener instead of throwing.
 */
package com.fanli.ccy.alibaic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zendeza.fanli.sxx.listener.TaoGoodsLitener;

/**
 * 淘宝(百川)的封装：退出淘宝登录，打开淘宝商品页
 */
public class AliManage {

    private final Context context;

    private AliManage(Context context) {
        this.context = context;
    }

    public static AliManage getInstance(Context context) {
        return new AliManage(context);
    }

    public static void logOut(Context context, AlibcLoginCallback callback) {
        AlibcLogin.getInstance().logout(callback);
    }

    public void showUrl(String url, TaoGoodsLitener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context. An Activity context keeps the page in its own task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onFailure(-1, "无法打开: " + url);
        }
    }
}
