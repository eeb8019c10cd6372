/*
 * Paged product results. A non-empty url extra makes load fetch that address through getGoodsUrl.
 * Otherwise load searches by keyword, goods_type and sort. Both paths report to the one listView
 * callback, which shares page with refresh: refresh resets it to "1" and every successful reply
 * advances it. Clicks on the sort row set sort and refresh.
 */
package com.zendeza.fanli.sxx.activity

import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.baoyz.widget.PullRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.view.SortView

import kotlinx.android.synthetic.main.activity_search_result.*

/**
 * 搜索结果：有 url 时按地址取商品（专题），否则按关键词搜索。
 */
class SearchResultActivity : BaseActivity() {
    private var url = ""
    private var keyword = ""
    private var goods_type = "1"
    private var sort = "0"
    private var page = "1"
    // Created in initData before the first load, so it is already set when the callbacks use !! on
    // it.
    private var goodAdapter: BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>? = null

    private val listView = object : BaseView<HomeTypeListBean> {
        override fun result(bean: HomeTypeListBean) {
            pullRefreshLayout.setRefreshing(false)
            if (bean.code == 200 && bean.result != null) {
                if (page == "1") goodAdapter!!.setNewData(bean.result) else goodAdapter!!.addAll(bean.result)
                // Uses the server's page when sent and otherwise increments, so "1" becomes "2".
                page = bean.page ?: (page.toInt() + 1).toString()
                // Fewer than 10 results ends load-more; a full page of 10 keeps it going.
                if (bean.result.size < 10) goodAdapter!!.loadMoreEnd() else goodAdapter!!.loadMoreComplete()
            } else {
                // A failed or empty first page clears the list. Loading stops in either case.
                if (page == "1") goodAdapter!!.setNull()
                goodAdapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            pullRefreshLayout.setRefreshing(false)
            // page is unchanged, so the next load-more asks for the same page.
            goodAdapter!!.loadMoreFail()
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_search_result)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        url = intent.getStringExtra("url") ?: ""
        keyword = intent.getStringExtra("keyword") ?: ""
        goods_type = intent.getStringExtra("goods_type") ?: "1"
        tvTitle.text = keyword
        ivBack.setOnClickListener { finish() }
        floBtn.setOnClickListener { recyc.scrollToPosition(0) }
        // Hides the search bar, the platform row and the category entry of the layout.
        search.visibility = View.GONE
        llRG.visibility = View.GONE
        rlTypeAll.visibility = View.GONE

        val sortView = SortView(this)
        sortView.ivState.visibility = View.GONE
        sortView.setClickListener(object : SortView.SortonCLickListener {
            override fun onClick(type: String, ivState: Boolean) {
                // The type from the sort row becomes the sort parameter, and the list restarts at
                // page 1.
                sort = type
                refresh()
            }
        })
        search_cate.addView(sortView)

        recyc.layoutManager = GridLayoutManager(this, 2)
        goodAdapter = AdapterUtil.getHomeAllLists(this, object : AdapterUtil.GoodDetListener {
            override fun onGoodDet(bean: HomeTypeListBean.ResultBean) {
                // Uses item_id when it is non-null, otherwise num_iid.
                GoodDetailsActivity.openMain(this@SearchResultActivity, bean.item_id ?: bean.num_iid,
                    bean.goods_type, bean.fanli_money, bean.upgrade_money)
            }
        })
        recyc.adapter = goodAdapter
        goodAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { load() })
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }

            override fun onMove(ismove: Boolean) {
            }
        })
        refresh()
    }

    private fun refresh() {
        page = "1"
        load()
    }

    private fun load() {
        if (url.isNotEmpty()) {
            // 专题地址带着 Constant.HTTP，HttpClient 会再加一次
            cPresenter.getGoodsUrl(url.removePrefix(Constant.HTTP), sort, page, listView)
        } else {
            // Keyword search sends the current page, keyword, platform and sort together.
            val map = hashMapOf("page" to page, "keyword" to keyword, "goods_type" to goods_type, "sort" to sort)
            cPresenter.getSearchGoods(map, listView)
        }
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
