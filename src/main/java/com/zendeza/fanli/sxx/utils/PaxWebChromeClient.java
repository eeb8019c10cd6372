/*
 * Shows the dialog while a page loads below 100 percent and hides it at 100. It also answers file
 * inputs by launching a system chooser. The pending ValueCallback is held until the host Activity
 * forwards its onActivityResult here; that call delivers the picked URIs and clears the field.
 */
package com.zendeza.fanli.sxx.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zendeza.fanli.sxx.dialog.CustomDialog;

/** 网页加载时显示加载框，并支持网页选择文件 */
public class PaxWebChromeClient extends WebChromeClient {
    private static final int FILE_CHOOSER = 1001;
    private final Activity activity;
    private final CustomDialog dialog;
    private ValueCallback<Uri[]> filePathCallback;

    public PaxWebChromeClient(Activity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The isShowing checks keep repeated progress updates from re-showing or re-dismissing the
        // dialog.
        if (newProgress < 100) {
            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.showView();
            }
        } else if (dialog.isShowing()) {
            dialog.dismissView();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (filePathCallback != null) {
            // A chooser that is still pending gets a null answer first, because WebView expects
            // each callback to be answered exactly once.
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER);
        // Returning true tells WebView this client handles the chooser and will answer the
        // callback.
        return true;
    }

    /**
     * The host Activity must call this from its own onActivityResult, or the callback is never
     * answered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER && filePathCallback != null) {
            // parseResult yields null on cancel, which tells the page no file was chosen.
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
