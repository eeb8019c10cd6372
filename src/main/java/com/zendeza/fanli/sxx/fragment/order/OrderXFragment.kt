/*
 * An order page for RecordBean results. It hands page and the fixed "2" to cPresenter.getXXOrder
 * and routes the reply to showOrders, or to failed on a request error.
 */
package com.zendeza.fanli.sxx.fragment.order

import com.chad.library.adapter.base.BaseViewHolder
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.bean.RecordBean

/**
 * 拼多多订单（OrderOptionActivity 第 1 页），分页。
 */
class OrderXFragment : OrderListFragment<RecordBean.ResultBean>() {
    override fun bindOrder(helper: BaseViewHolder, item: RecordBean.ResultBean) {
        // Same row layout as the other order page, but here the rebate comes from money.
        bindCommon(helper, item.pict_url, item.order_sn, item.status, item.title, item.price, item.money, item.addtime)
    }

    override fun getOrder() {
        cPresenter.getXXOrder(page, "2", object : BaseView<RecordBean> {
            override fun result(bean: RecordBean) = showOrders(bean.code, bean.msg, bean.result)

            override fun error() = failed()
        })
    }
}
