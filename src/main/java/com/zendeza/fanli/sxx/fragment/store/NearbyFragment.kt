/*
 * Pages a store list by category, with a tab row above it. page and cateId are the request state.
 * A tab selection or pull-to-refresh resets page to 1 and calls setNull before fetching; load-more
 * increments page. Every reply goes through the single storeView callback.
 */
package com.zendeza.fanli.sxx.fragment.store

import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.baoyz.widget.PullRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseFragment
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.bean.NearbyBean
import kotlinx.android.synthetic.main.fragment_nearby.*

/**
 * 附近好店：按分类分页显示附近店铺，位置由 CPresenter.getNearbyList 加上。
 */
class NearbyFragment : BaseFragment() {
    var page = 1
    // The empty string is the tag of the all-categories tab and is sent as cate_id unchanged.
    var cateId = ""
    var storeAdapter: BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder>? = null

    override fun initView(): View {
        return View.inflate(activity, R.layout.fragment_nearby, null)
    }

    override fun initData() {
        storeAdapter = AdapterUtil.getStoreList()
        recy.layoutManager = LinearLayoutManager(activity)
        recy.adapter = storeAdapter
        storeAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                page++
                getStoreList()
            }
        })
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }

            override fun onMove(ismove: Boolean) {}
        })
        // Added before the listener, so being selected automatically as the first tab triggers no
        // refresh. The initial load comes from getStoreList at the end of initData.
        cateTab.addTab(cateTab.newTab().setText("全部").setTag(""))
        cateTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tags hold the category id that is sent as cate_id, so every tag must be a String
                // or this cast throws.
                cateId = tab.tag as String
                refresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        cPresenter.getShopCate2(object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                if (bean.code == 200 && view != null) {
                    for (cate in bean.result!!) {
                        // Added unselected, so loading the categories neither changes the current
                        // filter nor triggers a fetch.
                        cateTab.addTab(cateTab.newTab().setText(cate.name).setTag(cate.id), false)
                    }
                }
            }

            // On failure, only the all-categories tab remains.
            override fun error() {}
        })
        getStoreList()
    }

    fun refresh() {
        // page must be 1 before getStoreList so that the reply replaces the list rather than
        // appending to it.
        page = 1
        storeAdapter!!.setNull()
        getStoreList()
    }

    private fun getStoreList() {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["cate_id"] = cateId
        cPresenter.getNearbyList(params, storeView)
    }

    // Created once with the fragment and reused for every request. Replies are therefore judged
    // against the current page value, not the page they were sent for.
    private val storeView = object : BaseView<NearbyBean> {
        override fun result(bean: NearbyBean) {
            if (view == null) return
            pullRefreshLayout.isRefreshing = false
            if (bean.code == 200) {
                if (page == 1) storeAdapter!!.setNewData(bean.result) else storeAdapter!!.addAll(bean.result)
                // 每页 10 家，不足一页即为最后一页
                if (bean.result!!.size < 10) storeAdapter!!.loadMoreEnd() else storeAdapter!!.loadMoreComplete()
            } else {
                // On a non-200 code the listed stores are left as they are and load-more stops.
                storeAdapter!!.loadMoreEnd()
                toastMsg(bean.msg)
            }
            msg.visibility = if (storeAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
        }

        override fun error() {
            if (view == null) return
            pullRefreshLayout.isRefreshing = false
            // Stops the spinner and marks load-more as failed without touching the list.
            storeAdapter!!.loadMoreFail()
        }
    }
}
