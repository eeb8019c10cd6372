// Stand-in for the WeChat multi-image share helper (com.sch.share): hands the pictures to WeChat when it is installed, else says it is not.
package com.sch.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Saves each bitmap to the media store on the calling thread. Then, on the main thread, it either
 * toasts that WeChat is missing or puts the text on the clipboard, runs the prepare listener and
 * sends the saved image URIs to WeChat in one ACTION_SEND_MULTIPLE intent. Of Options, only the
 * text and the prepare listener are read.
 */
public class WXShareMultiImageHelper {

    private static final String WECHAT = "com.tencent.mm";

    public static class Options {
        private String text;
        private boolean autoFill;
        private boolean autoPost;
        private boolean needShowLoading;
        private Function0<Unit> onPrepareOpenWXListener;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isAutoFill() {
            return autoFill;
        }

        public void setAutoFill(boolean autoFill) {
            this.autoFill = autoFill;
        }

        public boolean isAutoPost() {
            return autoPost;
        }

        public void setAutoPost(boolean autoPost) {
            this.autoPost = autoPost;
        }

        public boolean isNeedShowLoading() {
            return needShowLoading;
        }

        public boolean getNeedShowLoading() {
            return needShowLoading;
        }

        public void setNeedShowLoading(boolean needShowLoading) {
            this.needShowLoading = needShowLoading;
        }

        public Function0<Unit> getOnPrepareOpenWXListener() {
            return onPrepareOpenWXListener;
        }

        public void setOnPrepareOpenWXListener(Function0<Unit> listener) {
            onPrepareOpenWXListener = listener;
        }
    }

    /** Hands the pictures to WeChat, the text on the clipboard to paste; called off the main thread. */
    public static void shareToTimeline(final Activity activity, final List<Bitmap> images, final Options options) {
        final boolean installed = activity.getPackageManager().getLaunchIntentForPackage(WECHAT) != null;
        final ArrayList<Uri> uris = new ArrayList<>();
        if (installed) {
            for (Bitmap image : images) {
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "share", null);
                if (uri != null) uris.add(Uri.parse(uri));
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!installed) {
                    Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (options.getText() != null) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", options.getText()));
                }
                if (options.getOnPrepareOpenWXListener() != null) options.getOnPrepareOpenWXListener().invoke();
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setPackage(WECHAT).setType("image/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                activity.startActivity(intent);
            }
        });
    }
}
