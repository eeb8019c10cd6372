/*
 * A dialog built entirely in its constructor. It shows the given name after a fixed label, loads
 * the QR image from imgUrl with Picasso, and closes from its close button.
 */
package com.zendeza.fanli.sxx.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zendeza.fanli.sxx.R;

/**
 * 客服弹窗：显示客服微信号和二维码。
 */
public class SelfKeFuDialog extends Dialog {

    public SelfKeFuDialog(Activity activity, String name, String imgUrl) {
        super(activity);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_kefu);
        ((TextView) findViewById(R.id.tvKefuName)).setText("客服微信：" + name);
        // A null or empty URL skips loading and leaves whatever the layout puts in the image view.
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.get().load(imgUrl).into((ImageView) findViewById(R.id.ivKefuCode));
        }
        findViewById(R.id.tvKefuClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
