/*
 * Receives WeChat's answer to a sign-in request and turns an approved one into two chained HTTP
 * calls. The authorization code is exchanged for an access token and openid, and those fetch the
 * WeChat user's profile, which then opens the phone-binding screen. Every failure path, from a
 * cancelled sign-in to an error reply, just finishes the activity with nothing started.
 */
package com.zendeza.fanli.sxx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zendeza.fanli.sxx.activity.user.BindPhoneActivity;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.https.HttpClient;
import com.zendeza.fanli.sxx.utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 微信登录结果：微信调起此页；授权成功后用 code 换取微信用户信息（存入 MyApp.wxUserInfo），再去 BindPhoneActivity 绑定手机号
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK reads the intent WeChat sent and calls back onResp on this activity.
        WXAPIFactory.createWXAPI(this, Constant.WX_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any response that is not a sign-in, and any non-OK code such as a user cancel, closes
        // the page before any request is made.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("appid", Constant.WX_ID);
        params.put("secret", Constant.WX_SECRET);
        // The cast to SendAuth.Resp holds only because the type check above passed.
        params.put("code", ((SendAuth.Resp) resp).code);
        params.put("grant_type", "authorization_code");
        HttpClient.Companion.getInstance().get(Constant.WX_API + "/sns/oauth2/access_token", params, new WxHandler() {
            @Override
            void result(JSONObject token) {
                RequestParams info = new RequestParams();
                info.put("access_token", token.optString("access_token"));
                info.put("openid", token.optString("openid"));
                // Runs inside the first callback, so the profile request starts only after a token
                // reply without errcode.
                HttpClient.Companion.getInstance().get(Constant.WX_API + "/sns/userinfo", info, new WxHandler() {
                    @Override
                    void result(JSONObject user) {
                        // The whole profile JSON is kept as a string. The extras repeat unionid,
                        // nickname and headimgurl for the next screen, and optString gives an
                        // empty string for any that are missing.
                        MyApp.wxUserInfo = user.toString();
                        startActivity(new Intent(WXEntryActivity.this, BindPhoneActivity.class)
                                .putExtra("wx_unionid", user.optString("unionid"))
                                .putExtra("weixin_name", user.optString("nickname"))
                                .putExtra("weixin_avatar", user.optString("headimgurl")));
                        finish();
                    }
                });
            }
        });
    }

    /** 微信接口的回答：出错（errcode）或请求失败时结束本页 */
    private abstract class WxHandler extends TextHttpResponseHandler {
        /**
         * Because this is an inner class, its finish calls close the enclosing WXEntryActivity.
         * Subclasses receive only replies that parse and have no errcode key.
         */
        abstract void result(JSONObject json);

        @Override
        public void onSuccess(int statusCode, Header[] headers, String body) {
            try {
                JSONObject json = new JSONObject(body);
                // A reply with an errcode key falls through to finish, just like a body that is
                // not JSON.
                if (!json.has("errcode")) {
                    result(json);
                    return;
                }
            } catch (JSONException e) {
                // not an answer of WeChat's
            }
            finish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
            finish();
        }
    }
}
