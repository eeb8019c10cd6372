/*
 * Binds one notice row from a RecordBean result with its title, content text and the add time
 * formatted by AdapterUtil.showTime; no click handling is attached.
 */
package com.zendeza.fanli.sxx.adapter

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.bean.RecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 公告列表：标题、内容、发布时间。
 */
class HotDataAdapter(layoutResId: Int) : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RecordBean.ResultBean, position: Int) {
        helper.setText(R.id.title, item.title)
            .setText(R.id.content, item.content)
            .setText(R.id.time, AdapterUtil.showTime(item.addtime))
    }
}
