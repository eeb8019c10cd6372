/*
 * Binds a withdrawal record row with money, formatted time and a status label. The title falls
 * back to a label chosen by option when the item has none.
 */
package com.zendeza.fanli.sxx.adapter

import android.app.Activity
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.bean.RecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 提现记录：option 4 店主提现、5 线上提现、9 线下提现。
 */
class RecyKitAdapter(val option: Int, val activity: Activity, layoutResId: Int) :
    BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RecordBean.ResultBean, position: Int) {
        // Only 4 and 9 are matched, so 5 and every other value, such as 7, get 线上提现.
        val kind = when (option) {
            4 -> "店主提现"
            9 -> "线下提现"
            else -> "线上提现"
        }
        // Status "0", "1" and "2" map to the review, credited and rejected labels; any other value
        // is shown as received.
        helper.setText(R.id.title, item.title ?: kind)
            .setText(R.id.money, "¥" + item.money)
            .setText(R.id.time, AdapterUtil.showTime(item.addtime))
            .setText(R.id.state, when (item.status) {
                "0" -> "审核中"
                "1" -> "已到账"
                "2" -> "已驳回"
                else -> item.status
            })
    }
}
