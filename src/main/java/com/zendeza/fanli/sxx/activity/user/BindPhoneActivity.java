/*
 * Serves three flows from one form, chosen once in initData. It is a password reset when the tag
 * extra equals PASS, a phone binding for a WeChat user when wx_unionid is present, and a
 * registration otherwise. Reset and registration send phone, captcha and password; on a 200 reply
 * they log in with the same phone and password and close. The WeChat flow instead forwards the
 * phone, the captcha and the WeChat extras to YQIDActivity. A countdown starts only after a code
 * request succeeds, keeps tvCode disabled until it ends, and is cancelled in onDestroy.
 */
package com.zendeza.fanli.sxx.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.activity.WebActivity;
import com.zendeza.fanli.sxx.activity.YQIDActivity;
import com.zendeza.fanli.sxx.activity.store.Login2Activity;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.bean.LoginBean;
import com.zendeza.fanli.sxx.https.HttpAPI;
import com.zendeza.fanli.sxx.utils.CountDown;

import java.util.HashMap;

/**
 * 注册 / 找回密码（tag = pass）/ 微信登录后绑定手机号（带 wx_unionid，再去 YQIDActivity 填邀请码）
 */
public class BindPhoneActivity extends BaseActivity {
    public static final String TAG = "tag";
    public static final String PASS = "pass";

    View view;
    ImageView ivBack;
    TextView tvTitle;
    LinearLayout llTitle;
    EditText etPhone;
    EditText etCode;
    TextView tvCode;
    EditText etPwd;
    EditText etPwd2;
    TextView tvConfirm;
    View linePwd;
    View linePwd2;
    View line1;
    LinearLayout llCode;
    View line2;
    View line4;
    EditText etQYM;
    TextView tv_resign;
    TextView tv_zc;
    TextView resign_button;

    /**
     * Set once in initData. It decides which views are hidden, which code type is sent, and
     * whether confirm calls getUpPass or getRegister.
     */
    private boolean isPass;
    private String wxUnionid;
    private CountDown countDown;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initData() {
        cPresenter = new CPresenter(this);
        // The reset check comes first, so a reset intent that also carries wx_unionid still runs
        // as a reset.
        isPass = PASS.equals(getIntent().getStringExtra(TAG));
        wxUnionid = getIntent().getStringExtra("wx_unionid");
        if (isPass) {
            tvTitle.setText("找回密码");
            etPwd.setHint("请输入新密码");
            hide(etQYM, line4, tv_resign, tv_zc, resign_button);
        } else if (!TextUtils.isEmpty(wxUnionid)) {
            tvTitle.setText("绑定手机号");
            // The WeChat flow needs no password or invitation code on this screen, so those rows
            // and the agreement links are hidden.
            hide(etPwd, linePwd, etPwd2, linePwd2, etQYM, line4, tv_resign, tv_zc, resign_button);
        } else {
            tvTitle.setText("注册");
            etQYM.setHint("请输入邀请码(选填)");
            tv_resign.setText("注册即表示同意");
            tv_zc.setText("《用户协议》");
            resign_button.setText("已有账号，去登录");
        }
    }

    /**
     * GONE also removes the views from layout, so the remaining rows close up.
     */
    private void hide(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.resign_button:
                finish();
                break;
            case R.id.tvCode:
                sendCode();
                break;
            case R.id.tvConfirm:
                confirm();
                break;
            case R.id.tv_zc:
                WebActivity.openMain(this, "省心选用户协议", HttpAPI.INSTANCE.getTONGHU());
                break;
        }
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toastMsg("请输入手机号");
            return;
        }
        // The code type follows the mode: resets send one value, while registration and WeChat
        // binding send the other.
        cPresenter.getSend(isPass ? "2" : "1", phone, new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean bean) {
                toastMsg(bean.getMsg());
                // The message is toasted either way, but the countdown starts only on 200, so a
                // failed send leaves tvCode usable.
                if (bean.getCode() == 200) {
                    startCountDown();
                }
            }

            @Override
            public void error() {
            }
        });
    }

    private void startCountDown() {
        // Disabling tvCode blocks another code request until onFinish enables it again.
        tvCode.setEnabled(false);
        // Each tick writes the remaining count followed by s, and onFinish restores the original
        // label.
        countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long remainingSeconds) {
                tvCode.setText(remainingSeconds + "s");
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        });
        countDown.start();
    }

    private void confirm() {
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        final String pass = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toastMsg("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toastMsg("请输入验证码");
            return;
        }
        // The WeChat branch needs only the phone and the code. It skips the password checks and
        // leaves this screen open underneath YQIDActivity.
        if (!TextUtils.isEmpty(wxUnionid) && !isPass) {
            // 微信用户：带着手机号和验证码去填写邀请码并注册
            Intent intent = new Intent(this, YQIDActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("captcha", code);
            intent.putExtra("weixin_avatar", extra("weixin_avatar"));
            intent.putExtra("weixin_name", extra("weixin_name"));
            intent.putExtra("wx_unionid", wxUnionid);
            startActivity(intent);
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            toastMsg("请输入密码");
            return;
        }
        // The confirmation is trimmed the same way as the password, so trailing spaces don't make
        // the two differ.
        if (!pass.equals(etPwd2.getText().toString().trim())) {
            toastMsg("两次输入的密码不一致");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("captcha", code);
        map.put("pass", pass);
        BaseView<BaseBean> view = new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean bean) {
                toastMsg(bean.getMsg());
                if (bean.getCode() == 200) {
                    login(phone, pass);
                }
            }

            @Override
            public void error() {
            }
        };
        if (isPass) {
            cPresenter.getUpPass(map, view);
        } else {
            // Only registration sends id, taken from the optional invitation field, so it may be
            // empty.
            map.put("id", etQYM.getText().toString().trim());
            cPresenter.getRegister(map, view);
        }
    }

    /** 注册或改密成功后用新密码登录 */
    private void login(String phone, String pass) {
        // finish runs whatever the result, so the user leaves this screen even if the follow-up
        // login fails; the user is saved only on 200. When this screen was opened from
        // Login2Activity, that screen's onResume then finds the saved login and closes as well.
        cPresenter.getLogin(pass, phone, new BaseView<LoginBean>() {
            @Override
            public void result(LoginBean bean) {
                if (bean.getCode() == 200) {
                    Login2Activity.saveUser(bean.getResult());
                }
                finish();
            }

            @Override
            public void error() {
                finish();
            }
        });
    }

    /**
     * Turns a missing extra into an empty string before it is forwarded to YQIDActivity.
     */
    private String extra(String key) {
        String s = getIntent().getStringExtra(key);
        return s == null ? "" : s;
    }

    @Override
    protected void onDestroy() {
        // countDown stays null until a code request succeeds, hence the null check.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
