/*
 * Binds a shop goods row with image, name, discount price and sell price, and opens
 * OneGoodsActivity for the item's wares_id when the row is tapped. ShopListAdapter extends it
 * unchanged, so its layout needs the same view ids.
 */
package com.zendeza.fanli.sxx.adapter

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.store.OneGoodsActivity
import com.zendeza.fanli.sxx.bean.ShopDetBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 附近好物：店铺商品，点击进商品页。
 */
open class NearbyLoveAdapter(layoutResId: Int) :
    BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ShopDetBean.ResultBean.GoodsBean, position: Int) {
        AdapterUtil.setImgB(helper.getView(R.id.face), item.image)
        helper.setText(R.id.title, item.wares_name)
            .setText(R.id.price2, "¥" + item.discount)
            .setTextPaint(R.id.price1, "¥" + item.sell_price)
            .setOnClickListener(R.id.all) { OneGoodsActivity.openMain(mContext, item.wares_id) }
    }
}
