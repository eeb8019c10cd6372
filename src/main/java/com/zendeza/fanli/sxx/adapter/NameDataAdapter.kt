/*
 * Binds each goods row entirely through Adapter2.convert, passing the library adapter's mContext
 * and the type fixed at construction.
 */
package com.zendeza.fanli.sxx.adapter

import com.zendeza.fanli.sxx.self.SelfGoodsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 夺宝列表，按 type 显示不同状态。
 */
class NameDataAdapter(val type: String, layoutResId: Int) :
    BaseQuickAdapter<SelfGoodsBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: SelfGoodsBean.ResultBean, position: Int) {
        Adapter2.convert(mContext, helper, item, type)
    }
}
