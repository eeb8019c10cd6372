/*
 * Holds bindOrder, the shared order-row binder, plus an adapter that adds a row tap reporting the
 * order's money. bindOrder labels status "0" as unpaid and any other value as paid.
 */
package com.zendeza.fanli.sxx.adapter

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.bean.RecordBean
import com.zendeza.fanli.sxx.popup.ChongPopupwindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 订单条目：待支付的订单在有支付监听时显示“去支付”，弹出支付方式。
 */
fun bindOrder(helper: BaseViewHolder, item: RecordBean.ResultBean, activity: Activity?, listener: ChongPopupwindow.OnPayClickListener?) {
    helper.setText(R.id.title, item.title)
        .setText(R.id.order, "订单号：" + item.order_sn)
        .setText(R.id.money, "¥" + item.money)
        .setText(R.id.time, AdapterUtil.showTime(item.addtime))
        .setText(R.id.state, if (item.status == "0") "待支付" else "已支付")
    val unpaid = item.status == "0" && listener != null && activity != null
    // Visibility is set both ways on every bind because holders are recycled. A row reused from an
    // unpaid order would otherwise keep its button.
    helper.getView<View>(R.id.pay).visibility = if (unpaid) View.VISIBLE else View.GONE
    if (unpaid) {
        helper.setOnClickListener(R.id.pay) {
            // A popup is built on each tap with the order's money and the listener, and titled for
            // order payment. A null title or id becomes an empty string, and the popup is anchored
            // to the bottom center of the window.
            ChongPopupwindow(activity!!, item.money, listener!!).apply {
                title = "订单支付"
                goodsName = item.title ?: ""
                wares_id = item.id ?: ""
            }.showAtLocation(activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }
}

class JFOrderAdapter(
    val listener: ChongPopupwindow.OnPayClickListener?, val moneyListener: Adapter2.SelMoneyListener,
    val activity: Activity, layoutResId: Int
) : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RecordBean.ResultBean, position: Int) {
        bindOrder(helper, item, activity, listener)
        // The whole row reports the order's money to moneyListener, on top of any pay button
        // bindOrder set up.
        helper.setOnClickListener(R.id.all) { moneyListener.money(item.money) }
    }
}
