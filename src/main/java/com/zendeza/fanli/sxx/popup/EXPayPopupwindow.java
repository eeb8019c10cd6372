/*
 * Quantity picker for a goods item. It shows the first rotation image, the name and the
 * getDiscount value prefixed with ¥, and lets the user step a count between 1 and the parsed
 * stock. On confirm it dismisses itself and passes the count as a string to OnPayListener. Only
 * the minus and plus handlers change num, and they also refresh the count label.
 */
package com.zendeza.fanli.sxx.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.bean.GoodDetailBean;

import java.util.List;

/**
 * 选择购买数量，确定后回调 onPay(数量)。
 */
public class EXPayPopupwindow extends PopupWindow {

    public interface OnPayListener {
        void onPay(String num);
    }

    /**
     * Current quantity; it cannot drop below 1 because the minus handler stops at 1.
     */
    private int num = 1;
    /**
     * Upper bound for plus. It stays effectively unlimited when the stock string is not a number.
     */
    private int max = Integer.MAX_VALUE;

    public EXPayPopupwindow(Activity activity, GoodDetailBean.ResultBean goods, final OnPayListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_ex_pay, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        List<String> images = goods.getRotation_images();
        // A null or empty list, or a null or empty first URL, skips loading and keeps whatever
        // image the layout provides.
        if (images != null && !images.isEmpty() && images.get(0) != null && !images.get(0).isEmpty()) {
            Picasso.get().load(images.get(0)).into((ImageView) view.findViewById(R.id.ivExPic));
        }
        ((TextView) view.findViewById(R.id.tvExName)).setText(goods.getWares_name());
        ((TextView) view.findViewById(R.id.tvExPrice)).setText("¥" + goods.getDiscount());
        try {
            // Stock of 0 or below is raised to 1 so one unit can always be chosen, for example "0"
            // gives 1 and "5" gives 5. A null or non-numeric stock throws NumberFormatException
            // and leaves max unchanged.
            max = Math.max(1, Integer.parseInt(goods.getStock()));
        } catch (NumberFormatException e) {
            // 库存未知时不限数量
        }
        final TextView tvNum = view.findViewById(R.id.tvExNum);
        view.findViewById(R.id.tvExMinus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 1) {
                    // Pre-decrement, so the label shows the new value, for example 3 becomes 2.
                    tvNum.setText(String.valueOf(--num));
                }
            }
        });
        view.findViewById(R.id.tvExPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num < max) {
                    tvNum.setText(String.valueOf(++num));
                }
            }
        });
        view.findViewById(R.id.tvExConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first so the popup is gone before the listener continues the purchase.
                dismiss();
                listener.onPay(String.valueOf(num));
            }
        });
    }
}
