/*
 * Binds order rows through bindOrder with no activity or pay listener, so the pay button is always
 * hidden and rows carry no payment action.
 */
package com.zendeza.fanli.sxx.adapter

import com.zendeza.fanli.sxx.bean.RecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JF2OrderAdapter(layoutResId: Int) : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RecordBean.ResultBean, position: Int) {
        bindOrder(helper, item, null, null)
    }
}
