/*
 * Binds a fan row with avatar, nickname, phone and formatted join time. A tap fetches that fan's
 * details through cPresenter.getFansInfo; the money is shown in an EarDialog titled with the
 * nickname when the code is 200, and bean.msg is toasted otherwise.
 */
package com.zendeza.fanli.sxx.adapter

import android.app.Activity
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.dialog.EarDialog
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 我的粉丝：头像、昵称、手机号、加入时间；点击查看该粉丝的贡献。
 */
open class FansListAdapter(val cPresenter: CPresenter, val activity: Activity, layoutResId: Int) :
    BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {
    /**
     * Fans2ListAdapter inherits this binding unchanged, so its layout needs the same avatar, name,
     * phone, time and all ids.
     */
    override fun convert(helper: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {
        AdapterUtil.setImgB(helper.getView(R.id.avatar), item.avatar)
        helper.setText(R.id.name, item.nickname)
            .setText(R.id.phone, item.mobile)
            .setText(R.id.time, AdapterUtil.showTime(item.addtime))
            .setOnClickListener(R.id.all) {
                // One request is sent per tap, using the id of the item bound to this row at that
                // moment.
                cPresenter.getFansInfo(item.id, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        if (bean.code == 200) {
                            val dialog = EarDialog(activity)
                            dialog.show()
                            dialog.setTitle(item.nickname)
                            dialog.setMessage("贡献收益：¥" + bean.result.money)
                        } else {
                            ToastUtils.toast(bean.msg)
                        }
                    }

                    // A failed request leaves the screen unchanged.
                    override fun error() {
                    }
                })
            }
    }
}
