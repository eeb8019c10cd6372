/*
 * An invite-code entry box whose layout is set in the constructor, so the field and buttons exist
 * before it is shown. The caller wires both buttons in one call and reads the trimmed code with
 * getTxt. Neither button closes the dialog.
 */
package com.zendeza.fanli.sxx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.zendeza.fanli.sxx.R;

/**
 * 邀请码输入弹窗。
 */
public class SelfFeeDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick();

        void onLogoClick();
    }

    private final EditText etCode;

    public SelfFeeDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_self_fee);
        etCode = findViewById(R.id.etFeeCode);
    }

    /**
     * Until this is called, the two buttons do nothing; calling it again replaces both handlers.
     */
    public void setYesOnclickListener(final onYesOnclickListener listener) {
        findViewById(R.id.tvFeeYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick();
            }
        });
        findViewById(R.id.tvFeeLogo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLogoClick();
            }
        });
    }

    public String getTxt() {
        return etCode.getText().toString().trim();
    }
}
