/*
 * Shows a payment result with a single button that only closes it. The state string decides
 * between the paid and the unpaid title and message.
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
 * 支付结果：state "1"、"3" 为支付成功，其余为支付失败。
 */
public class PayResultialog extends Dialog {

    private final String money;
    private final String state;

    public PayResultialog(Activity activity, String money, String state) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.money = money;
        this.state = state;
    }

    private boolean isPaid() {
        // The literal is compared first, so a null state simply counts as unpaid.
        return "1".equals(state) || "3".equals(state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: state "3" with money "12.5" gives the paid title and a message ending in ¥12.5.
        // State "2" gives the unpaid title with the same amount in the retry message.
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(isPaid() ? "支付成功" : "支付失败");
        ((TextView) findViewById(R.id.tvDialogMsg)).setText(isPaid()
                ? "您已成功支付 ¥" + money
                : "订单 ¥" + money + " 未支付成功，请重新支付");
        findViewById(R.id.tvDialogNo).setVisibility(View.GONE);
        findViewById(R.id.tvDialogYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
