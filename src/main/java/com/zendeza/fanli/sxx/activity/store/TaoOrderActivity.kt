/*
 * Sets up a titled screen with a back button and a CPresenter, all inside onCreate, while the
 * BaseActivity hooks stay empty. dataView is a callback for MyVIPListBean responses and acts only
 * when the code is 200.
 */
package com.zendeza.fanli.sxx.activity.store

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.MyVIPListBean

class TaoOrderActivity : BaseActivity() {
    var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tao_order)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "我的团队"
        // cPresenter is not declared in this class, so it is the field inherited from
        // BaseActivity.
        cPresenter= CPresenter(this)
    }

    override fun addActivity() {

    }

    override fun initData() {
    }

    override fun initView() {

    }

    var dataView: BaseView<MyVIPListBean> = object : BaseView<MyVIPListBean>{
        override fun result(bean: MyVIPListBean) {
            if (bean.code == 200) {
                val result = bean.result
            }
        }

        override fun error() {
        }
    }
}
