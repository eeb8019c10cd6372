/*
 * Exposes startScanQr to page scripts and forwards each call to an optional OnStartScanQrListener
 * on the activity's UI thread. It also holds a header key and value for page loads, which are read
 * through getKey and getValue.
 */
package com.zendeza.fanli.sxx.activity.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 网页 JS 接口（注册名 dadaInfo）：页面调用 startScanQr() 打开扫码。
 * key/value 为加载页面时附带的请求头，key 为 null 时不附带。
 */
public class WebJsBridge {
    private final Activity activity;
    /**
     * Null until it is set; a scan request that arrives with no listener does nothing.
     */
    private OnStartScanQrListener listener;
    private String key;
    private String value = "";

    public WebJsBridge(Activity activity) {
        this.activity = activity;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setOnStartScanQrListener(OnStartScanQrListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void startScanQr() {
        // JS 接口在子线程回调，回到主线程打开扫码页
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStartScanQr();
                }
            }
        });
    }
}
