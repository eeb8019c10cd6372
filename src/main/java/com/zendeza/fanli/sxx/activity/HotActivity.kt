/*
 * Shows a hot-items list filtered by two tab strips: fixed sale-type tabs and category tabs built
 * from a server reply. The title comes from the intent extra. Tab taps and pull-to-refresh all go
 * through shuaxin, which restarts at page 1 with the current sale_type and cate_id; load-more
 * advances page and keeps both filters. Every list request gets a fresh recyView holding the
 * reload count at request time, so answers from before a later reload are dropped. onCreate asks
 * for categories first and loads the first page only from that callback, so cate_id is already
 * set.
 */
package com.zendeza.fanli.sxx.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter3
import com.zendeza.fanli.sxx.adapter.ExamplePagerAdapter
import com.zendeza.fanli.sxx.adapter.ExampleStrPagerAdapter
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.HomeTypeBean
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Screen state lives in mutable fields read by every request: page, sale_type, cate_id and load.
 */
class HotActivity : BaseActivity() {
    var adapter: BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>? = null
    /**
     * The page number sent with the next request, counted from 1. shuaxin resets it and load-more
     * increments it before asking.
     */
    var page = 1

    companion object {
        /**
         * Intent-extra key. The string sent under it is shown as the screen title, not used as a
         * position.
         */
        val POSITION = "HotActivity"

        /**
         * NEW_TASK lets this start the screen from a context that is not an Activity.
         */
        fun openMain(context: Context, position: String) {
            val intent = Intent(context, HotActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun addActivity() {

    }

    override fun initData() {
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot)
        cPresenter = CPresenter(this)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = intent.getStringExtra(POSITION)
        var back = findViewById<ImageView>(R.id.back)
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        // The fixed tabs are built at once; the category tabs wait for getCate.
        initMagicIndicator(tabList)
        cPresenter!!.getCate(object : BaseView<HomeTypeBean> {
            override fun result(homeTypeBean: HomeTypeBean) {
                // Only code 200 builds category tabs and takes the first category's id as the
                // starting filter. Any other reply leaves cate_id at its initial value.
                if (homeTypeBean.code == 200) {
                    initMagicIndicator2(homeTypeBean.result)
                    cate_id = homeTypeBean.result[0].id
                }
                // The first page waits for the categories, so no earlier answer mixes into the list.
                shuaxin()
            }

            // A failed category request still loads the list, with cate_id unchanged.
            override fun error() {
                shuaxin()
            }

        })
        val pullRefreshLayout = findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        // Refresh reloads page 1 with the current filters; recyView turns the spinner off when the
        // answer or error arrives.
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {
            }

        })
        val review = findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(this)
        adapter = Adapter3.getHotData()
        review.adapter = adapter
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // page is advanced before the request, and filters are left as they are, so the
                // next page continues the same list.
                page++
                cPresenter!!.getHotData(page, sale_type, cate_id, recyView)
            }
        })

    }

    // Clears the list and reloads the first page
    fun shuaxin() {
        // setNull comes before the page 1 request, because recyView appends results rather than
        // replacing them.
        adapter!!.setNull()
        page = 1
        // load must grow before getHotData reads recyView, so the new view captures the new count
        // and every pending view does not. Example: load is 2 and a load-more is pending with
        // asked = 2. A tab tap makes load 3, and the new request captures 3. The old answer then
        // sees 2 ≠ 3 and returns.
        load++
        cPresenter!!.getHotData(page, sale_type, cate_id, recyView)
    }

    /** Counts the reloads (shuaxin) */
    var load = 0

    /**
     * Serves both the first page and load-more; it always appends, so shuaxin must clear the
     * adapter before page 1 is requested. Each request gets a new one, which drops its answer
     * when a later reload was asked meanwhile.
     */
    val recyView: BaseView<HomeTypeListBean> get() = object : BaseView<HomeTypeListBean> {
        // Set once, when the getter builds this object, so it records load at request time.
        val asked = load
        override fun result(bean: HomeTypeListBean) {
            // A stale answer returns before touching the spinner or adapter, so it cannot stop the
            // newer request's refresh or add its rows.
            if (asked != load) return
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                adapter!!.addAll(bean.result)
                // More than 4 items means further pages may exist. For example, 5 items keeps
                // load-more on, while 4 or fewer ends it.
                if (bean.result.size > 4)
                    adapter!!.loadMoreComplete()
                else
                    adapter!!.loadMoreEnd()
            } else {
                // A reply other than 200 ends paging; the rows already shown stay.
                adapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            if (asked != load) return
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            // Errors also end paging, so load-more stops asking until the next shuaxin.
            adapter!!.loadMoreEnd()
        }
    }
    /**
     * Starts at "1" to match the first tab; only the tab click handler changes it.
     */
    var sale_type = "1"
    /**
     * Filled from the chosen category's id, either the first one after getCate or the tapped one.
     */
    var cate_id = ""
    /**
     * The order of these titles must match the index-to-sale_type mapping in the click handler.
     */
    var tabList = arrayListOf("近两小时", "今日爆款", "昨日爆款")
    private fun initMagicIndicator(mDataList: List<String>) {
        val mViewPager = findViewById<ViewPager>(R.id.vp1)
        // The pager gets one page per title; ViewPagerHelper.bind keeps the indicator in step with
        // it.
        mViewPager.adapter = ExampleStrPagerAdapter(mDataList)

        val magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator1)
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three titles across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                val customLayout = LayoutInflater.from(context).inflate(
                    R.layout.item_home_tab, null
                )
                // tv is captured by the listeners below, so each tab styles only its own title.
                val tv: TextView = customLayout.findViewById<TextView>(R.id.tv)
                tv.text = mDataList[index]
                commonPagerTitleView.setContentView(customLayout)

                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {

                    // The selected tab gets larger bold text; onDeselected puts back the smaller
                    // normal style.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tv.setTextColor(Color.parseColor("#FEFFFF"))
                        tv.textSize = 16f
                        tv.typeface = Typeface.DEFAULT_BOLD
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tv.setTextColor(Color.WHITE)
                        tv.setTextColor(Color.parseColor("#D7EEFF"))
                        tv.textSize = 14f
                        tv.typeface = Typeface.DEFAULT

                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {

                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                })
                // Tab position selects the sale type passed to the hot list request
                commonPagerTitleView.setOnClickListener {
                    // Indices 0, 1 and 2 give sale_type "1", "2" and "3"; any other index leaves
                    // it unchanged.
                    when (index) {
                        0 -> {
                            sale_type = "1"
                        }
                        1 -> {
                            sale_type = "2"
                        }
                        2 -> {
                            sale_type = "3"
                        }

                    }
                    // Reloads with the new sale_type and the current cate_id, then moves the pager
                    // so the indicator follows. Swiping the pager does not reach this handler, so
                    // only taps change the filter.
                    shuaxin()
                    mViewPager.currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // The line is 2 dp high, converted to pixels for this display.
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#ffffff"))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }

    /**
     * Builds the category strip from the getCate result. It has no adjust mode and no indicator,
     * so only the title color marks the chosen category.
     */
    private fun initMagicIndicator2(mDataList: List<HomeTypeBean.ResultBean>) {
        val mViewPager = findViewById<ViewPager>(R.id.vp2)
        mViewPager.adapter = ExamplePagerAdapter(mDataList)

        val magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator2)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                val customLayout = LayoutInflater.from(context).inflate(
                    R.layout.item_home_tab, null
                )
                val tv: TextView = customLayout.findViewById<TextView>(R.id.tv)
                // Each tab shows category_name, while taps use the id from the same element.
                tv.text = mDataList[index].category_name
                commonPagerTitleView.setContentView(customLayout)

                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {

                    override fun onSelected(index: Int, totalCount: Int) {
                        // Selected and deselected states differ only in text color.
                        tv.setTextColor(Color.parseColor("#61ACF4"))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tv.setTextColor(Color.parseColor("#929292"))

                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {

                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                })
                commonPagerTitleView.setOnClickListener {
                    // Selects the tapped category's id and reloads page 1, keeping sale_type as it
                    // is.
                    cate_id = mDataList.get(index).id
                    shuaxin()
                    mViewPager.currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // null means no line is drawn under the category titles.
                return null
            }
        }
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }
}
