/*
 * Shows review progress for a shop application and picks one of two panels from an int extra.
 * openMain is the way in: it stores the status under POSITION and adds FLAG_ACTIVITY_NEW_TASK, so
 * a context that is not an Activity can start the screen too. For status 3, the screen also
 * fetches text through CPresenter.getStateInfo, renders it as HTML, and offers a button that
 * reopens the application form.
 */
package com.zendeza.fanli.sxx.activity.store

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean

class StoreStateActivity : BaseActivity() {

    var option = 0

    companion object {
        /**
         * Intent extra key, shared by openMain (which writes it) and initData (which reads it).
         */
        val POSITION = "StoreStateActivity"

        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, StoreStateActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_store_state)
    }

    override fun initData() {
        // Defaults to 1 when the extra is missing. Values other than 1 or 3 leave both panels as
        // the layout defines them.
        option = intent.getIntExtra(POSITION, 1)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "资料审核进度"
        when (option) {
            1 -> {
                val state1 = findViewById<LinearLayout>(R.id.state1)
                state1.visibility = View.VISIBLE
                val state3 = findViewById<LinearLayout>(R.id.state3)
                state3.visibility = View.GONE
            }
            3 -> {
                val state1 = findViewById<LinearLayout>(R.id.state1)
                state1.visibility = View.GONE
                val state3 = findViewById<LinearLayout>(R.id.state3)
                state3.visibility = View.VISIBLE
                CPresenter(this).getStateInfo(object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        if (bean.code == 200) {
                            // Html.fromHtml turns markup in the refuse text into styled text, so
                            // tags are not shown literally.
                            findViewById<TextView>(R.id.info2).text = Html.fromHtml(bean.result.refuse)
                        }
                    }

                    override fun error() {

                    }
                })
                findViewById<TextView>(R.id.btn).setOnClickListener {
                    startActivity(Intent(this, StoreApplyActivity::class.java))
                    // Finishing this screen means pressing back on the form does not return to the
                    // status page.
                    finish()
                }
            }
        }
    }

    override fun addActivity() {
        // Registers the screen with the app-wide activity list held by MyApp.
        MyApp.getInstance().addActivity(this)
    }
}
