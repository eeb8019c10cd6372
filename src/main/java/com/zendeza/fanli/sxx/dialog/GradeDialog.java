/*
 * Explains one upgrade condition on the shared confirm layout and hands both button taps to the
 * caller's OnClick. The type passed in picks the heading and the Yes label when onCreate runs.
 * Each button closes the dialog before calling back.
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
 * 升级条件说明：type 1 直邀人数、2 累计收益、3 团队人数。
 */
public class GradeDialog extends Dialog {

    public interface OnClick {
        void go();

        void dismiss();
    }

    private final int type;
    private final OnClick onClick;

    public GradeDialog(Context context, int type, OnClick onClick) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.type = type;
        this.onClick = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView title = findViewById(R.id.tvDialogTitle);
        TextView yes = findViewById(R.id.tvDialogYes);
        // Type 2 gets the shopping label. Type 1 shows the direct-invite heading, and every other
        // value, 3 included, falls to the team heading; both of these get the invite label.
        if (type == 2) {
            title.setText("累计收益");
            yes.setText("去购物");
        } else {
            title.setText(type == 1 ? "直接邀请" : "团队人数");
            yes.setText("去邀请");
        }
        findViewById(R.id.tvDialogNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GradeDialog.super.dismiss();
                onClick.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GradeDialog.super.dismiss();
                onClick.go();
            }
        });
    }

    /**
     * Call after show(), once onCreate has set the layout.
     */
    public void setMessage(String text) {
        ((TextView) findViewById(R.id.tvDialogMsg)).setText(text);
    }
}
