/*
 * An order page for TaoOrderBean results. It sends page and type "1" through
 * cPresenter.getTaoOrder and passes the reply's code, msg and result straight to showOrders, or
 * calls failed on a request error.
 */
package com.zendeza.fanli.sxx.fragment.order

import com.chad.library.adapter.base.BaseViewHolder
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.newbean.TaoOrderBean

/**
 * 淘宝订单（OrderOptionActivity 第 0 页），分页。
 */
class OrderSFragment : OrderListFragment<TaoOrderBean.ResultBean>() {
    override fun bindOrder(helper: BaseViewHolder, item: TaoOrderBean.ResultBean) {
        // The rebate column comes from fanli_money.
        bindCommon(helper, item.pict_url, item.order_sn, item.status, item.title, item.price, item.fanli_money, item.addtime)
    }

    override fun getOrder() {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["type"] = "1"
        cPresenter.getTaoOrder(params, object : BaseView<TaoOrderBean> {
            override fun result(bean: TaoOrderBean) = showOrders(bean.code, bean.msg, bean.result)

            override fun error() = failed()
        })
    }
}
