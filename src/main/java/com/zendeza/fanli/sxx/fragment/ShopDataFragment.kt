/*
 * Shows one category's brand list as a paged, pull-to-refresh RecyclerView. bind() stores the
 * category id and endpoint before the page is shown, and onViewCreated() restores them, wires the
 * refresh and load-more listeners, and requests page 1. Every request goes through the presenter
 * with the shared page counter and reports to recyView, which appends items and decides whether
 * further paging stays open.
 */
package com.zendeza.fanli.sxx.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter3
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.BrandcatBean
import com.zendeza.fanli.sxx.https.HttpAPI
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShopDataFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    /**
     * Java callers see this property's setter under the name setId rather than setCateId.
     */
    @set:JvmName("setId")
    var cateId: String =""
    var url: String = HttpAPI.BRAND_LISTS

    /**
     * Returns the fragment itself so a parent can create and configure a page in one expression,
     * as ShopGoodsFragment does when filling its pager list.
     */
    fun bind(cateid: String,url: String): ShopDataFragment {
        cateId = cateid
        this.url = url
        arguments = Bundle().apply { putString("cateid", cateid); putString("url", url) }
        return this
    }

    var cPresenter: CPresenter? = null
    var page: Int = 1
    var dataAdapter: BaseQuickAdapter<BrandcatBean.ResultBean, BaseViewHolder>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page the system recreates gets its category and endpoint back from the arguments.
        arguments?.let { cateId = it.getString("cateid")!!; url = it.getString("url")!! }
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setBackgroundResource(R.color.bean)
        // Both listeners use cPresenter and dataAdapter, which are only assigned further down;
        // this works because neither listener can fire before onViewCreated has returned.
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {
            }
            override fun onRefresh() {
                // A pull-to-refresh calls setNull on the adapter and restarts the counter at 1
                // before requesting the first page again; the reply goes through result() like any
                // other page.
                dataAdapter!!.setNull()
                page=1
                cPresenter!!.getShopGoodsList(url, page, cateId,recyView)
            }
        })
        cPresenter = CPresenter(context!!)
        requireView().findViewById<RecyclerView>(R.id.recyc).layoutManager = LinearLayoutManager(context)
        dataAdapter = Adapter3.getBrand(cPresenter!!)
        requireView().findViewById<RecyclerView>(R.id.recyc).adapter = dataAdapter
        dataAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The counter is advanced before the request, so the presenter receives the number
                // of the page being asked for, e.g. 2 after the first page has loaded.
                page++
                cPresenter!!.getShopGoodsList(url, page, cateId,recyView)
            }
        })
        // A page view made again (the pager drops views two tabs away) starts from page 1 in its
        // new adapter.
        page = 1
        cPresenter!!.getShopGoodsList(url, page, cateId,recyView)
    }

    /**
     * The initial load, refresh and load-more all report here. Once the view is gone, the
     * requireView() in result() throws into the presenter's catch, and error() returns at once.
     */
    var recyView: BaseView<BrandcatBean> = object : BaseView<BrandcatBean> {
        override fun result(bean: BrandcatBean) {
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                dataAdapter!!.addAll(bean.result)
                // More than three items keeps paging open: a page of 4 calls loadMoreComplete so
                // reaching the end requests the next page, while 3 or fewer calls loadMoreEnd.
                if (bean.result.size > 3) {
                    dataAdapter!!.loadMoreComplete()
                } else {
                    dataAdapter!!.loadMoreEnd()
                }
            } else {
                // A non-200 code also ends paging; items already shown stay in the adapter.
                dataAdapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            // A failure that arrives after the page view is gone is dropped.
            if (view == null) return
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            dataAdapter!!.loadMoreEnd()
        }

    }
}
