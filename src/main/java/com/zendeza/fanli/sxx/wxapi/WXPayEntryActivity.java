/*
 * Handles WeChat's callback after a payment. The SDK routes the incoming intent to onResp, which
 * records the outcome in MyApp.share and closes at once, leaving the payment screen to read it.
 */
package com.zendeza.fanli.sxx.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：微信调起此页，MyApp.share 置 3（成功）或 4（失败），回到支付页后显示结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constant.WX_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only errCode 0 counts as success; a cancel and every error code give 4.
            MyApp.share = resp.errCode == 0 ? 3 : 4;
        }
        finish();
    }
}
