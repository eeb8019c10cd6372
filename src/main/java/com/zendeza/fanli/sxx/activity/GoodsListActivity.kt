/*
 * Shows goods from a URL passed in the intent as a two-column grid with pull-to-refresh, load-more
 * and, for some URLs, a sort bar. onCreate wires the views, builds goodAdapter and then calls
 * shuaxin for the first page. The first load, each refresh and each load-more call
 * cPresenter.getGoodsUrl with the shared url, type and page plus a fresh listView callback, which
 * appends the results and moves page forward. shuaxin and the callbacks share the load counter, so
 * answers from before a later reload are ignored.
 */
package com.zendeza.fanli.sxx.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.adapter.ExamplePagerAdapter
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.HomeTypeBean
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.view.SortView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.activity_goods_list.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class GoodsListActivity: BaseActivity() {
    /**
     * This callback serves the first load, refreshes and load-more pages, so results are always
     * appended. Each request gets a new one, which drops its answer when a later reload was asked
     * meanwhile.
     */
    val listView: BaseView<HomeTypeListBean> get() = object: BaseView<HomeTypeListBean>{
        // Captured once per callback object, since the getter builds a new object on each access.
        // For example, a request sent at load 2 is ignored if a reload has since raised load to 3.
        val asked = load
        override fun result(bean: HomeTypeListBean) {
            if (asked != load) return
            pullRefreshLayout.setRefreshing(false)
            // Any other code ends load-more without adding items.
            if (bean.code == 200){
                // Takes the server's next page when one is given; otherwise it counts up, so "1"
                // becomes "2".
                if (bean.page != null)
                    page = bean.page
                else
                    page = (page.toLong() + 1).toString()
                goodAdapter!!.addAll(bean.result)

                // More than three items keeps load-more enabled; three or fewer, for example a
                // last page of 3, marks the list as ended.
                if (bean.result.size > 3) {
                    goodAdapter!!.loadMoreComplete()
                }else {
                    goodAdapter!!.loadMoreEnd()
                }

            }else{
                goodAdapter!!.loadMoreEnd()
            }

        }

        // A failed request also ends load-more, so scrolling does not retry on its own; a
        // pull-to-refresh or a sort change starts again.
        override fun error() {
            if (asked != load) return
            pullRefreshLayout.setRefreshing(false)
            goodAdapter!!.loadMoreEnd()

        }
    }
    /** add MyApp 统一管理 BaseActivity */
    override fun addActivity() {
        MyApp.getInstance().addActivity(this)

    }
    /**
     * Read from the intent in onCreate, but not used by any of the shown requests.
     */
    var goods_type: String = "1"
    /**
     * Replaced in onCreate by the intent's "url" extra; every request uses it, and it decides
     * whether the sort bar is shown.
     */
    var url = "1"

    var goodAdapter: BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_list)
        // Created before the first request, which is sent at the end of onCreate.
        cPresenter = CPresenter(this)
        ivBack.setOnClickListener {
            finish()
        }
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {
            }

        })

        val sortView = SortView(this)
        // The sort bar's state icon is hidden here, so the boolean passed to onClick is not used.
        sortView.ivState.setVisibility(View.GONE)
        sortView.setClickListener(object: SortView.SortonCLickListener{
            override fun onClick(type: String, ivState: Boolean) {
                Logger.e("SortonCLickListener 11 ", "type == " + type)
                // The new sort type takes effect in the reload below and in later load-more
                // requests.
                this@GoodsListActivity.type = type
                shuaxin()
            }

        })
        url = intent.getStringExtra("url")

        // The sort bar is left out for URLs that contain any of these four type paths.
        if (!(url.contains("leixing/5") ||
                url.contains("leixing/1") ||
                url.contains("leixing/7") ||
                url.contains("leixing/8")))
            search_cate.addView(sortView)

        goods_type = intent.getStringExtra("goods_type")
        tvTitle.text = intent.getStringExtra("keyword")

        review.layoutManager = GridLayoutManager(this, 2)
        // Must be assigned before shuaxin runs and before any callback fires, because both use
        // goodAdapter!!.
        goodAdapter = AdapterUtil.getHomeAllLists(this, object: AdapterUtil.GoodDetListener{
            override fun onGoodDet(bean: HomeTypeListBean.ResultBean) {
                GoodDetailsActivity.openMain(this@GoodsListActivity, bean.item_id, bean.goods_type, bean.fanli_money, bean.upgrade_money)
            }
        })
        review.adapter = goodAdapter
        goodAdapter!!.setOnLoadMoreListener(object: BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Sends the current page, which the last successful result has already moved
                // forward.
                cPresenter.getGoodsUrl(url, type, page, listView)

            }
        })
        shuaxin()

    }
    var page = "1"
    var type: String = "0"
    /** Counts the reloads (shuaxin) */
    var load = 0

    /**
     * Reloads from the first page and raises load so that answers still in flight are ignored.
     */
    fun shuaxin(){
        page = "1"
        load++
        goodAdapter!!.setNull()
        cPresenter.getGoodsUrl(url, type, page, listView)
    }

    /**
     * Returns at once when the layout has no magicIndicator view; null categories give zero tabs.
     */
    private fun initMagicIndicator2(categories: List<HomeTypeBean.ResultBean>?) {
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator) ?: return
        val commonNavigator = CommonNavigator(this)
        // Keeps the selected tab about a quarter of the way across while scrolling, and adjust
        // mode spreads the tabs to fill the width.
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return categories?.size ?: 0
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = categories!!.get(index).category_name
                simplePagerTitleView.normalColor = Color.parseColor("#333333")
                simplePagerTitleView.selectedColor = Color.parseColor("#ff921d")
                simplePagerTitleView.textSize = 12f
                // Tapping a tab selects that pager page and reloads the list with the current url
                // and type.
                simplePagerTitleView.setOnClickListener {
                    vp.currentItem = index
                    shuaxin()
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                linePagerIndicator.mode = 1
                linePagerIndicator.setColors(Color.parseColor("#ff921d"))
                return linePagerIndicator
            }
        }
        vp.adapter = ExamplePagerAdapter(categories)
        magicIndicator.navigator = commonNavigator



        // Links the indicator to the pager so that swiping and tab selection stay in sync.
        ViewPagerHelper.bind(magicIndicator, vp)
        vp.currentItem = 0


    }

    override fun initData() {
    }

    override fun initView() {
    }

}
