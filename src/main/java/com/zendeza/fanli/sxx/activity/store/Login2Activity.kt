/*
 * Signs the user in either with phone and password or by asking the WeChat app for authorization.
 * A phone-and-password login runs through CPresenter.getLogin. A successful reply goes through
 * saveUser, the same companion function BindPhoneActivity calls after it registers a user or
 * resets a password. The WeChat path only sends an authorization request; this class handles no
 * reply to it.
 */
package com.zendeza.fanli.sxx.activity.store

import android.content.Intent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.user.BindPhoneActivity
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.LoginBean
import com.zendeza.fanli.sxx.bean.UserInfoBean
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.SPUtils
import kotlinx.android.synthetic.main.activity_login2.*

/**
 * 登录：手机号+密码；注册、忘记密码在 BindPhoneActivity；微信登录走微信 SDK
 */
class Login2Activity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_login2)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        ivBack.setOnClickListener { finish() }
        tvLogin.setOnClickListener { login() }
        tvRegister.setOnClickListener { startActivity(Intent(this, BindPhoneActivity::class.java)) }
        tvForget.setOnClickListener {
            startActivity(Intent(this, BindPhoneActivity::class.java).putExtra(BindPhoneActivity.TAG, BindPhoneActivity.PASS))
        }
        tvWx.setOnClickListener { wxLogin() }
    }

    // onResume also runs on the first show, so opening this screen while already logged in closes
    // it straight away.
    override fun onResume() {
        super.onResume()
        // 注册或重置密码后已登录则直接返回
        if (SPUtils.isLogin()) finish()
    }

    private fun login() {
        val phone = etPhone.text.toString().trim()
        val pass = etPwd.text.toString().trim()
        // Both inputs are trimmed first, so a value of only spaces counts as empty. The phone is
        // checked before the password.
        if (phone.isEmpty()) {
            toastMsg("请输入手机号")
            return
        }
        if (pass.isEmpty()) {
            toastMsg("请输入密码")
            return
        }
        // getLogin takes the password before the phone.
        cPresenter.getLogin(pass, phone, object : BaseView<LoginBean> {
            override fun result(bean: LoginBean) {
                if (bean.code == 200) {
                    saveUser(bean.result)
                    toastMsg("登录成功")
                    finish()
                } else {
                    toastMsg(bean.msg)
                }
            }

            override fun error() {
            }
        })
    }

    private fun wxLogin() {
        // The final true asks the SDK to check the app signature.
        val api = WXAPIFactory.createWXAPI(this, Constant.WX_ID, true)
        // Without WeChat installed the request can't be delivered, so the user is told and nothing
        // is sent.
        if (!api.isWXAppInstalled) {
            toastMsg("您还未安装微信客户端")
            return
        }
        api.registerApp(Constant.WX_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The WeChat SDK returns state unchanged in the auth response, so a receiver can match the
        // reply to this request.
        req.state = "wechat_login"
        api.sendReq(req)
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }

    companion object {
        /** 保存登录返回的用户，之后 SPUtils.isLogin() 为 true */
        @JvmStatic
        fun saveUser(info: UserInfoBean.ResultBean) {
            // id, level and ali_account go through string concatenation, so a null value is stored
            // as the text null.
            MyApp.saveUserInfo(
                "" + info.id, info.token, "" + info.level, info.phone, "" + info.ali_account,
                info.name, info.nick_name, info.avatar
            )
        }
    }
}
