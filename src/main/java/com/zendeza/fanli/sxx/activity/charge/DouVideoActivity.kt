/*
 * Shows a vertical feed of goods videos, one full page at a time, with a details panel for
 * whichever video is on screen. The scroll listener tracks the current page in review_position,
 * marks only that item's isPlay, rebinds the list and refreshes the panel through setView. Batches
 * of items come from cPresenter.getDouGoodsList into recyView, and page advances on load-more. The
 * favourite, share and buy buttons act on videoList[review_position] and need a login; sharing
 * also needs Token.relation_id, then fetches details and a share link before opening
 * ShareActivity. Lifecycle calls are forwarded to the shared VideoPlayerManager.
 */
package com.zendeza.fanli.sxx.activity.charge

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.GoodDetailsActivity
import com.zendeza.fanli.sxx.activity.GradeActivity
import com.zendeza.fanli.sxx.activity.ShareActivity
import com.zendeza.fanli.sxx.adapter.Adapter2
import com.zendeza.fanli.sxx.adapter.Adapter3
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.GoodDetailBean
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.zendeza.fanli.sxx.https.HttpRxListener
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.zendeza.fanli.sxx.utils.Token
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.video.player.lib.controller.DetailsCoverController
import com.video.player.lib.manager.VideoPlayerManager
import com.video.player.lib.manager.VideoWindowManager
import com.video.player.lib.view.VideoDetailsPlayerTrackView
import kotlinx.android.synthetic.main.activity_dou_video.*

import java.io.Serializable

import rx.Observable

class DouVideoActivity : BaseActivity(), HttpRxListener<BaseBean> {
    var adapter: BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>? = null
    var layoutManager: LinearLayoutManager? = null
    var position: Int = 0
    /**
     * Index of the page currently shown. It starts at 0, matching the first item that recyView
     * marks as playing, so the scroll listener only does work once the user moves to another page.
     */
    var review_position = 0
    var mUrl = ""
    var id = ""
    override fun initData() {
    }

    override fun initView() {
    }

    /**
     * Goods info shared by saveLove, which overwrites some fields with the current item's values,
     * and by the share flow, which replaces it with fetched details and then passes it to
     * ShareActivity.
     */
    private var infos = GoodDetailBean.ResultBean()

