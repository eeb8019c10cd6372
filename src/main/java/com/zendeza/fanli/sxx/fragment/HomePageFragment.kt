/*
 * Hosts HomeFragment in the flHome container and tints viewBg as the banner scrolls, blending
 * between two parsed colors. It also passes refresh requests and hidden-state changes on to the
 * child.
 */
package com.zendeza.fanli.sxx.fragment

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.view.View

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseFragment
import com.zendeza.fanli.sxx.fragment.home.HomeFragment

import kotlinx.android.synthetic.main.fragment_home_page.*

/**
 * 首页 tab：承载 HomeFragment，标题背景随轮播图颜色渐变。
 */
class HomePageFragment : BaseFragment() {
    private var homeFragment: HomeFragment? = null

    override fun initView(): View {
        return View.inflate(activity, R.layout.fragment_home_page, null)
    }

    override fun initData() {
        // Looks up an existing child first, so a fragment restored by the manager is reused
        // instead of a second one being added.
        homeFragment = childFragmentManager.findFragmentById(R.id.flHome) as HomeFragment?
        if (homeFragment == null) {
            homeFragment = HomeFragment()
            childFragmentManager.beginTransaction().add(R.id.flHome, homeFragment!!).commit()
        }
    }

    /** 轮播滑动时在当前页与下一页的颜色之间渐变 */
    fun setBg(colors: Array<String>?, position: Int, offset: Float) {
        if (colors == null || colors.isEmpty() || view == null) return
        // Indices wrap with %. For example, with three colors, position 2 and offset 0.5 blend
        // colors[2] and colors[0] halfway.
        val from = color(colors[position % colors.size])
        val to = color(colors[(position + 1) % colors.size])
        viewBg.setBackgroundColor(ColorUtils.blendARGB(from, to, offset))
    }

    private fun color(value: String): Int {
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            // Any string that Color.parseColor rejects falls back to the bg_main resource.
            ContextCompat.getColor(context!!, R.color.bg_main)
        }
    }

    /** 再次点击首页 tab：刷新首页 */
    fun refresh() {
        // Skipped while the child has no view, either before it is created or after it is
        // destroyed.
        if (homeFragment?.view != null) homeFragment!!.onRefresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        homeFragment?.onHiddenChanged(hidden)
    }
}
