/*
 * Builds a two-page pager of child fragments with tabs bound to it. The title list is
 * index-aligned with the fragment list, so adding a page means adding to both.
 */
package com.zendeza.fanli.sxx.fragment

import android.support.v4.app.Fragment
import android.view.View
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.FragmentAdapter
import com.zendeza.fanli.sxx.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_circle2.*

/**
 * 发圈：每日爆款（Circle3Fragment）与宣传素材（Circle4Fragment）两页。
 */
class Circle2Fragment : BaseFragment() {

    override fun initView(): View {
        return View.inflate(activity, R.layout.fragment_circle2, null)
    }

    override fun initData() {
        val fragments = mutableListOf<Fragment>(Circle3Fragment(), Circle4Fragment())
        // Uses the child fragment manager because these pages are nested inside this fragment.
        circleVp.adapter = FragmentAdapter(childFragmentManager, fragments, listOf("每日爆款", "宣传素材"))
        circleTab.setupWithViewPager(circleVp)
    }
}
