/*
 * Binds one zero-price order row with picture, title, price, formatted add time and the status
 * string as received. Unlike the other order adapters here, it does not map status codes to
 * labels.
 */
package com.zendeza.fanli.sxx.adapter

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 我的0元购订单。
 */
class FreeOrderAdapter(layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {
        AdapterUtil.setImgB(helper.getView(R.id.face), item.pict_url)
        helper.setText(R.id.title, item.title)
            .setText(R.id.money, "¥" + item.price)
            .setText(R.id.time, AdapterUtil.showTime(item.addtime))
            .setText(R.id.state, item.status)
    }
}
