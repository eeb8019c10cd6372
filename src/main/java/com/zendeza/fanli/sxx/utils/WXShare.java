/*
 * Sends shares out in two ways. An instance wraps the WeChat SDK API, registered with
 * Constant.WX_ID when it is built, and posts one web page link to a chat or to the timeline. The
 * static methods build one ACTION_SEND_MULTIPLE intent of image URIs and either aim it at one
 * app's package or, with no package, offer a chooser. Both paths report a missing app by toast.
 */
package com.zendeza.fanli.sxx.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendeza.fanli.sxx.R;

import java.util.ArrayList;

/** 微信分享：链接走微信 SDK，多图走系统分享 */
public class WXShare {
    private final Context context;
    private final IWXAPI api;

    private WXShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, Constant.WX_ID, true);
        api.registerApp(Constant.WX_ID);
    }

    /**
     * Builds and registers a new WXShare on every call; nothing is cached.
     */
    public static WXShare getInstance(Context context) {
        return new WXShare(context);
    }

    /** flag 1：微信好友，0：微信朋友圈 */
    public void shareWX(int flag, String url) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.toast(context, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = context.getString(R.string.app_name);
        msg.description = url;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixing the current time in milliseconds gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 1 selects a chat; 0 and any other value post to the timeline.
        req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void shareImages(Activity activity, ArrayList<Uri> uris) {
        shareImages(activity, uris, "com.tencent.mm", "您还未安装微信客户端");
    }

    public static void shareImagesQQ(Activity activity, ArrayList<Uri> uris) {
        shareImages(activity, uris, "com.tencent.mobileqq", "您还未安装QQ");
    }

    public static void shareImagesWB(Activity activity, ArrayList<Uri> uris) {
        shareImages(activity, uris, "com.sina.weibo", "您还未安装微博");
    }

    public static void shareImagesSys(Activity activity, ArrayList<Uri> uris) {
        shareImages(activity, uris, null, "");
    }

    /** 可在子线程调用，启动界面回到主线程 */
    private static void shareImages(final Activity activity, ArrayList<Uri> uris, final String packageName, final String notInstalled) {
        final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        // The URIs are copied into a new ArrayList, so later changes to the caller's list do not
        // reach the intent. The read grant lets the receiving app open the content URIs.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no package the user picks from a chooser titled 分享到. With a package
                    // set, a missing app throws ActivityNotFoundException and becomes the
                    // not-installed toast; shareImagesSys passes an empty message for that toast.
                    activity.startActivity(packageName == null ? Intent.createChooser(intent, "分享到") : intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toast(activity, notInstalled);
                }
            }
        });
    }
}
