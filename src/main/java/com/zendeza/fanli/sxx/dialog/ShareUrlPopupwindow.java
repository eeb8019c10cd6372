/*
 * A full-width share sheet, inflated from popup_share, that routes each target button to one
 * method of the caller's listener. The single click handler closes the sheet first and then
 * dispatches by view id. The cancel button matches no branch, so it only closes the sheet.
 */
package com.zendeza.fanli.sxx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zendeza.fanli.sxx.R;

/**
 * 分享面板：点选目标后关闭并回调对应方法。showWb 为 false 时不显示微博。
 */
public class ShareUrlPopupwindow extends PopupWindow implements View.OnClickListener {

    public interface OnShareClickListener {
        void weixin();

        void qq();

        void zone();

        void wb();

        void pengyou();
    }

    private final OnShareClickListener listener;

    public ShareUrlPopupwindow(Context context, OnShareClickListener listener, boolean showWb) {
        // The window is focusable with outside touches enabled, so touching outside it or pressing
        // back closes the sheet.
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        // Hiding the Weibo button only removes it from view; it still gets the shared listener
        // below.
        view.findViewById(R.id.shareWb).setVisibility(showWb ? View.VISIBLE : View.GONE);
        // All six ids must exist in popup_share, since each one gets a listener in the loop.
        int[] ids = {R.id.shareWeixin, R.id.sharePengyou, R.id.shareQQ, R.id.shareZone, R.id.shareWb, R.id.shareCancel};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.shareWeixin) {
            listener.weixin();
        } else if (id == R.id.sharePengyou) {
            listener.pengyou();
        } else if (id == R.id.shareQQ) {
            listener.qq();
        } else if (id == R.id.shareZone) {
            listener.zone();
        } else if (id == R.id.shareWb) {
            listener.wb();
        }
    }
}
