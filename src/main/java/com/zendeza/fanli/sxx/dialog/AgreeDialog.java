/*
 * Shows a two-button consent dialog on the dialog_confirm layout and fills in the title, the
 * message and both button labels in code instead of taking them from the layout.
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
 * 用户协议与隐私政策弹窗：同意调 go()，不同意调 dismiss()。
 */
public class AgreeDialog extends Dialog {

    public interface OnClick {
        void go();

        void dismiss();
    }

    private final OnClick onClick;

    public AgreeDialog(Activity activity, OnClick onClick) {
        super(activity);
        // Requested in the constructor, before onCreate adds content, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.onClick = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // The back key and taps outside can't close it, so the user leaves only through one of the
        // two buttons.
        setCancelable(false);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText("用户协议与隐私政策");
        ((TextView) findViewById(R.id.tvDialogMsg)).setText("感谢您使用本应用！请您在使用前仔细阅读《用户协议》和《隐私政策》。我们会按照协议收集和使用您的信息，点击“同意”即表示您已阅读并同意上述协议。");
        TextView no = findViewById(R.id.tvDialogNo);
        TextView yes = findViewById(R.id.tvDialogYes);
        no.setText("不同意");
        yes.setText("同意");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through Dialog.dismiss() before the callback runs; the qualifier keeps
                // this call apart from OnClick.dismiss(), which is a different method.
                AgreeDialog.super.dismiss();
                onClick.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the other button: the dialog closes first, then go() runs.
                AgreeDialog.super.dismiss();
                onClick.go();
            }
        });
    }
}
