/*
 * Failure handler that shows the message as a toast and ignores the code.
 */
package com.zendeza.fanli.sxx.listener;

import com.zendeza.fanli.sxx.utils.ToastUtils;

/** 打开淘宝商品页的结果回调 */
public class TaoGoodsLitener {
    public void onFailure(int code, String msg) {
        ToastUtils.toast(msg);
    }
}
