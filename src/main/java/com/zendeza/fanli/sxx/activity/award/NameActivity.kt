/*
 * Builds a three-tab pager. Each NameFragment is bound to its own type string, FragmentAdapter
 * pairs the fragments in order with the three titles, and the TabLayout takes its tabs from the
 * pager.
 */
package com.zendeza.fanli.sxx.activity.award

import android.support.v4.app.Fragment
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.FragmentAdapter
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.fragment.award.NameFragment
import kotlinx.android.synthetic.main.activity_name.*

/**
 * 夺宝：进行中、已揭晓与我的夺宝三页，每页一个 NameFragment。
 */
class NameActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_name)
    }

    override fun initData() {
        tvTitle.text = "夺宝"
        ivBack.setOnClickListener { finish() }
        // "1" 开头的类型查我的夺宝记录，其后一位作为 type 发送
        val fragments = mutableListOf<Fragment>(NameFragment().bind("2"), NameFragment().bind("3"), NameFragment().bind("10"))
        nameVp.adapter = FragmentAdapter(supportFragmentManager, fragments, listOf("进行中", "已揭晓", "我的夺宝"))
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs never rebuilds a fragment.
        nameVp.offscreenPageLimit = 2
        nameTab.setupWithViewPager(nameVp)
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
