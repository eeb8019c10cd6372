/*
 * A fixed loading dialog from dialog_load. Outside touches don't close it, though the back key
 * still can.
 */
package com.zendeza.fanli.sxx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zendeza.fanli.sxx.R;

/**
 * 分享图片准备中的加载弹窗。
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(false);
    }
}
