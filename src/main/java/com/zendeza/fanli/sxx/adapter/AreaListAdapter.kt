/*
 * Binds one shipping address per row and reports a tapped row through listener.selAddress. The
 * address line joins province, city, area and street with no separator. The state label reads 默认
 * only when is_default is "1"; otherwise it is set blank, so a recycled row loses an old label.
 */
package com.zendeza.fanli.sxx.adapter

import android.app.Activity
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.bean.AreaListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 收货地址列表，点击选中地址。
 */
class AreaListAdapter(val listener: Adapter2.AddressListener, val activity: Activity, layoutResId: Int) :
    BaseQuickAdapter<AreaListBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: AreaListBean.ResultBean, position: Int) {
        helper.setText(R.id.name, item.name)
            .setText(R.id.phone, item.mobile)
            .setText(R.id.address, "" + item.province + item.city + item.area + item.address)
            .setText(R.id.state, if (item.is_default == "1") "默认" else "")
            .setOnClickListener(R.id.all) { listener.selAddress(item) }
    }
}
