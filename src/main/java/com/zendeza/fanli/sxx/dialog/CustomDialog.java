/*
 * Wraps a caller-supplied view in a title-less dialog with a transparent window background, so
 * only the view's own shape shows. Instances come only from DialogBuilder, because the constructor
 * is private. showView and dismissView check the dialog's state first, so repeated or late calls
 * do nothing.
 */
package com.zendeza.fanli.sxx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 请求时显示的加载弹窗，由 DialogBuilder 搭建。
 */
public class CustomDialog extends Dialog {

    private final Context context;

    private CustomDialog(Context context, View view) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns this so it can be chained after create(). True lets a touch outside the view close
     * the dialog.
     */
    public CustomDialog clickDisappear(boolean disappear) {
        setCanceledOnTouchOutside(disappear);
        return this;
    }

    public void showView() {
        // A dialog window needs a live activity.
        if (context instanceof Activity && !((Activity) context).isFinishing() && !isShowing()) {
            // Also skipped while already showing, so a second request does not show it twice. A
            // context that is not an Activity never shows it.
            show();
        }
    }

    public void dismissView() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static class DialogBuilder {
        private final Context context;
        private View view;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public CustomDialog create() {
            return new CustomDialog(context, view);
        }
    }
}
