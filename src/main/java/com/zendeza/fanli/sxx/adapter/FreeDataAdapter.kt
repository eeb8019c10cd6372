/*
 * Binds a zero-price goods row for the local vlayout BaseQuickAdapter. It shows the image, the
 * title and a fixed ¥0 current price, and passes the listed price to setTextPaint for price1.
 */
package com.zendeza.fanli.sxx.adapter

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 0元购商品。
 */
class FreeDataAdapter(layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {
        AdapterUtil.setImgB(helper.getView(R.id.face), item.pict_url)
        helper.setText(R.id.title, item.title)
            .setText(R.id.price2, "¥0")
            .setTextPaint(R.id.price1, "¥" + item.price)
    }
}
