/*
 * Callback that WebJsBridge invokes on the UI thread when a page asks for a QR scan.
 */
package com.zendeza.fanli.sxx.activity.web;

/** 网页请求扫码时回调 */
public abstract class OnStartScanQrListener {
    public abstract void onStartScanQr();
}
