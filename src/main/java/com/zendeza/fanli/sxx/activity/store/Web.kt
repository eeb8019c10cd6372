package com.zendeza.fanli.sxx.activity.store

import android.webkit.WebViewClient
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.utils.Constant
import kotlinx.android.synthetic.main.activity_noob.*

/**
 * 新手教程网页（我的 → 新手教程）。
 */
class Web : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_noob)
    }

    override fun initData() {
        tvTitle.text = "新手教程"
        ivBack.setOnClickListener { finish() }
        webView.settings.javaScriptEnabled = true
        webView.settings.defaultTextEncodingName = "utf-8"
        webView.webViewClient = WebViewClient()
        webView.loadUrl(Constant.HTTP_HELP)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
