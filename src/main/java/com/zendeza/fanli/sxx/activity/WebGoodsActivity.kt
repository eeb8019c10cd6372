/*
 * Hosts a page in a WebView, with the title from the "title" extra and the page from the "url"
 * extra, and with JavaScript and DOM storage turned on. Links with any other scheme leave the
 * WebView as ACTION_VIEW intents. Both the back icon and the Back key walk the WebView history
 * before closing the screen. The class is open and start takes the target class, so subclasses can
 * reuse the same extras.
 */
package com.zendeza.fanli.sxx.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_web_goods.*

/**
 * 专题等商品网页：http(s) 在本页打开，其它协议（淘宝、拼多多、京东、微信等）交给对应的应用。
 */
open class WebGoodsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun openMain(context: Context, title: String?, url: String?) {
            start(context, WebGoodsActivity::class.java, title, url)
        }

        fun start(context: Context, cls: Class<out Activity>, title: String?, url: String?) {
            val intent = Intent(context, cls).putExtra("title", title).putExtra("url", url)
            // Android refuses to start an activity from a non-Activity context, such as the
            // application, unless FLAG_ACTIVITY_NEW_TASK is set.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_web_goods)
    }

    override fun initData() {
        tvTitle.text = intent.getStringExtra("title")
        ivBack.setOnClickListener { back() }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the WebView load http and https pages itself.
                if (url.startsWith("http://") || url.startsWith("https://")) return false
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    ToastUtils.toast(this@WebGoodsActivity, "未安装相应的客户端")
                }
                // Returning true stops the WebView from trying the scheme itself, whether or not
                // another app accepted the intent.
                return true
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    private fun back() {
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
