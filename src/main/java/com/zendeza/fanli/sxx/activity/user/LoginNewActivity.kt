/*
 * Relays to the login page: setup starts Login2Activity and closes this screen, which sets no
 * layout and loads no data of its own.
 */
package com.zendeza.fanli.sxx.activity.user

import android.content.Intent
import com.zendeza.fanli.sxx.activity.store.Login2Activity
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.MyApp

/**
 * 邀请码弹窗（tag = yqm）里的登录入口：转到登录页
 */
class LoginNewActivity : BaseActivity() {

    override fun initView() {
        startActivity(Intent(this, Login2Activity::class.java))
        // Closing here keeps Back on the login page from landing on this relay.
        finish()
    }

    override fun initData() {
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
