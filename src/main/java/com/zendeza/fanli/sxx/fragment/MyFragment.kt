/*
 * The fragment is the account page. It shows a logged-out panel with a login button, or a
 * logged-in panel with balances, a sign-in button, an announcement badge and a banner carousel.
 * ifLogin drives loading: it runs from initData, from every onResume and from each
 * pull-to-refresh, and picks the panel from SPUtils.isLogin(). When logged in it sends the
 * user-info, announcement and store-remoney requests, and their callbacks fill the views. Most
 * buttons send a logged-out user to Login2Activity instead of their target. Sharing goes through
 * getShareNet, which stores a URL in shareUrl and then opens the popup whose callbacks read that
 * URL.
 */
package com.zendeza.fanli.sxx.fragment

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baoyz.widget.PullRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.GradeActivity
import com.zendeza.fanli.sxx.activity.OrderOptionActivity
import com.zendeza.fanli.sxx.activity.RecyActivity
import com.zendeza.fanli.sxx.activity.WebActivity
import com.zendeza.fanli.sxx.activity.charge.GoodsCardActivity
import com.zendeza.fanli.sxx.activity.store.EarActivity
import com.zendeza.fanli.sxx.activity.store.Login2Activity
import com.zendeza.fanli.sxx.activity.store.StoreOptionActivity
import com.zendeza.fanli.sxx.activity.store.TeamActivity
import com.zendeza.fanli.sxx.activity.store.Web
import com.zendeza.fanli.sxx.activity.user.SetActivity
import com.zendeza.fanli.sxx.activity.user.ShareNewPosterActivity
import com.zendeza.fanli.sxx.activity.user.TXActivity
import com.zendeza.fanli.sxx.activity.user.UserActivity
import com.zendeza.fanli.sxx.adapter.Adapter3
import com.zendeza.fanli.sxx.adapter.ImageHolderStr
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseFragment
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.RecordBean
import com.zendeza.fanli.sxx.bean.UserMessageBean
import com.zendeza.fanli.sxx.dialog.ShareUrlPopupwindow
import com.zendeza.fanli.sxx.https.HttpRxListener
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.QQShare
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.StringUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.zendeza.fanli.sxx.utils.Token
import com.zendeza.fanli.sxx.utils.WXShare
import com.zendeza.fanli.sxx.view.SelfKeFuDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.util.HashMap

/**
 * The fragment is its own share listener, so the popup built in initData calls back into weixin,
 * qq, wb, zone and pengyou here.
 */
class MyFragment : BaseFragment(), ShareUrlPopupwindow.OnShareClickListener {
    /**
     * Stays empty until getShareNet gets a 200 response, and every share callback reads it as it
     * stands.
     */
    var shareUrl = ""
    /**
     * The two WeChat targets differ only in the first argument given to shareWX: 1 here and 0 in
     * pengyou.
     */
    override fun weixin() {
        WXShare.getInstance(activity!!).shareWX(1, shareUrl)
    }

    override fun qq() {
        QQShare.getInstance(activity!!).onClickShare(shareUrl, Constant.HTTP_LOGO, shareTitle, shareSummary)
    }

    override fun wb() {


    }

    override fun zone() {
        // The QQ zone share gets the list field as its image list, and that list holds only
        // Constant.HTTP_LOGO.
        QQShare.getInstance(activity!!).shareToQzone(shareUrl, list, shareTitle, shareSummary)
    }

    override fun pengyou() {
        WXShare.getInstance(activity!!).shareWX(0, shareUrl)
    }

    /**
     * Assigned once in initData and later used with !! by infoView, so a user-info result must not
     * arrive before initData has run.
     */
    var bannerV: ConvenientBanner<String>? = null
    private var mPopupwindow: ShareUrlPopupwindow? = null
    internal var shareTitle = "全网优惠券大全"
    internal var shareSummary = "搜券神器，汇集全网内部优惠券，网购省钱，最高可省90%"
    /**
     * The local list built in infoView is a separate variable, so this one keeps only the logo
     * URL.
     */
    var list = arrayListOf(Constant.HTTP_LOGO)
    override fun initView(): View {
        return View.inflate(activity!!, R.layout.fragment_my, null)
    }

