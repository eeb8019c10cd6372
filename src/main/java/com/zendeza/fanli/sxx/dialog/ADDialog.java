/*
 * Shows one HomeTJBean.ResultBean as an image dialog. The constructor stores the entry and the
 * callback, and onCreate then sets the layout, loads the picture and wires both clicks.
 */
package com.zendeza.fanli.sxx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.bean.HomeTJBean;
import com.zendeza.fanli.sxx.utils.Constant;

/**
 * 首页广告弹窗：点图片调 onYesClick()，点关闭只关闭。
 */
public class ADDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick();
    }

    private final HomeTJBean.ResultBean bean;
    private final onYesOnclickListener listener;

    public ADDialog(Activity activity, HomeTJBean.ResultBean bean, onYesOnclickListener listener) {
        super(activity);
        // Called in the constructor so the no-title feature is requested before onCreate sets
        // content; Android throws if a feature is requested after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        // Replaces the default window background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView ivAd = findViewById(R.id.ivAd);
        // With an empty or null path no load starts, and the ImageView keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(bean.getPic_image())) {
            Picasso.get().load(Constant.HTTP + bean.getPic_image()).into(ivAd);
        }
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; it stays open unless the listener closes it.
                listener.onYesClick();
            }
        });
        findViewById(R.id.tvAdClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also runs any cancel listener set on the dialog before dismissing it.
                cancel();
            }
        });
    }
}
