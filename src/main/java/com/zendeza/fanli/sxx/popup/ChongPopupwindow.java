/*
 * Popup that shows a purchase summary and, when the pay button is pressed, places an order for the
 * checked payment method. Callers set the public fields and then call showAtLocation, which copies
 * those fields into the text views just before showing. pay dismisses the popup and sends a bank
 * choice straight to the listener. Any other choice goes to the server through
 * CPresenter.getPayRecharge; a 200 reply is routed to ali with the sign or to wx with the whole
 * result.
 */
package com.zendeza.fanli.sxx.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.utils.ToastUtils;

/**
 * 选择支付方式并下单：微信回调 wx(支付参数)，支付宝回调 ali(sign)，银行卡回调 bank()。
 */
public class ChongPopupwindow extends PopupWindow {

    public interface OnPayClickListener {
        void wx(BaseBean.ResultBean bean);

        void ali(String sign);

        void bank();
    }

    /**
     * Set these before showAtLocation. They are read only at show time for display, and again in
     * pay for the request.
     */
    public String goodsName = "";
    public String title = "";
    public int option;
    public String num = "1";
    public String wares_id = "";

    private final Activity activity;
    private final String money;
    private final OnPayClickListener listener;

    /**
     * The last super argument makes the popup focusable. The white background lets outside touches
     * dismiss it.
     */
    public ChongPopupwindow(Activity activity, String money, OnPayClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_chong, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.money = money;
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tvChongPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked radio id is read when the button is clicked, not when the popup is
                // built.
                pay(((RadioGroup) getContentView().findViewById(R.id.rgChongPay)).getCheckedRadioButtonId());
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tvChongTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvChongName)).setText(goodsName + "  x" + num);
        ((TextView) view.findViewById(R.id.tvChongMoney)).setText("¥" + money);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void pay(int checkedId) {
        // The popup closes before the request starts, so a slow or failed call leaves nothing on
        // screen.
        dismiss();
        if (checkedId == R.id.rbChongBank) {
            listener.bank();
            return;
        }
        // Every id other than the bank and Alipay buttons is sent as type wechat.
        final boolean ali = checkedId == R.id.rbChongAli;
        RequestParams params = new RequestParams();
        params.put("type", ali ? "ali" : "wechat");
        params.put("money", money);
        // option defaults to 0 when never set, so the request then carries option 0.
        params.put("option", String.valueOf(option));
        params.put("num", num);
        params.put("wares_id", wares_id);
        params.put("title", title);
        new CPresenter(activity).getPayRecharge(params, new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean bean) {
                // A non-200 code shows the server message and calls neither listener method.
                if (bean.getCode() != 200) {
                    ToastUtils.toast(bean.getMsg());
                } else if (ali) {
                    listener.ali(bean.getResult().getSign());
                } else {
                    listener.wx(bean.getResult());
                }
            }

            @Override
            public void error() {
            }
        });
    }
}
