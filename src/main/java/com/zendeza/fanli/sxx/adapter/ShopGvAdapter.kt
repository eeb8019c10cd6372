/*
 * Binds one category grid cell with an icon from AdapterUtil.setImgB and a name. ShopGv2Adapter
 * extends it unchanged, so its layout needs the ivPic and tvType ids too.
 */
package com.zendeza.fanli.sxx.adapter

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.bean.ShopBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 商家分类宫格：图标和名称。
 */
open class ShopGvAdapter(layoutResId: Int) : BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ShopBean.ResultBean.InfoBean, position: Int) {
        AdapterUtil.setImgB(helper.getView(R.id.ivPic), item.image)
        helper.setText(R.id.tvType, item.name)
    }
}
