/*
 * Shows two order list pages in a ViewPager switched by two header tabs, tb for page 0 and pdd for
 * page 1. Clicks on a tab and swipes of the pager both set the pager position and mark one tab as
 * selected. This keeps the tabs and the page in step whichever control the user uses.
 */
package com.zendeza.fanli.sxx.activity

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.FragmentAdapter
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.fragment.order.OrderSFragment
import com.zendeza.fanli.sxx.fragment.order.OrderXFragment

import kotlinx.android.synthetic.main.activity_order_option.*

class OrderOptionActivity : BaseActivity() {
    override fun initView() {
        // initData looks up views from this layout, so it has to be set before those views are
        // touched.
        setContentView(R.layout.activity_order_option)
    }

    override fun initData() {
        // Page 0 is shown at start, so its tab starts selected.
        tb.isSelected = true
        // List order fixes the page index that each tab and the listener below rely on.
        val mFragmentList = mutableListOf<Fragment>()
        val orderS = OrderSFragment()
        val orderX = OrderXFragment()
        mFragmentList.add(orderS)
        mFragmentList.add(orderX)

        taoVp.adapter = FragmentAdapter(supportFragmentManager, mFragmentList)

        tb.setOnClickListener {
            tb.isSelected = true
            pdd.isSelected = false
            taoVp.currentItem = 0
        }
        pdd.setOnClickListener {
            pdd.isSelected = true
            tb.isSelected = false
            taoVp.currentItem = 1
        }

        back.setOnClickListener {
            finish()
        }

        taoVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Handles swipes by keeping the tab selection matched to the page; positions other
            // than 0 and 1 change nothing.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 ->{
                        tb.isSelected = true
                        pdd.isSelected = false
                        taoVp.currentItem = 0
                    }
                    1 ->{
                        pdd.isSelected = true
                        tb.isSelected = false
                        taoVp.currentItem = 1
                    }
                }
            }
        })
    }

    override fun addActivity() {
    }
}
