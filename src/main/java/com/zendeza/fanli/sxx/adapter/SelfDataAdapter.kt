/*
 * Binds rows through Adapter2.convert with type "1". The local BaseQuickAdapter has no mContext,
 * so the context comes from the row view.
 */
package com.zendeza.fanli.sxx.adapter

import com.zendeza.fanli.sxx.self.SelfGoodsBean
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 自营夺宝列表（进行中的样式）。
 */
class SelfDataAdapter(layoutResId: Int) : BaseQuickAdapter<SelfGoodsBean.ResultBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: SelfGoodsBean.ResultBean, position: Int) {
        Adapter2.convert(helper.itemView.context, helper, item, "1")
    }
}