    override fun initData() {
        // requireView() throws if the fragment has no view yet, so initData depends on initView's
        // view already being attached.
        bannerV = requireView().findViewById(R.id.banner)
        mPopupwindow = ShareUrlPopupwindow(activity!!, this, false)

        ifLogin()
        viewOnClick()
        requireView().findViewById<ImageView>(R.id.img).layoutParams.width = MyApp.width
        // Multiplying before dividing keeps the integer math exact, so the image is half as tall
        // as it is wide; a width of 1080 gives 375 * 1080 / 750 = 540.
        requireView().findViewById<ImageView>(R.id.img).layoutParams.height = 375 * MyApp.width / 750
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(2)
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {
            }

            // A pull re-runs ifLogin, and the spinner is stopped later by infoView's result or
            // error, or right away in the logged-out branch.
            override fun onRefresh() {
                ifLogin()
            }
        })
    }


    /**
     * Re-running ifLogin on every resume updates the panels after the user comes back from the
     * login, settings or profile screens.
     */
    override fun onResume() {
        super.onResume()
        ifLogin()
    }

    /**
     * Each listener that checks SPUtils.isLogin() reads it at tap time, so a login or logout made
     * elsewhere takes effect without rebinding.
     */
    private fun viewOnClick() {
        requireView().findViewById<TextView>(R.id.store).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(context, StoreOptionActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.ear).setOnClickListener {
            if (SPUtils.isLogin()) {
                EarActivity.openMain(context!!, 0)
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_love).setOnClickListener {
            if (SPUtils.isLogin()) {
                RecyActivity.openMain(context!!, 7)
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.sxKit).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(context, TXActivity::class.java).putExtra("type", "4"))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.kit4).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(context, TXActivity::class.java).putExtra("type", "3"))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener {
            if (SPUtils.isLogin()) {
                // The share button does not open the popup itself; getShareNet opens it only after
                // the server returns a URL.
                getShareNet()
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.team).setOnClickListener {
            if (SPUtils.isLogin()) {
                RecyActivity.openMain(context!!, 16)
                // The badge is hidden only on screen, and the next ifLogin shows it again if
                // ggView still counts entries newer than Token.ggTime.
                requireView().findViewById<TextView>(R.id.ggNum).visibility = View.GONE

            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_set).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(context, SetActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.z_kefu).setOnClickListener {
            // The two support buttons skip the login check and differ only in the string passed to
            // getWX; on code 200 the dialog gets the result's WeChat user and QR image, other
            // codes show the server message, and errors are ignored.
            cPresenter!!.getWX("1", object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    if (bean.code.equals(200)) {
                        SelfKeFuDialog(activity, bean.result!!.weixin_user, bean.result!!.weixin_erweima).show()
                    } else {
                        ToastUtils.toast(context, bean.msg)
                    }
                }

                override fun error() {

                }
            })
        }
        requireView().findViewById<RelativeLayout>(R.id.kefu).setOnClickListener {
            cPresenter!!.getWX("2", object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    if (bean.code.equals(200)) {
                        SelfKeFuDialog(activity, bean.result!!.weixin_user, bean.result!!.weixin_erweima).show()
                    } else {
                        ToastUtils.toast(context, bean.msg)
                    }
                }

                override fun error() {

                }
            })
        }
        requireView().findViewById<TextView>(R.id.yaoq).setOnClickListener {
            if (SPUtils.isLogin()) {
                ShareNewPosterActivity.openMain(context, 1)
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.up_grade).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(context, GradeActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<RoundedImageView>(R.id.face).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(context, UserActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }


        requireView().findViewById<ImageView>(R.id.user).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(context, UserActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.wxCode).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(context, UserActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.rl_noob).setOnClickListener {
            startActivity(Intent(context, Web::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_problem).setOnClickListener {
            WebActivity.openMain(context, "常见问题", Constant.HTTP_HELP)

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_aboutwe).setOnClickListener {
            WebActivity.openMain(context, "关于我们", Constant.HTTP + "/index/help/del")

        }
        requireView().findViewById<ImageView>(R.id.why).setOnClickListener {
            WebActivity.openMain(context, "预估收益", Constant.HTTP + "/index/team/rebate_money")
        }

        requireView().findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            // invitation is empty until infoView has succeeded, so copying earlier copies an empty
            // string.
            StringUtils.setCopy(invitation, activity!!)
        }

        requireView().findViewById<TextView>(R.id.fans).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(getContext(), TeamActivity::class.java))
            } else {
                startActivity(Intent(getContext(), Login2Activity::class.java))
            }

        }

        requireView().findViewById<TextView>(R.id.order).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(getContext(), OrderOptionActivity::class.java))
            } else {
                startActivity(Intent(getContext(), Login2Activity::class.java))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.chong).setOnClickListener {

            if (SPUtils.isLogin()) {
                startActivity(Intent(getContext(), GoodsCardActivity::class.java))
            } else {
                startActivity(Intent(getContext(), Login2Activity::class.java))
            }


        }
        requireView().findViewById<TextView>(R.id.loginBtn).setOnClickListener {
            startActivity(Intent(context, Login2Activity::class.java))
        }
    }

    /**
     * The early return covers a layout that has no wlogin view, where findViewById gives null.
     */
    fun ifLogin() {

        if (requireView().findViewById<RelativeLayout>(R.id.wlogin) == null) return
        if (SPUtils.isLogin()) {
            requireView().findViewById<RelativeLayout>(R.id.wlogin).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.login).visibility = View.VISIBLE

            // The three requests are independent, so their callbacks may fill the panel in any
            // order.
            cPresenter.getUserInfo(infoView)
            cPresenter.getGG(ggView)
            cPresenter.getStoreRemoney(object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    if (bean.code.equals(200)) {
                        val money = bean.result!!.money!!
                        // Worked cases: "12.3456" has its dot at index 2, so substring(0, 5) shows
                        // "¥12.34". "12.3" gives min(5, 4) = 4 and shows "¥12.3". A value with no
                        // dot goes to the else branch and is shown without the ¥ prefix.
                        val remoneyIndex = money.indexOf(".")
                        if (remoneyIndex != -1) {
                            // 最多保留两位小数
                            requireView().findViewById<TextView>(R.id.money_xx).setText("¥" + money.substring(0, minOf(remoneyIndex + 3, money.length)))
                        } else {
                            requireView().findViewById<TextView>(R.id.money_xx).text = money
                        }

                    }
                }

                override fun error() {
                }
            })


        } else {
            // No request is sent in this branch, so infoView never runs and the old logged-in
            // values stay in the hidden panel.
            requireView().findViewById<RelativeLayout>(R.id.wlogin).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.login).visibility = View.GONE
            // No request is sent, so nothing else ends a pull's spinner.
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }
    }

    /**
     * 统计晚于 Token.ggTime 的条目数并显示角标
     */
    var ggView: BaseView<RecordBean> = object : BaseView<RecordBean> {

        // A non-200 code leaves the badge as it was. The count uses a strict greater-than, so an
        // entry whose addtime equals Token.ggTime is not counted, and a null addtime or
        // Token.ggTime throws.
        override fun result(bean: RecordBean) {
            if (bean!!.code!!.equals(200)) {
                if (bean!!.result != null && bean!!.result!!.size > 0) {
                    var goodCount = 0
                    for (item in bean!!.result!!) {
                        if (item!!.addtime!! > Token.ggTime!!) {
                            goodCount++
                        }
                    }
                    if (goodCount > 0) {
                        requireView().findViewById<TextView>(R.id.ggNum).setText(goodCount.toString())
                        requireView().findViewById<TextView>(R.id.ggNum).visibility = View.VISIBLE

                    } else {
                        requireView().findViewById<TextView>(R.id.ggNum).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.ggNum).visibility = View.GONE
                }
            }
        }

        override fun error() {

        }

    }

    /**
     * Written by infoView on each successful load and read by the copy button.
     */
    var invitation = ""

    var infoView: BaseView<UserMessageBean> = object : BaseView<UserMessageBean> {
        // The spinner is stopped before the code is checked, so a pull ends however the request
        // turns out. A 200 fills the panel and also stores the phone, share URL, relation id,
        // invitation, ID and level in MyApp, Token and SPUtils for other screens.
        override fun result(bean: UserMessageBean) {
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                val info = bean.result
                requireView().findViewById<TextView>(R.id.money_c).text = "¥" + info!!.able_score.toString()
                MyApp.phone=info.mobile
                Token.shareUrl = info.wx_me_url
                Logger.e("ggggggg", " bean.result.relation_id == " + info.relation_id)
                Token.relation_id = info.relation_id
                requireView().findViewById<TextView>(R.id.money_xs).text = "¥" + info.gold_money.toString()
                requireView().findViewById<TextView>(R.id.money).text = "" + info.gold
                requireView().findViewById<TextView>(R.id.tvName1).text = info.nickname
                requireView().findViewById<TextView>(R.id.grade_name).text = info.grade_name

                requireView().findViewById<TextView>(R.id.shareID).text = "邀请码：" + info.invitation

                // An empty WeChat ID turns the label into a prompt, and tapping it opens
                // UserActivity like the face and user views.
                if (info.weixin_user.equals("")) {
                    requireView().findViewById<TextView>(R.id.wxCode).text = "请填写微信号"
                } else {
                    requireView().findViewById<TextView>(R.id.wxCode).text = "微信号：" + info.weixin_user
                }


                // 保存信息
                SPUtils.saveID(info.id)

                invitation = info.invitation
                Token.invitation=invitation
                SPUtils.saveLevel(info.level)
                // With an empty avatar no load is made, so the face keeps whatever image it
                // already shows.
                if (!info.avatar.equals("")) {
                    Picasso.get().load(info.avatar).into(requireView().findViewById<RoundedImageView>(R.id.face))
                }


                // A signin of 0 makes the button live. A successful sign-in relabels it, updates
                // money_c from the response's able_score and swaps in an empty listener, so a
                // second tap sends nothing. A failed sign-in leaves it tappable.
                if (info.signin == 0) {
                    requireView().findViewById<TextView>(R.id.sign).text = "签到"
                    requireView().findViewById<TextView>(R.id.sign).setOnClickListener {
                        cPresenter!!.getSign(object : BaseView<BaseBean> {
                            override fun result(bean: BaseBean) {
                                if (bean.code.equals(200)) {
                                    requireView().findViewById<TextView>(R.id.sign).text = "已签到"
                                    ToastUtils.toast(bean.msg)
                                    requireView().findViewById<TextView>(R.id.money_c).text = "¥" + bean.result!!.able_score.toString()
                                    requireView().findViewById<TextView>(R.id.sign).setOnClickListener {
                                    }

                                }
                            }

                            override fun error() {
                            }


                        })
                    }
                } else {
                    // Any signin value other than 0 shows the signed-in label and binds a listener
                    // that does nothing.
                    requireView().findViewById<TextView>(R.id.sign).text = "已签到"
                    requireView().findViewById<TextView>(R.id.sign).setOnClickListener {
                    }

                }
                // The page URLs are collected in the same order as info.slide, so a banner index
                // matches a slide entry in the click handler below.
                var list = arrayListOf<String>()
                // A null slide throws here, while an empty one gives the banner no pages.
                for (itm in info.slide!!) {
                    list.add(itm.banner)
                }
                requireView().findViewById<ConvenientBanner<String>>(R.id.banner).layoutParams.width = 1 * MyApp.width
                // The height is about 0.53 of the width, truncated to an integer; a width of 1080
                // gives 569.808, so 569.
                requireView().findViewById<ConvenientBanner<String>>(R.id.banner).layoutParams.height = (MyApp.width * 0.5276).toInt()
                // Every successful load calls setPages again, so the banner shows only the latest
                // slides.
                bannerV!!.setPages(object : CBViewHolderCreator<ImageHolderStr> {
                    override fun createHolder(): ImageHolderStr {
                        return ImageHolderStr()
                    }
                }, list)
                        .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                bannerV!!.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(index: Int) {
                        // The click reads the info captured from this response, so after a refresh
                        // the new listener uses the new slide list.
                        Adapter3.onDataOnClick(activity!!, info.slide?.get(index)!!)
                    }
                })
            } else {
                // Any code other than 200 clears the saved token, so SPUtils.isLogin() presumably
                // reports logged out, and the login screen opens.
                SPUtils.saveToken("")
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        override fun error() {
            // On a network error only the spinner stops, and every field keeps its earlier value.
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }
    }




    private fun getShareNet() {
        // A loading indicator is shown before the request starts.
        BaseActivity.showLoading()
        val map = HashMap<String, String>()
        val setshareNet = RtRxOkHttp.getApiService().getSetShareAppNet(map)
        // The token is written into the map after it has been handed to getSetShareAppNet.
        map["token"] = SPUtils.getToken()
        val rtRxOkHttp = RtRxOkHttp.getInstance()
        rtRxOkHttp.createRtRx(getActivity()!!, setshareNet, object : HttpRxListener<BaseBean> {
            override fun httpResponse(shareInfo: BaseBean?, isSuccess: Boolean, sort: Int) {
                // The code is read from code2 rather than code, and any other value gives a
                // generic network message.
                if (shareInfo!!.code2 == 200) {

                    // The URL is stored before the popup opens, so whichever share target is
                    // picked reads this value.
                    shareUrl = shareInfo!!.result!!.url!!

                    // The popup is anchored to the activity's decor view at the bottom centre,
                    // with no offset.
                    mPopupwindow!!.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else {
                    toastMsg("网络不稳定,请稍后重试")
                }
            }

        }, 1)

    }
}
