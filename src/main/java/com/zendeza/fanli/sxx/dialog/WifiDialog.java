/*
 * A no-network prompt on the shared confirm layout. The No button just closes it, while the retry
 * button closes it and then calls the listener's wifi(). The listener is fixed at construction.
 */
package com.zendeza.fanli.sxx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zendeza.fanli.sxx.R;

/**
 * 无网络提示，“重试”调 wifi()。
 */
public class WifiDialog extends Dialog {

    public interface WifiLintener {
        void wifi();
    }

    private final WifiLintener listener;

    public WifiDialog(Context context, WifiLintener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText("网络连接失败");
        ((TextView) findViewById(R.id.tvDialogMsg)).setText("请检查您的网络设置后重试");
        TextView yes = findViewById(R.id.tvDialogYes);
        yes.setText("重试");
        findViewById(R.id.tvDialogNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before calling back, so the retry handler runs with the prompt already
                // gone and can show it again if the retry also fails.
                dismiss();
                listener.wifi();
            }
        });
    }
}
