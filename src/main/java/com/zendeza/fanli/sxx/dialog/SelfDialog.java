/*
 * A prompt with a fixed heading. Its message text is kept in the title field and pushed into the
 * message view when onCreate runs, or whenever setTitle is called. Listeners are read at click
 * time, so they may be set before or after showing. A button with no listener just closes the
 * dialog; one with a listener leaves closing to that listener.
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
 * 确认弹窗。type "1" 只显示提示和一个“确定”按钮。
 */
public class SelfDialog extends Dialog {

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * Empty unless the three-argument constructor sets it; only "1" hides the No button.
     */
    private String type = "";
    private String title;
    /**
     * Null until onCreate, which is how setTitle tells whether the view exists yet.
     */
    private TextView msgView;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public SelfDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public SelfDialog(Activity activity, String type, String msg) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.type = type;
        this.title = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText("提示");
        msgView = findViewById(R.id.tvDialogMsg);
        msgView.setText(title);
        if ("1".equals(type)) {
            findViewById(R.id.tvDialogNo).setVisibility(View.GONE);
        }
        findViewById(R.id.tvDialogNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.tvDialogYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        noOnclickListener = listener;
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        yesOnclickListener = listener;
    }

    /**
     * Sets the message text, not the heading. Before the first show() it only stores the text, and
     * onCreate applies it.
     */
    public void setTitle(String title) {
        this.title = title;
        if (msgView != null) {
            msgView.setText(title);
        }
    }
}
