/*
 * Shows the user's team: the upline member, if one exists, and member counts by group. onCreate
 * shows the loading indicator and requests the VIP list through CPresenter, with dataView as the
 * callback. dataView hides the indicator on both outcomes and fills in the views. Each count label
 * opens FansActivity with the key of the count it displays, so each label and its key must stay
 * paired.
 */
package com.zendeza.fanli.sxx.activity.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.OrderOptionActivity
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.MyVIPListBean
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class TeamActivity : BaseActivity() {
    var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "我的团队"
        cPresenter = CPresenter(this)
        showLoading()
        // dataView is a property initialized when the object is constructed, so it is already set
        // here even though it is declared further down.
        cPresenter!!.getVIPListNet(dataView)
        val yj = findViewById<TextView>(R.id.yj)
        // Combines the app name resource with a fixed suffix.
        yj.text = "${resources.getString(R.string.app_name)}用户"

        findViewById<TextView>(R.id.order).setOnClickListener {
            startActivity(Intent(this, OrderOptionActivity::class.java))
        }

        findViewById<TextView>(R.id.persons).setOnClickListener {
            // Passes the same field name whose value this label displays in dataView. For example,
            // persons shows all_num and opens with "all_num".
            FansActivity.openMain(this, "all_num")
        }
        findViewById<TextView>(R.id.personz).setOnClickListener {
            FansActivity.openMain(this, "director_num")
        }
        findViewById<TextView>(R.id.zs).setOnClickListener {
            FansActivity.openMain(this, "directly_num")
        }
        findViewById<TextView>(R.id.zsx).setOnClickListener {
            FansActivity.openMain(this, "underling_num")
        }


        findViewById<TextView>(R.id.today).setOnClickListener {
            FansActivity.openMain(this, "today_num")
        }

        findViewById<TextView>(R.id.yesterday).setOnClickListener {
            FansActivity.openMain(this, "yesterday_num")
        }


    }

    override fun addActivity() {

    }

    override fun initData() {
    }

    override fun initView() {

    }

    var dataView: BaseView<MyVIPListBean> = object : BaseView<MyVIPListBean> {
        override fun result(bean: MyVIPListBean) {
            // Dismissed before the code check, so a non-200 reply also closes the indicator.
            dismissLoading()
            if (bean.code == 200) {
                val result = bean.result
                // With no upline, both upline rows are hidden instead of showing stale or empty
                // values.
                if (result.p_1_info != null) {
                    val upline = result.p_1_info
                    // An empty avatar string skips the load, leaving the layout's own image in the
                    // face view.
                    if (upline.avatar != "") {
                        Picasso.get().load(upline.avatar).into(findViewById<RoundedImageView>(R.id.face))
                    }
                    findViewById<LinearLayout>(R.id.linear).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.linear2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.name).text = upline.nickname + " "
                    findViewById<TextView>(R.id.phone).text = upline.mobile + " "
                    findViewById<TextView>(R.id.yqm).text = "(" + "邀请码：" + upline.invitation + ") "
                } else {
                    findViewById<LinearLayout>(R.id.linear).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.linear2).visibility = View.GONE
                }
                // Values are joined directly into the text. For example, all_num = 12 gives the
                // label, a line break, then " 12人".
                findViewById<TextView>(R.id.persons).text = "总人数\n " + result.all_num + "人"
                findViewById<TextView>(R.id.personz).text = "直属总监\n " + result.director_num + "人"
                // The two labels above put the caption first; these four put the number first.
                findViewById<TextView>(R.id.today).text = result.today_num.toString() + "人\n今日"
                findViewById<TextView>(R.id.yesterday).text = result.yesterday_num.toString() + "人\n昨日"
                findViewById<TextView>(R.id.zs).text = result.directly_num.toString() + "人\n直属会员"
                findViewById<TextView>(R.id.zsx).text = result.underling_num.toString() + "人\n直属会员下级"
            }
        }

        // On failure only the indicator is dismissed, and every label keeps its layout text.
        override fun error() {
            dismissLoading()
        }
    }
}
