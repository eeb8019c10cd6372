/*
 * Binds a favorite goods row with image, title, coupon price and original price. A row tap opens
 * GoodDetailsActivity with the item's num_iid and goods_type and two empty strings. The delete
 * button hands the item and its bind-time position to listener.delLove, which owns the removal.
 */
package com.zendeza.fanli.sxx.adapter

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.GoodDetailsActivity
import com.zendeza.fanli.sxx.bean.RecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 我的收藏：点击进详情，“取消收藏”交给监听。
 */
class RecyLoveAdapter(val listener: Adapter2.DelDateListener, layoutResId: Int) :
    BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RecordBean.ResultBean, position: Int) {
        AdapterUtil.setImgB(helper.getView(R.id.face), item.pict_url)
        helper.setText(R.id.title, item.title)
            .setText(R.id.price2, "¥" + item.coupon_price)
            .setTextPaint(R.id.price1, "¥" + item.price)
            .setOnClickListener(R.id.all) { GoodDetailsActivity.openMain(mContext, item.num_iid, item.goods_type, "", "") }
            .setOnClickListener(R.id.del) { listener.delLove(item, position) }
    }
}
