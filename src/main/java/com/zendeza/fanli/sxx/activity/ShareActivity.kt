/*
 * Shows one product from the "info" extra with its picture, name and prices, and builds share copy
 * and a QR code from its share_url. If the item arrives without a share_url, initData asks
 * CPresenter.getShareGoods for one and writes the returned url back into info. showLink then fills
 * the text and the code. Until that happens, the copy button copies text with no link and the
 * share button only shows a waiting toast. The popup calls back into weixin, pengyou, qq or zone,
 * and each one reads info.share_url at the moment it is clicked.
 */
package com.zendeza.fanli.sxx.activity

import android.view.Gravity

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.GoodDetailBean
import com.zendeza.fanli.sxx.dialog.ShareUrlPopupwindow
import com.zendeza.fanli.sxx.utils.CodeUtils
import com.zendeza.fanli.sxx.utils.QQShare
import com.zendeza.fanli.sxx.utils.StringUtils
import com.zendeza.fanli.sxx.utils.WXShare

import kotlinx.android.synthetic.main.activity_share.*

/**
 * 分享单个商品：文案、二维码，分享到微信/朋友圈/QQ/QQ空间。没有 share_url 时先取分享链接。
 */
class ShareActivity : BaseActivity(), ShareUrlPopupwindow.OnShareClickListener {
    private lateinit var info: GoodDetailBean.ResultBean
    private var goods_type = ""
    private var pic = ""

    override fun initView() {
        setContentView(R.layout.activity_share)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        // The target type is non-null, so a missing or differently typed "info" extra makes this
        // cast throw.
        info = intent.getSerializableExtra("info") as GoodDetailBean.ResultBean
        goods_type = intent.getStringExtra("goods_type") ?: ""
        // Only the first picture URL is used: for the preview, for QQ and for Qzone. A null or
        // empty list leaves pic empty.
        pic = info.pict_url?.firstOrNull() ?: ""
        ivBack.setOnClickListener { finish() }
        AdapterUtil.setImgB(ivPic, pic)
        tvName.text = info.title
        tvPrice.text = "券后价 ¥" + info.coupon_price + "   原价 ¥" + info.price
        tvCopy.setOnClickListener { StringUtils.setCopy(shareText(), this) }
        tvShare.setOnClickListener {
            if (info.share_url.isNullOrEmpty()) {
                toastMsg("分享链接获取中")
            } else {
                ShareUrlPopupwindow(this, this, false)
                    .showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        }
        if (info.share_url.isNullOrEmpty()) {
            // num_iid is sent when present, and item_id only when num_iid is null. The error
            // callback does nothing, so after a failed request share_url stays empty.
            cPresenter.getShareGoods(info.num_iid ?: info.item_id, goods_type, object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    if (bean.code == 200) {
                        info.share_url = bean.result.url
                        showLink()
                    } else {
                        toastMsg(bean.msg)
                    }
                }

                override fun error() {
                }
            })
        } else {
            showLink()
        }
    }

    private fun showLink() {
        tvText.text = shareText()
        ivCode.setImageBitmap(CodeUtils.create2Code(info.share_url, 400))
    }

    private fun shareText(): String {
        return info.title + "\n券后价 ¥" + info.coupon_price + "\n" + (info.share_url ?: "")
    }

    override fun weixin() {
        WXShare.getInstance(this).shareWX(1, info.share_url)
    }

    override fun pengyou() {
        WXShare.getInstance(this).shareWX(0, info.share_url)
    }

    override fun qq() {
        QQShare.getInstance(this).onClickShare(info.share_url, pic, info.title, "券后价 ¥" + info.coupon_price)
    }

    override fun zone() {
        QQShare.getInstance(this).shareToQzone(info.share_url, arrayListOf(pic), info.title, "券后价 ¥" + info.coupon_price)
    }

    override fun wb() {
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
