/*
 * A confirm box with caller-supplied wording on the shared layout, with the heading hidden. The
 * caller fills the message and both button labels through the setters. Each button closes the
 * dialog and then calls its OnClick method: No calls dismiss and Yes calls go.
 */
package com.zendeza.fanli.sxx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zendeza.fanli.sxx.R;

/**
 * 确认弹窗，按钮文字与提示由调用方在 show() 之后设置。
 */
public class RegDialog extends Dialog {

    public interface OnClick {
        void go();

        void dismiss();
    }

    private final OnClick onClick;

    public RegDialog(Activity activity, OnClick onClick) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.onClick = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.tvDialogTitle).setVisibility(View.GONE);
        // The callback is fixed at construction and cannot be swapped later. The dialog is already
        // closed before dismiss() or go() runs, so either one may open a new screen or dialog.
        findViewById(R.id.tvDialogNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegDialog.super.dismiss();
                onClick.dismiss();
            }
        });
        findViewById(R.id.tvDialogYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegDialog.super.dismiss();
                onClick.go();
            }
        });
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tvDialogMsg)).setText(message);
    }

    public void setClose(String text) {
        ((TextView) findViewById(R.id.tvDialogNo)).setText(text);
    }

    public void setGo(String text) {
        ((TextView) findViewById(R.id.tvDialogYes)).setText(text);
    }
}
