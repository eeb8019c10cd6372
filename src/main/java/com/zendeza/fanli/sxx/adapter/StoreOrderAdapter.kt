/*
 * Binds shop owner order rows with the shared bindOrder. A null listener keeps every pay button
 * hidden, and unlike JFOrderAdapter no row tap handler is set.
 */
package com.zendeza.fanli.sxx.adapter

import android.app.Activity
import com.zendeza.fanli.sxx.bean.RecordBean
import com.zendeza.fanli.sxx.popup.ChongPopupwindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 店主订单。
 */
class StoreOrderAdapter(val listener: ChongPopupwindow.OnPayClickListener?, val activity: Activity, layoutResId: Int) :
    BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RecordBean.ResultBean, position: Int) {
        bindOrder(helper, item, activity, listener)
    }
}
