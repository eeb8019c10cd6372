/*
 * A one-button notice on the shared confirm layout, with the No button hidden; the Yes button only
 * closes it.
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
 * 单按钮提示弹窗。
 */
public class EarDialog extends Dialog {

    public EarDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.tvDialogNo).setVisibility(View.GONE);
        findViewById(R.id.tvDialogYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Fills the heading. The layout exists only after onCreate, which runs on the first show(), so
     * call this after showing.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
    }

    /**
     * Same precondition as setTitle: call it after show().
     */
    public void setMessage(String text) {
        ((TextView) findViewById(R.id.tvDialogMsg)).setText(text);
    }
}
