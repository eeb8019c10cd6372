/*
 * Builds an invite poster. It asks CPresenter for share data of the requested type, draws the
 * returned link as a QR code and shows the invitation code. Until that answer brings a non-empty
 * url, the share button only shows a toast. After that it opens ShareUrlPopupwindow, whose
 * callbacks send the same url to WeChat or WeChat Moments, or to QQ and QZone together with a
 * fixed title, summary and logo.
 */
package com.zendeza.fanli.sxx.activity.user

import android.content.Context
import android.content.Intent
import android.view.Gravity
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.SharePoster1Bean
import com.zendeza.fanli.sxx.dialog.ShareUrlPopupwindow
import com.zendeza.fanli.sxx.utils.CodeUtils
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.QQShare
import com.zendeza.fanli.sxx.utils.WXShare
import kotlinx.android.synthetic.main.activity_share_new_poster.*

/**
 * 邀请海报：type 1 邀请好友（默认），2 邀请开店；二维码为邀请链接
 */
class ShareNewPosterActivity : BaseActivity(), ShareUrlPopupwindow.OnShareClickListener {

    companion object {
        /**
         * The type travels under the extra key "ShareNewPosterActivity", and initData reads it
         * back with 1 as the default.
         */
        fun openMain(context: Context?, type: Int) {
            context?.startActivity(Intent(context, ShareNewPosterActivity::class.java).putExtra("ShareNewPosterActivity", type))
        }
    }

    // Stays empty until a successful response arrives; the share button and every share callback
    // depend on it.
    var shareUrl = ""
    private val shareTitle = "全网优惠券大全"
    private val shareSummary = "搜券神器，汇集全网内部优惠券，网购省钱，最高可省90%"
    private var popupwindow: ShareUrlPopupwindow? = null

    override fun initView() {
        setContentView(R.layout.activity_share_new_poster)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        val type = intent.getIntExtra("ShareNewPosterActivity", 1)
        // Any type other than 2, including the default 1, gets the invite-friends title.
        tvTitle.text = if (type == 2) "邀请开店" else "邀请好友"
        ivBack.setOnClickListener { finish() }
        popupwindow = ShareUrlPopupwindow(this, this, false)
        tvShare.setOnClickListener {
            if (shareUrl.isEmpty()) toastMsg("网络不稳定,请稍后重试")
            else popupwindow!!.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
        cPresenter.getShareData(type, object : BaseView<SharePoster1Bean> {
            override fun result(bean: SharePoster1Bean) {
                if (bean.code == 200) {
                    // A null url is stored as empty, so the QR code is skipped and the share
                    // button keeps refusing.
                    shareUrl = bean.result.url ?: ""
                    if (shareUrl.isNotEmpty()) ivCode.setImageBitmap(CodeUtils.create2Code(shareUrl, 400))
                    tvCode.text = "邀请码：" + bean.result.invitation
                } else {
                    // On a non-200 code the server message is shown as a toast and shareUrl keeps
                    // its previous value.
                    toastMsg(bean.msg)
                }
            }

            override fun error() {
            }
        })
    }

    override fun weixin() {
        // weixin passes 1 and pengyou passes 0 as the first argument of shareWX; the url is the
        // same for both.
        WXShare.getInstance(this).shareWX(1, shareUrl)
    }

    override fun pengyou() {
        WXShare.getInstance(this).shareWX(0, shareUrl)
    }

    override fun qq() {
        QQShare.getInstance(this).onClickShare(shareUrl, Constant.HTTP_LOGO, shareTitle, shareSummary)
    }

    override fun zone() {
        QQShare.getInstance(this).shareToQzone(shareUrl, arrayListOf(Constant.HTTP_LOGO), shareTitle, shareSummary)
    }

    override fun wb() {
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
