/*
 * Acts only as a redirect. It sets no layout, opens WebActivity on the tutorial path under
 * Constant.HTTP and finishes at once, and because addActivity is empty it is never registered with
 * MyApp.
 */
package com.zendeza.fanli.sxx.activity.store

import com.zendeza.fanli.sxx.activity.WebActivity
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.utils.Constant

/**
 * 新手教程（我的 → 新手教程）：交给 WebActivity，由它显示教程页并可分享。
 */
class Web : BaseActivity() {

    override fun initView() {
    }

    override fun initData() {
        WebActivity.openMain(this, "新手教程", Constant.HTTP + "/index/help/noob")
        finish()
    }

    override fun addActivity() {
    }
}
