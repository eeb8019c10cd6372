/*
 * Shows a web page with JavaScript enabled, using the title and url that openMain passes in. Back
 * steps through the page history first and closes the screen only when no earlier page is left.
 */
package com.zendeza.fanli.sxx.activity.web

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.MyApp
import kotlinx.android.synthetic.main.activity_web_relation.*

/**
 * 淘宝授权页面
 */
class WebRelatiionActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun openMain(activity: Activity, title: String, url: String) {
            activity.startActivity(Intent(activity, WebRelatiionActivity::class.java)
                .putExtra("title", title).putExtra("url", url))
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_web_relation)
    }

    override fun initData() {
        tvTitle.text = intent.getStringExtra("title")
        ivBack.setOnClickListener { finish() }
        webView.settings.javaScriptEnabled = true
        // Setting a plain WebViewClient keeps followed links inside this WebView instead of
        // handing them to an outside browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
