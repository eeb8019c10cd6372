/*
 * Opens the shared goods web screen under its own class. openMain passes WebPDDActivity to
 * WebGoodsActivity.start, so this subclass is the one started.
 */
package com.zendeza.fanli.sxx.activity.web

import android.content.Context

import com.zendeza.fanli.sxx.activity.WebGoodsActivity

/**
 * 拼多多商品网页，行为同 WebGoodsActivity（pinduoduo:// 等交给拼多多应用）。
 */
class WebPDDActivity : WebGoodsActivity() {

    companion object {
        @JvmStatic
        fun openMain(context: Context, title: String?, url: String?) {
            WebGoodsActivity.start(context, WebPDDActivity::class.java, title, url)
        }
    }
}
