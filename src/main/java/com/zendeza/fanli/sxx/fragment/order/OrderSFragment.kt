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
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.newbean.TaoOrderBean
import kotlinx.android.synthetic.main.fragment_order_list.*

/**
 * 淘宝订单（OrderOptionActivity 第 0 页），分页。
 */
class OrderSFragment : BaseFragment() {
    var page = 1
    var orderAdapter: BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>? = null

    override fun initView(): View {
        return View.inflate(activity, R.layout.fragment_order_list, null)
    }

    override fun initData() {
        orderAdapter = object : BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>(R.layout.item_order) {
            override fun convert(helper: BaseViewHolder, item: TaoOrderBean.ResultBean, position: Int) {
                AdapterUtil.setImgB(helper.getView<SimpleDraweeView>(R.id.pic), item.pict_url)
                helper.setText(R.id.orderSn, "订单号：" + item.order_sn)
                    .setText(R.id.status, item.status)
                    .setText(R.id.title, item.title)
                    .setText(R.id.price, "付款金额：¥" + item.price)
                    .setText(R.id.money, "预估返利：¥" + item.fanli_money)
                    .setText(R.id.time, item.addtime)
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
        getOrder()
    }

    private fun getOrder() {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["type"] = "1"
        cPresenter.getTaoOrder(params, orderView)
    }

    private val orderView = object : BaseView<TaoOrderBean> {
        override fun result(bean: TaoOrderBean) {
            if (view == null) return
            pullRefreshLayout.isRefreshing = false
            if (bean.code == 200) {
                if (page == 1) orderAdapter!!.setNewData(bean.result) else orderAdapter!!.addAll(bean.result)
                if (bean.result!!.size < 10) orderAdapter!!.loadMoreEnd() else orderAdapter!!.loadMoreComplete()
            } else {
                if (page == 1) orderAdapter!!.setNull()
                orderAdapter!!.loadMoreEnd()
                toastMsg(bean.msg)
            }
            msg.visibility = if (orderAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
        }

        override fun error() {
            if (view == null) return
            pullRefreshLayout.isRefreshing = false
            orderAdapter!!.loadMoreFail()
        }
    }
}
