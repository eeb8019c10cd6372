/*
 * Shows a paged, pull-to-refresh list of brand items for one category, fetched from an endpoint
 * the caller picks. bind stores the category and url, and onViewCreated wires refresh and
 * load-more before asking for the first page. Every request goes through
 * CPresenter.getShopGoodsList with recyView as the callback, which appends the returned items to
 * the adapter. The page field is shared: refresh clears the adapter and resets it to 1, and
 * load-more increments it.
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

/**
 * Java callers set cateId through setId(String) because of the JvmName on its setter.
 */
class SubjectFragment : Fragment() {


    var dataAdapter: BaseQuickAdapter<BrandcatBean.ResultBean, BaseViewHolder>? = null
    var cPresenter: CPresenter? = null
    @set:JvmName("setId")
    var cateId = ""  //第一个类型
    var url = HttpAPI.BRAND_LISTS
    var page = 1


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    //上一级的顶级分类
    fun bind(cateid: String, url: String): SubjectFragment {
        cateId = cateid
        this.url = url
        arguments = Bundle().apply { putString("cateid", cateid); putString("url", url) }
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment the system recreates gets its category and endpoint back from the arguments.
        arguments?.let { cateId = it.getString("cateid")!!; url = it.getString("url")!! }

        this.view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
            .setBackgroundResource(R.color.bean)

        this.view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(
            object : PullRefreshLayout.OnRefreshListener {
                override fun onMove(ismove: Boolean) {

                }

                override fun onRefresh() {
                    // The adapter is emptied first because result() only appends, so the page-1
                    // reply becomes the whole list.
                    dataAdapter!!.setNull()
                    page = 1
                    cPresenter!!.getShopGoodsList(url, page, cateId, recyView)
                }

            })

        // The refresh listener above only uses cPresenter when a refresh fires, by which time this
        // assignment has run.
        cPresenter = CPresenter(context!!)
        this.view!!.findViewById<RecyclerView>(R.id.recyc).layoutManager =
            LinearLayoutManager(context)

        dataAdapter = Adapter3.getSubject(activity!!)
        this.view!!.findViewById<RecyclerView>(R.id.recyc).adapter = dataAdapter
        dataAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The page number is raised before the request, and error() does not lower it
                // again.
                page++
                cPresenter!!.getShopGoodsList(url, page, cateId, recyView)
            }


        })

        // The first request runs only after the adapter and listeners are in place, so result()
        // has an adapter to fill.
        cPresenter!!.getShopGoodsList(url, page, cateId, recyView)
    }




    var recyView: BaseView<BrandcatBean> = object : BaseView<BrandcatBean> {

        override fun result(bean: BrandcatBean) {
            // The refresh spinner stops for any reply, including one whose code is not 200.
            this@SubjectFragment.view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).isRefreshing =
                false
            if (bean.code == 200) {
                dataAdapter!!.addAll(bean.result)
                // A page of 4 or more items keeps load-more open; 3 or fewer, say 3, ends paging.
                // A non-200 reply leaves load-more as it was.
                if (bean.result.size > 3) dataAdapter!!.loadMoreComplete() else dataAdapter!!.loadMoreEnd()
            }

        }

        override fun error() {
            // A failure that arrives after the view is gone is dropped.
            if (this@SubjectFragment.view == null) return
            this@SubjectFragment.view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).isRefreshing =
                false
            // A failure ends paging until a pull-to-refresh starts again from page 1.
            dataAdapter!!.loadMoreEnd()
        }


    }
}
