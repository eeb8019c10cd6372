/*
 * Shows one of several paged server lists in a single RecyclerView, choosing which one from an
 * integer "position" passed in the launch intent. onCreate sets the title and request path for
 * that position and builds one adapter through a matching init function. It then calls shuaxin,
 * which loads page 1. Each adapter's load-more listener bumps the shared page counter and asks
 * CPresenter for the next page. The BaseView callbacks (recordView, commentView, storeView) fill
 * the adapter, end or complete load-more, and roll the counter back on failure. Position 7 also
 * adds a share popup whose link is fetched before it is shown.
 */
package com.zendeza.fanli.sxx.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.user.TXActivity
import com.zendeza.fanli.sxx.adapter.Adapter2
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.CommentBean
import com.zendeza.fanli.sxx.bean.NearbyBean
import com.zendeza.fanli.sxx.bean.RecordBean
import com.zendeza.fanli.sxx.dialog.ShareUrlPopupwindow
import com.zendeza.fanli.sxx.https.HttpAPI
import com.zendeza.fanli.sxx.https.HttpRxListener
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.QQShare
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.zendeza.fanli.sxx.utils.Token
import com.zendeza.fanli.sxx.utils.WXShare
import com.zendeza.fanli.sxx.view.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class RecyActivity : BaseActivity(), ShareUrlPopupwindow.OnShareClickListener {


    /**
     * Only one of these three adapters is built per position. Position 2 uses goodAdapter, 12 uses
     * mAdapterRecy, and every other position uses recordAdapter.
     */
    var mAdapterRecy: BaseQuickAdapter<CommentBean.ResultBean, BaseViewHolder>? = null
    var recordAdapter: BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>? = null
    var goodAdapter: BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder>? = null
    /**
     * Created only for position 7; getShareNet shows it, so it must be non-null before that call.
     */
    private var mPopupwindow: ShareUrlPopupwindow? = null

    /**
     * Read from the launch extra keyed POSITION, default 0; onCreate and shuaxin branch on it, and
     * recordView checks it for 16.
     */
    var position = 0
    /**
     * Title and summary are sent only by the QQ and Qzone shares; list holds the single image URL
     * that shareToQzone expects as a list.
     */
    internal var shareTitle = "全网优惠券大全"
    internal var shareSummary = "搜券神器，汇集全网内部优惠券，网购省钱，最高可省90%"
    var list = arrayListOf(Constant.HTTP_LOGO)

    /**
     * Request path handed to getKitList for every list fed by recordView; onCreate sets it before
     * the first shuaxin call.
     */
    var url = ""
    /**
     * Used only for position 12, read from the extra keyed POSITION + 4, which is what the
     * three-argument openMain writes.
     */
    var orderId = ""
    /**
     * Empty until getShareNet succeeds; all four share callbacks send whatever is here at click
     * time.
     */
    var shareUrl = ""


    /**
     * These BaseActivity hooks do nothing here; all setup happens in onCreate.
     */
    override fun initView() {
    }

    override fun initData() {
    }

    override fun addActivity() {
    }


    /**
     * Result handler for every getKitList call, whatever position is shown. A reply with fewer
     * than 5 records counts as the last page: for example, page 3 returning 4 records is appended
     * and load-more is ended, so no page 4 is requested.
     */
    var recordView = object : BaseView<RecordBean> {
        override fun result(bean: RecordBean) {
            if (bean.code == 200) {
                // For the notice list (position 16), the first record of page 1 (the newest
                // notice) is saved to Token.ggTime; later pages hold older notices.
                if (position == 16 && page == 1) {
                    if (bean.result!!.isNotEmpty()) {
                        Token.ggTime = bean.result!![0].addtime
                    }
                }
                // Page 1 replaces the list, so a pull-to-refresh never duplicates rows; any later
                // page is appended below the pages already shown.
                if (page == 1) {
                    recordAdapter!!.setNewData(bean.result)
                } else {
                    recordAdapter!!.addAll(bean.result)
                }
                if (bean.result!!.size < 5) {
                    recordAdapter!!.loadMoreEnd()
                } else {
                    recordAdapter!!.loadMoreComplete()
                }
            } else {
                // On a non-200 code the server message is shown and paging stops; the list is
                // emptied only for page 1, so pages already loaded stay visible.
                recordAdapter!!.loadMoreEnd()
                ToastUtils.toast(this@RecyActivity, bean.msg!!)
                if (page == 1) {
                    recordAdapter!!.setNewData(null)
                }
            }
        }


        // Undoes the page++ made by the load-more listener, so the next load-more asks for the
        // same page again.
        override fun error() {
            page--
            recordAdapter!!.loadMoreFail()
        }
    }

    /**
     * Unlike recordView, this always appends, even for page 1, because shuaxin has already emptied
     * the adapter. Fewer than 2 comments ends paging, and the empty-message view is shown or
     * hidden after every reply.
     */
    internal var commentView = object : BaseView<CommentBean> {
        override fun result(bean: CommentBean) {
            if (bean.code == 200) {
                if (bean.result!!.size < 2) {
                    mAdapterRecy!!.loadMoreEnd()
                } else {
                    mAdapterRecy!!.loadMoreComplete()
                }
                mAdapterRecy!!.addData(bean.result!!)
            } else {
                mAdapterRecy!!.loadMoreEnd()
            }
            if (mAdapterRecy!!.itemCount == 0) {
                findViewById<TextView>(R.id.msg).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.msg).visibility = View.GONE
            }
        }


        // Rolls the page back like recordView and also updates the empty-message view, so it is
        // correct even when the first request fails.
        override fun error() {
            page--
            mAdapterRecy!!.loadMoreFail()
            if (mAdapterRecy!!.itemCount == 0) {
                findViewById<TextView>(R.id.msg).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.msg).visibility = View.GONE
            }
        }
    }

    /**
     * Same pattern as commentView for the store list: append only, fewer than 2 items ends paging,
     * and the empty message follows the adapter's item count.
     */
    internal var storeView = object : BaseView<NearbyBean> {
        override fun result(bean: NearbyBean) {
            if (bean.code == 200) {
                if (bean.result!!.size < 2) {
                    goodAdapter!!.loadMoreEnd()
                } else {
                    goodAdapter!!.loadMoreComplete()
                }
                goodAdapter!!.addData(bean.result!!)
            } else {
                goodAdapter!!.loadMoreEnd()
            }
            if (goodAdapter!!.itemCount == 0) {
                findViewById<TextView>(R.id.msg).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.msg).visibility = View.GONE
            }
        }

        override fun error() {
            page--
            goodAdapter!!.loadMoreFail()
            if (goodAdapter!!.itemCount == 0) {
                findViewById<TextView>(R.id.msg).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.msg).visibility = View.GONE
            }
        }
    }

    override fun wb() {

    }


    /**
     * weixin and pengyou differ only in the first argument to shareWX, 1 here and 0 there, and
     * both send shareUrl.
     */
    override fun weixin() {
        WXShare.getInstance(this@RecyActivity).shareWX(1, shareUrl)
    }

    /**
     * Sends shareUrl with the logo image, title and summary; zone sends the same data but passes
     * the image as the one-element list.
     */
    override fun qq() {
        QQShare.getInstance(this@RecyActivity).onClickShare(shareUrl, Constant.HTTP_LOGO, shareTitle, shareSummary)
    }

    override fun zone() {
        QQShare.getInstance(this@RecyActivity).shareToQzone(shareUrl, list, shareTitle, shareSummary)
    }

    override fun pengyou() {
        WXShare.getInstance(this@RecyActivity).shareWX(0, shareUrl)
    }

    /**
     * This counter is shared by whichever list is shown. It is incremented before each load-more
     * request, taken back when that request fails, and reset to 1 by shuaxin.
     */
    var page = 1

    /**
     * Order matters here. The layout must be set before any findViewById, position must be read
     * before the when, and cPresenter must exist before the init functions and shuaxin run, since
     * both use it. The initial shuaxin comes last so the adapter it clears is already built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recy)
        position = intent.getIntExtra(POSITION, 0)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        cPresenter = CPresenter(this@RecyActivity)
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(3)
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {}
            // A pull gesture just reruns shuaxin, which restarts at page 1.
            override fun onRefresh() {
                shuaxin()
            }
        })
        findViewById<RecyclerView>(R.id.review).layoutManager = LinearLayoutManager(this@RecyActivity)
        findViewById<RecyclerView>(R.id.review).addItemDecoration(DividerItemDecoration(this@RecyActivity, 1))
        findViewById<RecyclerView>(R.id.review).addItemDecoration(DividerItemDecoration(this@RecyActivity, 2))
        // Each branch sets the title and, for most positions, the path in url, then calls the init
        // that builds the adapter for that list. Positions 2 and 12 also set the empty-state text.
        when (position) {
            2 -> {
                findViewById<TextView>(R.id.tvTitle).text = "我的入住商家"
                findViewById<TextView>(R.id.msg).text = "暂无入住商家"
                initStore()
            }
            12 -> {
                findViewById<TextView>(R.id.tvTitle).text = "评论列表"
                // This extra is present only when the activity was started through the
                // three-argument openMain.
                orderId = intent.getStringExtra(POSITION + 4)
                findViewById<TextView>(R.id.msg).text = "暂无评论信息"
                initComm()
            }
            4 -> {
                findViewById<TextView>(R.id.tvTitle).text = "店主提现记录"
                url = "/api/index/tixian_list/type/1"
                initKit()
            }
            5 -> {
                findViewById<TextView>(R.id.tvTitle).text = "线上提现记录"
                url = "/index/main/tixian_log"
                initKit()
            }
            6 -> {
                findViewById<TextView>(R.id.tvTitle).text = "店主订单"
                url = "/api/index/shop_Profit"
                initBusOrder()
            }
            7 -> {
                // Only this position gets a popup. Tapping right_share first fetches the link
                // through getShareNet, which then shows it.
                mPopupwindow = ShareUrlPopupwindow(this@RecyActivity, this, false)
                findViewById<TextView>(R.id.tvTitle).text = "我的收藏"
                url = "/index/my/collect_goods_log"
                findViewById<TextView>(R.id.right_txt).text = "清空"
                findViewById<ImageView>(R.id.right_share).setOnClickListener {
                    getShareNet()
                }
                // Clears every favourite on the server. The reply message is always shown, but the
                // local list is emptied only when the code is 200.
                findViewById<TextView>(R.id.right_txt).setOnClickListener {
                    cPresenter!!.delAllLove(object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            ToastUtils.toast(this@RecyActivity, bean.msg)
                            if (bean.code == 200) {
                                recordAdapter!!.setNull()
                            }
                        }

                        override fun error() {

                        }
                    })
                }
                initLove()
            }
            8 -> {
                findViewById<TextView>(R.id.tvTitle).text = "充值收益明细"
                url = "/index/main/charge_income_log"
                findViewById<TextView>(R.id.right_txt).text = "提现"
                // Opens the withdrawal screen with the extra "type" set to "5".
                findViewById<TextView>(R.id.right_txt).setOnClickListener {
                    startActivity(Intent(this@RecyActivity, TXActivity::class.java).putExtra("type", "5"))
                }
                initChongOrder()
            }
            9 -> {
                findViewById<TextView>(R.id.tvTitle).text = "线下提现记录"
                url = "/api/index/tixian_list/type/2"
                initKit()
            }
            16 -> {
                findViewById<TextView>(R.id.tvTitle).text = "${resources.getString(R.string.app_name)}公告"
                url = HttpAPI.GETPIC + "/id/213/type/time"
                initHot()
            }
            18 -> {
                findViewById<TextView>(R.id.tvTitle).text = "团队收益明细"
                url = "/index/main/charge_income_log/type/2"
                initChongOrder()
            }
            else -> {

            }
        }
        // First load of page 1 for the list chosen above.
        shuaxin()
    }

    /**
     * Shows the loading state and requests the share link with the user's token. If code2 is 200
     * it stores the URL and shows the popup at the bottom centre; any other code shows a retry
     * message and no popup.
     */
    private fun getShareNet() {
        BaseActivity.showLoading()
        val params = HashMap<String, String>()
        val call = RtRxOkHttp.getApiService().getSetShareAppNet(params)
        params["token"] = SPUtils.getToken()
        RtRxOkHttp.getInstance().createRtRx(this, call, object : HttpRxListener<BaseBean> {
            override fun httpResponse(shareInfo: BaseBean?, isSuccess: Boolean, sort: Int) {
                if (shareInfo!!.code2 == 200) {
                    shareUrl = shareInfo.result.url
                    mPopupwindow!!.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else {
                    toastMsg("网络不稳定,请稍后重试")
                }
            }
        }, 1)
    }

    /**
     * Notice list for position 16. Load-more pages through getKitList with the url built in
     * onCreate, and recordView also saves the newest notice time.
     */
    private fun initHot() {
        recordAdapter = Adapter2.getHotData()
        findViewById<RecyclerView>(R.id.review).adapter = recordAdapter
        recordAdapter!!.setOnLoadMoreListener {
            page++
            cPresenter!!.getKitList(url, page, recordView)
        }
    }

    /**
     * The store list has no path. getMyStoreList takes only the page, and its results go to
     * storeView.
     */
    private fun initStore() {
        goodAdapter = AdapterUtil.getStoreList()
        findViewById<RecyclerView>(R.id.review).adapter = goodAdapter
        goodAdapter!!.setOnLoadMoreListener {
            page++
            cPresenter!!.getMyStoreList(page, storeView)
        }
    }

    /**
     * Shared by positions 4, 5 and 9. The adapter is given the current position, and all three
     * page through getKitList with their own url.
     */
    private fun initKit() {
        recordAdapter = Adapter2.getRecyKit(this, position)
        findViewById<RecyclerView>(R.id.review).adapter = recordAdapter
        recordAdapter!!.setOnLoadMoreListener {
            page++
            cPresenter!!.getKitList(url, page, recordView)
        }
    }

    /**
     * Favourites list. The adapter's delete callback hands the tapped record to saveLove; the
     * callback's own position parameter hides the field and goes unused.
     */
    private fun initLove() {
        recordAdapter = Adapter2.getRecyLove(object : Adapter2.DelDateListener {
            override fun delLove(bean: RecordBean.ResultBean, position: Int) {
                saveLove(bean)
            }
        })
        findViewById<RecyclerView>(R.id.review).adapter = recordAdapter
        recordAdapter!!.setOnLoadMoreListener {
            page++
            cPresenter!!.getKitList(url, page, recordView)
        }
    }

    /**
     * Sends the item's num_iid through getLove and always shows the reply message. The row is
     * removed from the list only when the code is 400; any other code leaves it in place.
     */
    private fun saveLove(item: RecordBean.ResultBean) {
        cPresenter!!.getLove(item.num_iid!!, object : BaseView<BaseBean> {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun result(bean: BaseBean) {
                ToastUtils.toast(this@RecyActivity, bean.msg)
                if (bean.code == 400) {
                    recordAdapter!!.remove(item)
                }
            }

            override fun error() {

            }
        })
    }

    /**
     * Shop-order list for position 6, built with a null second argument and paged through
     * getKitList.
     */
    private fun initBusOrder() {
        recordAdapter = Adapter2.getStoreOrder(this, null)
        findViewById<RecyclerView>(R.id.review).adapter = recordAdapter
        recordAdapter!!.setOnLoadMoreListener {
            page++
            cPresenter!!.getKitList(url, page, recordView)
        }
    }

    /**
     * Shared by positions 8 and 18, which differ only in the url set in onCreate.
     */
    private fun initChongOrder() {
        recordAdapter = AdapterUtil.getChongOrder()
        findViewById<RecyclerView>(R.id.review).adapter = recordAdapter
        recordAdapter!!.setOnLoadMoreListener {
            page++
            cPresenter!!.getKitList(url, page, recordView)
        }
    }

    /**
     * The comment adapter is built inline on item_shopcom. It loads the avatar only when one is
     * present, sets the name, date and text, and turns score into an Int for the rating row.
     */
    private fun initComm() {
        mAdapterRecy = object : BaseQuickAdapter<CommentBean.ResultBean, BaseViewHolder>(R.layout.item_shopcom) {
            override fun convert(helper: BaseViewHolder, item: CommentBean.ResultBean, p: Int) {
                if (item.avatar != null) {
                    AdapterUtil.setImgB(helper.getView<SimpleDraweeView>(R.id.img), item.avatar)
                }
                helper
                        .setText(R.id.name, item.name)
                        .setText(R.id.time, item.date)
                        .setText(R.id.message, item.content)
                AdapterUtil.setLivit(mContext, item.score!!.toInt(), helper.getView<LinearLayout>(R.id.livid))
            }
        }
        findViewById<RecyclerView>(R.id.review).adapter = mAdapterRecy
        // Comment pages are requested by orderId rather than url, and results go to commentView.
        mAdapterRecy!!.setOnLoadMoreListener {
            page++
            cPresenter!!.getCommentList(orderId, page, commentView)
        }
    }

    /**
     * Resets page to 1, empties the adapter for the current position and requests the first page.
     * Each branch assumes the matching adapter was built in onCreate.
     */
    private fun shuaxin() {
        page = 1
        when (position) {
            2 -> {
                goodAdapter!!.setNull()
                cPresenter!!.getMyStoreList(page, storeView)
            }
            12 -> {
                mAdapterRecy!!.setNull()
                cPresenter!!.getCommentList(orderId, page, commentView)
            }
            else -> {
                recordAdapter!!.setNull()
                cPresenter!!.getKitList(url, page, recordView)
            }
        }
        // The refresh spinner is stopped straight away, without waiting for the reply; loading
        // state after that comes only from the adapter's load-more view.
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
    }

    /**
     * POSITION is the extra key for the list number, and POSITION + 4 is the key for the order id.
     * Both openMain overloads add FLAG_ACTIVITY_NEW_TASK, so they can be called with a
     * non-Activity context.
     */
    companion object {
        val POSITION = "RecyActivity"
        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, RecyActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Use this overload for position 12, whose comment list needs orderId.
         */
        fun openMain(context: Context, position: Int, orderId: String) {
            val intent = Intent(context, RecyActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.putExtra(POSITION + 4, orderId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}