    override fun addActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dou_video)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        // The presenter must exist before anything below uses it: the first list request, the
        // load-more listener and the scroll listener all call cPresenter.
        cPresenter = CPresenter(this)
        val playerManager = VideoPlayerManager.getInstance()
        // Player settings are applied once on the shared manager, so they cover every item player
        // in the list, and each playing video loops.
        playerManager.setVideoDisplayType(0)
        VideoPlayerManager.getInstance().setLoop(true)
        layoutManager = LinearLayoutManager(this)
        review.layoutManager = layoutManager
        val mPagerSnapHelper = PagerSnapHelper()
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing listener is cleared first.
        review.onFlingListener = null
        mPagerSnapHelper.attachToRecyclerView(review)
        // setAdapter must run before the adapter is attached and before setOnLoadMoreListener,
        // because both read adapter with !!.
        setAdapter()
        review.adapter = adapter
        review.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Logger.e("addOnScrollListener", "onScrolled == ${layoutManager!!.findLastVisibleItemPosition()}")
                try {
                    // With PagerSnapHelper one page fills the screen, so the last visible position
                    // is the current item. Work runs only when that position changes to a loaded item.
                    if (review_position != layoutManager!!.findLastVisibleItemPosition() && layoutManager!!.findLastVisibleItemPosition() in videoList.indices) {
                        review_position = layoutManager!!.findLastVisibleItemPosition()
                        for (i in videoList) {
                            i.isPlay = false
                        }
                        videoList[review_position].isPlay = true
                        // Rebinding every visible holder makes convert start the flagged item and
                        // reset the others, so only one video plays at a time.
                        adapter!!.notifyDataSetChanged()
                        setView(videoList[review_position])
                    }
                } catch (e: Exception) {
                    Logger.e("addOnScrollListener", "Exception == $e")
                    // Any exception during a page switch is logged, and the next page of items is
                    // requested.
                    page++
                    cPresenter!!.getDouGoodsList(page, recyView)
                }

            }
        })
        // Requests the first page. Its result reaches recyView, which marks the first item as
        // playing and fills the panel.
        cPresenter!!.getDouGoodsList(page, recyView)
        adapter!!.setOnLoadMoreListener({
            page++
            cPresenter!!.getDouGoodsList(page, recyView)
        })
        // videoList is the list the scroll listener and buttons index by review_position, so it
        // must hold the same items the adapter shows.
        adapter!!.setNewData(videoList)

        goLove.setOnClickListener {
            if (SPUtils.isLogin()) {
                saveLove()
            } else {
                ToastUtils.toast("请先登录")
            }
        }
        goShare.setOnClickListener {
            if (SPUtils.isLogin()) {
                // With no relation_id, sharing stops after the toast. Which helper runs depends on
                // whether the Alibc SDK already reports a login, and onResume later tries to fetch
                // the id.
                if (Token.relation_id.equals("")) {
                    ToastUtils.toast(this, "完成淘宝授权方可分享商品")
                    if (AlibcLogin.getInstance().isLogin) {
                        sRelation("")
                    } else {
                        tbLogin("")
                    }
                } else {
                    getShareNet()
                }
            } else {
                ToastUtils.toast("请先登录")
            }
        }
        goPay.setOnClickListener {
            if (SPUtils.isLogin()) {
                // If nothing is loaded yet, the tap is ignored instead of indexing an empty list.
                var bean = videoList.getOrNull(review_position) ?: return@setOnClickListener
                GoodDetailsActivity.openMain(this, bean.item_id, bean.goods_type, bean.fanli_money, bean.upgrade_money)
            } else {
                ToastUtils.toast("请先登录")
            }
        }
    }

    var videoList: ArrayList<HomeTypeListBean.ResultBean> = arrayListOf()
    /**
     * Number of the next page to ask for. It starts at 1 and is raised by load-more and by the
     * scroll listener's exception path.
     */
    var page: Int = 1
    fun setAdapter() {
        adapter = object : BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.item_dou_video) {
            // Runs for every bind, including the rebinds caused by notifyDataSetChanged. It sets
            // up the player, shows the first frame as the cover, and starts playback only when
            // item.isPlay is true. Otherwise it puts the player in state 0.
            override fun convert(helper: BaseViewHolder?, item: HomeTypeListBean.ResultBean?, position: Int) {
                val videoTrackView = helper!!.getView<VideoDetailsPlayerTrackView>(R.id.video_track)
                videoTrackView.setPlayerWorking(true)
                videoTrackView.setScrrenOrientation(0)
                videoTrackView.setVideoCoverController(DetailsCoverController(this@DouVideoActivity), false)
                videoTrackView.setGlobaEnable(true)
                Glide.with(this@DouVideoActivity).load(item!!.first_frame).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into((videoTrackView.coverController as DetailsCoverController).mVideoCover)
                videoTrackView.setDataSource(item.dy_video_url, item.title, item.item_id)
                if (item.isPlay) {
                    videoTrackView.startPlayVideo()
                } else {
                    videoTrackView.onVideoPlayerState(0, "")
                }
            }
        }
    }

    private fun saveLove() {
        // The empty check keeps the lookup by review_position below from failing before any items
        // have loaded.
        if (videoList.isEmpty()) return
        infos.num_iid = videoList[review_position].item_id
        infos.title = videoList[review_position].title
        infos.goods_type = videoList[review_position].goods_type
        infos.coupon_price = videoList[review_position].coupon_price
        // The result sets the heart icon: code 200 shows love1, and any other code shows college.
        // The server's msg is shown as a toast either way.
        cPresenter.getLove(infos.num_iid, infos.title, videoList[review_position].pict_url, infos.goods_type, infos.coupon_price, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                ToastUtils.toast(this@DouVideoActivity, bean.msg)
                if (bean.code == 200) {
                    findViewById<ImageView>(R.id.love_img).setImageResource(R.mipmap.love1)
                } else {
                    findViewById<ImageView>(R.id.love_img).setImageResource(R.mipmap.college)
                }
            }

            override fun error() {
                dismissLoading()
            }
        })
    }

    var recyView = object : BaseView<HomeTypeListBean> {
        override fun result(bean: HomeTypeListBean) {
            if (bean.code == 200) {
                // Only the first batch reaches this branch while the adapter is still empty. Its
                // first item is marked as playing and shown in the panel without waiting for a
                // scroll.
                if (adapter!!.itemCount == 0) {
                    bean.result[0].isPlay = true
                    setView(bean.result[0])
                }
                adapter!!.addAll(bean.result)
                // A batch with fewer than 5 items ends paging. For example, 3 items calls
                // loadMoreEnd, while 5 or more calls loadMoreComplete so the next page can load. A
                // non-200 code or an error also ends paging.
                if (bean.result.size < 5) {
                    adapter!!.loadMoreEnd()
                } else {
                    adapter!!.loadMoreComplete()
                }
            } else {
                adapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            adapter!!.loadMoreEnd()
        }
    }

    /**
     * Fills the details panel from one item and is called again on every page change. For this
     * reason the flipper is emptied first, so order views don't pile up.
     */
    fun setView(data: HomeTypeListBean.ResultBean) {

        findViewById<TextView>(R.id.goods_name).text = data.title

        findViewById<TextView>(R.id.fanli_money).text = Adapter3.moneyFormat(data.fanli_money)
        findViewById<TextView>(R.id.upgrade_money).text = Adapter3.moneyFormat(data.upgrade_money)
        findViewById<TextView>(R.id.sale).text = "${data.volume}人已抢"
        findViewById<TextView>(R.id.price).text = "券后价${data.coupon_price}"
        var orderData = data.orderData
        var flipper = findViewById<ViewFlipper>(R.id.flipper)
        flipper!!.removeAllViews()
        if (orderData != null) {
            // A single entry is doubled so the flipper has two views
            if (orderData.size == 1) {
                // ArrayList.addAll copies its argument before appending, so a one-entry list
                // becomes two. The bean's own list is changed, so a later call for the same item
                // sees size 2 and doesn't double it again.
                orderData.addAll(orderData)
            }
            for (i in 0 until orderData!!.size) {
                var flipperView = View.inflate(this, R.layout.item_dou_gd, null)
                flipperView.setOnClickListener {

                }
                flipperView.findViewById<TextView>(R.id.order_user).text = orderData[i].nickname

                findViewById<ViewFlipper>(R.id.flipper)!!.addView(flipperView)

            }
        }
        findViewById<TextView>(R.id.tv_sharezhuan).text = "预估佣金¥${Adapter3.moneyFormat(data.fanli_money)}"

        findViewById<TextView>(R.id.tv_up).text = "现在升级${data.upgradeName}可获¥${Adapter3.moneyFormat(data.upgrade_money)}"
        findViewById<TextView>(R.id.go_up).setOnClickListener {
            if (SPUtils.isLogin()) {
                startActivity(Intent(this, GradeActivity::class.java))
            } else {
                ToastUtils.toast(this, "请先登录")
            }
        }
        findViewById<TextView>(R.id.coupun).text = "券" + data.coupon_money
        AdapterUtil.setImg(findViewById<SimpleDraweeView>(R.id.goods_img), data.white_image)
        // The heart icon follows the item's love flag: "1" shows love1, and any other value shows
        // college.
        if (data.love.equals("1")) {
            findViewById<ImageView>(R.id.love_img).setImageResource(R.mipmap.love1)
        } else {
            findViewById<ImageView>(R.id.love_img).setImageResource(R.mipmap.college)
        }
        // Only goods_type "0" and "1" set the type icon and price line. Any other value leaves
        // whatever the previous item put there.
        when (data.goods_type) {
            "0" -> {
                findViewById<ImageView>(R.id.type).setImageResource(R.mipmap.tb21)
                Adapter2.setTextPaint(findViewById(R.id.odlPrice), "淘宝价" + data.price)
            }
            "1" -> {
                findViewById<ImageView>(R.id.type).setImageResource(R.mipmap.icon_tm2)
                Adapter2.setTextPaint(findViewById(R.id.odlPrice), "天猫价" + data.price)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoPlayerManager.getInstance().onDestroy()
        VideoWindowManager.getInstance().onDestroy()
        VideoPlayerManager.getInstance().onDestroy()
        VideoWindowManager.getInstance().onDestroy()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.getInstance().onResume()
        // A relation_id is needed before sharing. When it is empty and the user is logged in, it
        // is fetched each time the screen resumes, for example after returning from the
        // authorisation step. Errors are ignored.
        if (Token.relation_id.equals("")) {
            if (SPUtils.isLogin()) {
                cPresenter.getRelation(object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        if (bean.code == 200) {
                            Token.relation_id = bean.result.relation_id
                        }
                    }

                    override fun error() {
                    }

                })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.getInstance().onPause()
    }

    override fun onBackPressed() {
        // The back press is passed on only when the player manager returns true. Otherwise it is
        // consumed here.
        if (VideoPlayerManager.getInstance().isBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Share runs in two steps under one loading dialog. First it fetches goods details into infos.
     * Then it sends a share request (type "2") whose reply supplies share_url before ShareActivity
     * opens. The dialog is dismissed on every exit path: a non-200 detail, a detail error, or the
     * share response.
     */
    private fun getShareNet() {
        var bean = videoList.getOrNull(review_position) ?: return
        cPresenter.customdialog.showView()
        cPresenter.getTaoGoodsDet2(bean.item_id, bean.goods_type, object : BaseView<GoodDetailBean>, HttpRxListener<BaseBean> {
            override fun result(infoDetail: GoodDetailBean) {
                if (infoDetail.code == 200) {
                    infos = infoDetail.result
                    val map = HashMap<String, String>()
                    val call: Observable<BaseBean> = RtRxOkHttp.getApiService().getSetShareAppNet(map)
                    map["token"] = SPUtils.getToken()
                    map["type"] = "2"
                    map["num_iid"] = videoList[review_position].item_id
                    map["goods_type"] = videoList[review_position].goods_type
                    // The anonymous object, not the activity, is the listener here, so its
                    // httpResponse below handles the share reply. The request is tagged 4.
                    RtRxOkHttp.getInstance().createRtRx<Any>(this@DouVideoActivity, call, this, 4)
                } else {
                    cPresenter.customdialog.dismissView()
                }

            }

            override fun error() {
                cPresenter.customdialog.dismissView()
            }

            override fun httpResponse(info: BaseBean?, isSuccess: Boolean, sort: Int) {
                cPresenter.customdialog.dismissView()
                if (isSuccess && info!!.code == 200) {
                    infos.share_url = info.result.url
                    startActivity(Intent(this@DouVideoActivity, ShareActivity::class.java).putExtra("info", infos as Serializable).putExtra("goods_type", videoList[review_position].goods_type))
                }
            }
        })
    }

    /**
     * Follows the same steps as the listener in getShareNet: it closes the dialog and, on success
     * with code 200, stores the URL and opens ShareActivity for the current item.
     */
    override fun httpResponse(info: BaseBean?, isSuccess: Boolean, sort: Int) {
        cPresenter.customdialog.dismissView()
        if (isSuccess) {
            if (info!!.code == 200) {
                infos.share_url = info.result.url
                startActivity(Intent(this, ShareActivity::class.java).putExtra("info", infos as Serializable).putExtra("goods_type", videoList[review_position].goods_type))
            }
        }
    }
}
