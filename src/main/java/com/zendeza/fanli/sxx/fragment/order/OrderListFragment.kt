/*
 * A shared paging list for order pages. Subclasses supply the request and the row binding, and
 * feed each reply into showOrders or failed. page is the only paging state: refresh resets it to 1
 * and load-more increments it, and both then call getOrder, which must read page when it builds
 * the request.
 */
package com.zendeza.fanli.sxx.fragment.order

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.baoyz.widget.PullRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_order_list.*

/**
 * OrderOptionActivity 的订单页（淘宝、拼多多共用），分页。
 */
abstract class OrderListFragment<T> : BaseFragment() {
    var page = 1
    var orderAdapter: BaseQuickAdapter<T, BaseViewHolder>? = null

    /** 一页订单：page 从 1 起，答复交给 showOrders / failed */
    abstract fun getOrder()

    abstract fun bindOrder(helper: BaseViewHolder, item: T)

    override fun initView(): View {
        return View.inflate(activity, R.layout.fragment_order_list, null)
    }

    override fun initData() {
        orderAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_order) {
            // Rows go to the subclass's bindOrder; OrderSFragment and OrderXFragment pass their
            // own fields on to bindCommon.
            override fun convert(helper: BaseViewHolder, item: T, position: Int) {
                bindOrder(helper, item)
            }
        }
        recy.layoutManager = LinearLayoutManager(activity)
        recy.adapter = orderAdapter
        orderAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                page++
                getOrder()
            }
        })
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                getOrder()
            }

            override fun onMove(ismove: Boolean) {}
        })
        // First load, for page 1.
        getOrder()
    }

    fun bindCommon(helper: BaseViewHolder, pic: String?, orderSn: String?, status: String?, title: String?, price: String?, money: String?, time: String?) {
        AdapterUtil.setImgB(helper.getView<SimpleDraweeView>(R.id.pic), pic)
        helper.setText(R.id.orderSn, "订单号：" + orderSn)
            .setText(R.id.status, status)
            .setText(R.id.title, title)
            .setText(R.id.price, "付款金额：¥" + price)
            .setText(R.id.money, "预估返利：¥" + money)
            .setText(R.id.time, time)
    }

    fun showOrders(code: Int, text: String?, result: List<T>?) {
        // Replies that arrive after the view is destroyed are dropped, since the synthetic view
        // properties would be null.
        if (view == null) return
        pullRefreshLayout.isRefreshing = false
        if (code == 200) {
            if (page == 1) orderAdapter!!.setNewData(result) else orderAdapter!!.addAll(result)
            // A page shorter than 10 ends paging. For example, page 2 returning 7 orders appends
            // them and calls loadMoreEnd, while exactly 10 keeps load-more open.
            if (result!!.size < 10) orderAdapter!!.loadMoreEnd() else orderAdapter!!.loadMoreComplete()
        } else {
            // An error on the first page calls setNull. On later pages the orders already loaded
            // stay. Either way, load-more stops and the server message is toasted.
            if (page == 1) orderAdapter!!.setNull()
            orderAdapter!!.loadMoreEnd()
            toastMsg(text)
        }
        // The empty hint is based on the adapter count after the update, so it covers both success
        // and error.
        msg.visibility = if (orderAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
    }

    fun failed() {
        if (view == null) return
        pullRefreshLayout.isRefreshing = false
        // Stops the spinner and marks load-more as failed, leaving the list untouched.
        orderAdapter!!.loadMoreFail()
    }
}
