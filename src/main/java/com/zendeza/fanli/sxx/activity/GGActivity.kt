/*
 * Shows a splash image for a few seconds, then opens MainActivity. If the user is logged in, it
 * also refreshes user info: a 200 reply stores the share url, and any other code clears the saved
 * token. The image is the first result parsed from Token.shantu as a HomeTJBean. There are three
 * ways out: the countdown finishing, a tap on the time label, or a tap on the image. The image tap
 * cancels the countdown, sets MyApp.share to 22 and hands off to Adapter3; onResume sees that flag
 * on return and moves on.
 */
package com.zendeza.fanli.sxx.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.fanli.sxx.MainActivity
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter3
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.HomeTJBean
import com.zendeza.fanli.sxx.bean.UserMessageBean
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.CountDown
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.Token
import com.google.gson.Gson
import com.squareup.picasso.Picasso

class GGActivity : BaseActivity() {
    var countDown: CountDown? = null
    var bean: HomeTJBean.ResultBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gg)
        cPresenter = CPresenter(this)
        if (SPUtils.isLogin()) cPresenter.getUserInfo(object : BaseView<UserMessageBean> {
            override fun result(bean: UserMessageBean) {
                // error() is empty, so a failed request leaves both the share url and the token
                // untouched.
                if (bean.code == 200) {
                    Token.shareUrl = bean.result.wx_me_url
                } else SPUtils.saveToken("")
            }

            override fun error() {}

        })
        // Only the first entry of the parsed list is used.
        bean = Gson().fromJson(Token.shantu, HomeTJBean::class.java).result[0]
        MyApp.width = windowManager.defaultDisplay.width
        MyApp.height = windowManager.defaultDisplay.height
        // The image url is Constant.HTTP with pic_image appended.
        Picasso.get().load("${Constant.HTTP}${bean!!.pic_image}").into(findViewById<ImageView>(R.id.btn))
        // The label is preset before the first tick, and each ongoingCallback rewrites it with the
        // remaining time.
        findViewById<TextView>(R.id.tvTime).text = "3s 跳过"
        countDown = CountDown(3, 1, object : CountDown.CountDownCallback {
            override fun ongoingCallback(time: Long) {
                findViewById<TextView>(R.id.tvTime).text = "${time}s 跳过"
            }

            override fun onFinish() {
                startActivity(Intent(this@GGActivity, MainActivity::class.java))
                finish()
            }
        })
        countDown!!.start()
        // The countdown is cancelled first so its onFinish does not start MainActivity a second
        // time.
        findViewById<TextView>(R.id.tvTime).setOnClickListener {
            countDown!!.cancel()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        findViewById<ImageView>(R.id.btn).setOnClickListener {
            countDown!!.cancel()
            // Marks that the ad was opened, so onResume moves on to MainActivity
            MyApp.share = 22
            Adapter3.onDataOnClick(this, bean!!)
        }
    }

    override fun onResume() {
        // Clears BaseActivity's isShow before super.onResume runs.
        isShow = false
        super.onResume()
        // The flag is reset to 0 before navigating, so it is consumed only once.
        if (MyApp.share == 22) {
            MyApp.share = 0
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        // A screen left before the countdown ends opens nothing
        countDown?.cancel()
        super.onDestroy()
    }

    override fun initView() {}
    override fun initData() {}
    override fun addActivity() {}
}
