/*
 * Shows a paged, pull-to-refresh list of shareable posts and turns a chosen post into images that
 * are handed to a share helper. Every load goes through shuaxin, which empties both adapters and
 * asks CPresenter.getCircle4 for page 1 of the current plateform. listView receives each page,
 * builds the tabs once, and decides whether paging continues. A share click either opens the share
 * popup at once (the item has imgsrc) or first fetches a share link and goods details through
 * goShare and getGoods. Each popup choice sets share_option and passes a write-permission check;
 * all() then renders llAllPic to a bitmap once the picture loads, and createImg writes the files
 * and picks the share route, with shareBean, share_type, bitList and listUri shared across these
 * steps.
 */
package com.zendeza.fanli.sxx.fragment

import android.Manifest
import android.annotation.TargetApi
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.SpeakActivity
import com.zendeza.fanli.sxx.activity.web.WebRelatiionActivity
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.adapter.ExampleStrPagerAdapter
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.GoodDetailBean
import com.zendeza.fanli.sxx.bean.Send4Bean
import com.zendeza.fanli.sxx.bean.Send4Bean.ClickdataBean
import com.zendeza.fanli.sxx.bean.Send4Bean.ResultBean.DataBean
import com.zendeza.fanli.sxx.dialog.LoadDialog
import com.zendeza.fanli.sxx.dialog.SelfDialog
import com.zendeza.fanli.sxx.dialog.ShareUrlPopupwindow
import com.zendeza.fanli.sxx.utils.CodeUtils
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.StringUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.zendeza.fanli.sxx.utils.Token
import com.zendeza.fanli.sxx.utils.WXShare
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.fanli.ccy.alibaic.AliManage
import com.sch.share.WXShareMultiImageHelper
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.android.synthetic.main.fragment_circle3.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Also acts as the share popup's listener, since sharePopup is built with this; each of the five
 * callbacks below sets share_option and then goes through requestWritePermission.
 */
class Circle4Fragment : Fragment(), ShareUrlPopupwindow.OnShareClickListener {

    var loadDialog: LoadDialog? = null//分享文案dialog
    /**
     * The file most recently written by getImageUri3; it is overwritten on every call, and the
     * returned Uri is built from it.
     */
    var mFile: File? = null

    var sharePopup: ShareUrlPopupwindow? = null
    /**
     * Created in onViewCreated; every network request in this class goes through it, so none of
     * them may run before then.
     */
    var cPresenter: CPresenter? = null

    var shareOption: Int = 0

    var circleAdapter: BaseQuickAdapter<DataBean, BaseViewHolder>? = null//分享图
    var adapter: BaseQuickAdapter<ClickdataBean, BaseViewHolder>? = null//点击量

    /**
     * Records Constant.WX so that createImg later calls WXShare.shareImages, then continues
     * through the permission check.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun weixin() {
        share_option = Constant.WX
        requestWritePermission()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun qq() {
        share_option = Constant.QQ
        requestWritePermission()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun zone() {
        share_option = Constant.KONGJ
        requestWritePermission()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun pengyou() {
        // Constant.FRIEND is the one option for which createImg skips writing files and passes
        // bitList straight to WXShareMultiImageHelper.
        share_option = Constant.FRIEND
        requestWritePermission()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun wb() {
        share_option = Constant.WB
        requestWritePermission()
    }

    var share_type = 0//1有图片分享  0，没得图片分享
    var size = 0

    /**
     * Read by createImg on its worker thread to choose the share route; it starts as Constant.WX
     * until a popup choice sets it.
     */
    var share_option = Constant.WX

    /**
     * The synthetic accessors used below (rela, review, vp, magicIndicator, linear,
     * pullRefreshLayout) refer to views in this fragment_circle3 layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_circle3, container, false)
    }

    var keyword = ""//搜索关键词

    /**
     * The 1-based page sent to getCircle4. shuaxin, tab clicks and the relation reload reset it to
     * 1, and listView replaces the adapter's data rather than appending when it is 1.
     */
    var page = 1

    /**
     * The post being shared. It is set on a share click and in goShare, and read later by all(),
     * setShareView and createImg.
     */
    var shareBean = DataBean()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image folder is created up front; getImageUri3 checks it again before each write.
        if (!Constant.IMAGE_DIR.exists()) {
            Constant.IMAGE_DIR.mkdirs()
        }
        rela.visibility = View.VISIBLE
        loadDialog = LoadDialog(context)

        sharePopup = ShareUrlPopupwindow(context!!, this, true)
        cPresenter = CPresenter(context!!)

        pullRefreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"))
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {
            }

            override fun onRefresh() {
                shuaxin()
            }
        })
        // Must run before the next lines, because circleAdapter and adapter stay null until it
        // does, and both review.adapter and shuaxin's setNull calls dereference them.
        dataAdapter()

        review.layoutManager = LinearLayoutManager(context)
        review.adapter = circleAdapter

        // The page is incremented before the request. For example, after page 1 returns more than
        // two items, reaching the end asks for page 2, and listView appends that page.
        circleAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                page++
                cPresenter!!.getCircle4(plateform, page, listView)
            }
        })
        shuaxin()
    }

    /**
     * Builds both adapters on item_circle5. circleAdapter shows DataBean posts; adapter shows
     * ClickdataBean entries and is swapped in only when the third tab is picked.
     */
    fun dataAdapter() {
        circleAdapter = object : BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_circle5) {
            @TargetApi(Build.VERSION_CODES.M)
            @RequiresApi(Build.VERSION_CODES.M)
            override fun convert(helper: BaseViewHolder?, item: DataBean?, position: Int) {
                // Replaces the item's text with the plain text that Html.fromHtml leaves. The
                // WebView then shows that text, createImg later copies it, and each rebind strips
                // it again.
                item!!.setText(Html.fromHtml(item.text.toString()).toString())
                // The avatar comes from share_avatar in the latest response, so every row shows
                // the same one.
                AdapterUtil.setImgB(helper!!.getView<SimpleDraweeView>(R.id.head_img), share_avatar)
                val intro = helper.getView<WebView>(R.id.intro)
                intro.loadData(item.text, "text/html", "utf-8")
                intro.setFocusable(false)
                AdapterUtil.setControllerListener(helper.getView<SimpleDraweeView>(R.id.share_img),item.pict_url, MyApp.width/2)
                Picasso.get().load(item.pict_url).into(object : com.squareup.picasso.Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                    }

                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {

                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    }


                })
                helper.setText(R.id.head_name, "${this@Circle4Fragment.resources.getString(R.string.app_name)}")
                        .setText(R.id.shareNum, item.likenum)
                        .setOnClickListener(R.id.shareBtn, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Stored before branching, since both all() and goShare read
                                // shareBean.
                                this@Circle4Fragment.shareBean = item
                                // With imgsrc the popup opens at once and share_type 1 later
                                // routes to setShareZao. Otherwise goShare fetches the link and
                                // details first, and the popup opens from getGoods, with
                                // share_type 0 leading to setShareView.
                                if (item.imgsrc != null) {
                                    share_type = 1
                                    sharePopup!!.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                                } else {
                                    share_type = 0
                                    this@Circle4Fragment.goShare(this@Circle4Fragment.shareBean)
                                }
                            }

                        })
            }
        }

        // These rows reuse item_circle5 but show the txt view and hide shareIv, so they offer no
        // share button.
        adapter = object : BaseQuickAdapter<ClickdataBean, BaseViewHolder>(R.layout.item_circle5) {
            @TargetApi(Build.VERSION_CODES.M)
            @RequiresApi(Build.VERSION_CODES.M)
            override fun convert(helper: BaseViewHolder?, item: ClickdataBean?, position: Int) {
                val shareTv = helper!!.getView<View>(R.id.txt)
                shareTv.visibility = View.VISIBLE
                val shareIv = helper.getView<View>(R.id.shareIv)
                shareIv.visibility = View.GONE
                AdapterUtil.setImgB(helper.getView<SimpleDraweeView>(R.id.head_img), item!!.head_img)
                val intro = helper.getView<WebView>(R.id.intro)
                intro.setFocusable(false)
                intro.loadData(item.name, "text/html", "utf-8")
                AdapterUtil.setControllerListener(helper.getView<SimpleDraweeView>(R.id.share_img),item.image, MyApp.width/2)
                Picasso.get().load(item.image).into(object : com.squareup.picasso.Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                    }

                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {

                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    }


                })
                // For example, an itemnum of 35 reads "浏览 35". Tapping txt, which shows the
                // article followed by 查看详情, opens SpeakActivity with the item's id and name.
                helper.setText(R.id.head_name, item.talent_name)
                        .setText(R.id.shareNum, "浏览 ${item.itemnum}")
                        .setText(R.id.txt, "   ${item.article}...查看详情")
                        .setOnClickListener(R.id.txt, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                SpeakActivity.openMain(this@Circle4Fragment.context!!, item.id, item.name)
                            }

                        })
            }
        }
    }

    /**
     * Goods details filled in by getGoods. setShareView reads coupon_price, coupon_money and price
     * from it; until then it is an empty ResultBean.
     */
    var infos = GoodDetailBean.ResultBean()

    /**
     * Second step of goShare. On code 200 it stores infos and opens the share popup; other codes
     * toast the message, and error only dismisses loading through BaseActivity.
     */
    fun getGoods(item_id: String) {
        cPresenter!!.getTaoGoodsDet(item_id, "HDK", object : BaseView<GoodDetailBean> {
            override fun result(bean: GoodDetailBean) {
                if (bean.code == 200) {
                    infos = bean.result
                    this@Circle4Fragment.activity!!.window.apply {
                        sharePopup!!.showAtLocation(decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    }
                } else {
                    ToastUtils.toast(bean.msg)
                }
            }

            override fun error() {
                BaseActivity.dismissLoading()
            }
        })
    }

    /**
     * Receives every getCircle4 result, whether from the first load, a refresh, a tab click or
     * load-more.
     */
    var listView: BaseView<Send4Bean> = object : BaseView<Send4Bean> {
        override fun result(bean: Send4Bean) {
            // The refresh spinner is stopped before the code is checked, so it stops on failures
            // too.
            pullRefreshLayout.isRefreshing = false
            if (bean.code == 200) {
                share_avatar = bean.result!!.share_avatar!!
                share_name = bean.result!!.share_name!!
                // listTab is null only until the first successful response, so the tabs are built
                // once and later changes to source_material are not shown.
                if (listTab == null) {
                    listTab = bean.result.source_material
                    val list = ArrayList<String>()
                    for (tab in listTab!!){
                        list.add(tab.share_title)
                    }
                    initMagicIndicator2(list)
                }
                if (bean.result!!.data != null) {
                    // page 1 replaces: a reload after the relation id arrives may cross the first load
                    if (page == 1) circleAdapter!!.setNewData(bean.result!!.data!!) else circleAdapter!!.addAll(bean.result!!.data!!)
                    // More than two items keeps load-more open. For example, 10 items calls
                    // loadMoreComplete, while 2 or fewer calls loadMoreEnd and stops further
                    // pages.
                    if (bean.result!!.data!!.size > 2) {
                        circleAdapter!!.loadMoreComplete()
                    } else {
                        circleAdapter!!.loadMoreEnd()
                    }
                }
                // Click data is only appended; shuaxin is what empties this adapter before a
                // reload.
                if (bean.result!!.data1 != null) {
                    adapter!!.addAll(bean.result!!.data1!!.clickdata)
                }
            } else {
                // Any code other than 200 ends paging for the current list.
                circleAdapter!!.loadMoreEnd()
            }
        }

        // Builds one title per source_material entry, backs them with ExampleStrPagerAdapter on
        // vp, and binds the indicator to vp so the two stay in step.
        private fun initMagicIndicator2(titles: List<String>) {
            // The synthetic view can be null if the response arrives after the view is gone; in
            // that case no tabs are built.
            if (magicIndicator == null) {
                return
            }
            val commonNavigator = CommonNavigator(context)
            commonNavigator.scrollPivotX = 0.25f
            // Adjust mode spreads the titles across the full width instead of letting them scroll.
            commonNavigator.isAdjustMode = true

            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView = SimplePagerTitleView(context)
                    commonPagerTitleView.text = titles[index]

                    commonPagerTitleView.normalColor = this@Circle4Fragment.resources.getColor(R.color.title2)
                    commonPagerTitleView.selectedColor = this@Circle4Fragment.resources.getColor(R.color.title)
                    commonPagerTitleView.textSize = 12f
                    commonPagerTitleView.setOnClickListener {
                        // The tab index maps to plateform as index+1; for example, the third tab
                        // (index 2) sends plateform 3 and switches the list to the click-data
                        // adapter. shuaxin then reloads from page 1.
                        vp.currentItem = index
                        plateform = index+1
                        page = 1
                        if (index == 2) {
                            requireView().findViewById<RecyclerView>(R.id.review).adapter = adapter
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.review).adapter = circleAdapter
                        }
                        shuaxin()
                    }
                    return commonPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // The underline is 2dp high and only as wide as its title text.
                    indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.setColors(Color.parseColor("#303030"))
                    return indicator
                }
            }

            vp.adapter = ExampleStrPagerAdapter(titles)
            magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(magicIndicator, vp)
            // Starts on the first tab, which matches plateform's starting value of 1.
            vp.currentItem = 0
        }


        // A failed request stops the spinner and ends paging, so load-more is not retried
        // automatically.
        override fun error() {
            pullRefreshLayout.isRefreshing = false
            circleAdapter!!.loadMoreEnd()
        }
    }

    /**
     * Handles request code 15, which requestWritePermission sends. A first result of 0 is
     * PackageManager.PERMISSION_GRANTED, and only then does the share continue.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            15 //读写内存权限
            -> if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                all()
            } else {
                ToastUtils.toast("未获取权限，不能群发图片")
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * 权限申请
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestWritePermission() {
        // checkSelfPermission needs API 23, hence the M annotations up the call chain. If the
        // permission is already granted, all() runs at once; otherwise the answer arrives in
        // onRequestPermissionsResult.
        if (activity!!.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 15)
        } else {
            all()
        }
    }

    internal var bitList: ArrayList<Bitmap> = arrayListOf<Bitmap>()//代表文件夹下面的所有图片
    internal var listUri: ArrayList<Uri> = ArrayList()//代表文件夹下面的所有图片
    // Picasso holds its targets only weakly.
    internal var targets: ArrayList<com.squareup.picasso.Target> = ArrayList()
    var share_url = ""
    /**
     * 分享朋友圈
     */
    private fun all() {
        // Both share paths load pict_url, so a post without it is refused here before any dialog
        // opens.
        if (shareBean.pict_url == null){
            ToastUtils.toast("没有图片可以保存分享")
            return
        }
        // Clears what the previous share left behind, so bitList holds only this share's capture
        // and listUri only its files.
        listUri.clear()
        bitList.clear()
        targets.clear()
        if (share_type == 1) {//有图片  直接
            // The listener is set before show, so rendering starts only after the loading dialog
            // is on screen.
            loadDialog!!.setOnShowListener(object : DialogInterface.OnShowListener{
                override fun onShow(dialog: DialogInterface?) {
                    setShareZao(shareBean.pict_url!!)
                }
            })
            loadDialog!!.show()
        } else {//抓图分享
            loadDialog!!.setOnShowListener(object : DialogInterface.OnShowListener{
                override fun onShow(dialog: DialogInterface?) {
                    setShareView(shareBean.pict_url!!)
                }
            })
                loadDialog!!.show()
        }

    }



    /**
     * Path for share_type 0. It fills the title and the coupon fields from infos, makes the first
     * picture a square 95% of the screen wide, and draws a QR code of share_url at size 800. For
     * example, a MyApp.width of 1080 gives 1026 px per side.
     */
    fun setShareView(pict_url: String) {
        activity!!.runOnUiThread(object : Runnable {
            override fun run() {
                linear.visibility = View.VISIBLE
                // The text fields are filled only while no capture exists; all() empties bitList
                // before it gets here.
                if (bitList.size == 0) {
                    requireView().findViewById<TextView>(R.id.tvPicName2).text ="         ${shareBean.title}"
                    requireView().findViewById<TextView>(R.id.tvPrice2).text ="${infos.coupon_price}"
                    requireView().findViewById<TextView>(R.id.tvQuan2).text ="${infos.coupon_money}"
                    requireView().findViewById<TextView>(R.id.tvOldPrice2).text ="${infos.price}"
                    requireView().findViewById<LinearLayout>(R.id.llAllPic).layoutParams.width =  (MyApp.width*0.95).toInt()

                    requireView().findViewById<ImageView>(R.id.ivFirstPic).layoutParams.width = (MyApp.width*0.95).toInt()
                    requireView().findViewById<ImageView>(R.id.ivFirstPic).layoutParams.height =  requireView().findViewById<ImageView>(R.id.ivFirstPic).layoutParams.width
                    requireView().findViewById<ImageView>(R.id.ivCode2).setImageBitmap(CodeUtils.create2Code(share_url,800))
                }
                Logger.e("SearchThingActivity","goodsDet.pict_url == "+pict_url)
                Picasso.get().load(pict_url).into(object : com.squareup.picasso.Target {
                    // Added to targets when created, so it stays referenced until a callback
                    // fires; all() clears the list at the next share.
                    init { targets.add(this) }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        requireView().findViewById<ImageView>(R.id.ivFirstPic).setImageBitmap(bitmap)

                        // The layout is captured only after the picture is set, so the saved
                        // bitmap includes it; createImg then takes over.
                        bitList.add(viewSaveToImage(requireView().findViewById<LinearLayout>(R.id.llAllPic)))
                        createImg()
                    }

                    // On failure the dialog closes and nothing is shared.
                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                        loadDialog!!.dismiss()
                        ToastUtils.toast("图片加载失败")
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }

                })
            }
        })
    }


    /**
     * Path for share_type 1. It hides linear, sets only the width of the first picture, and
     * encodes Token.shareUrl rather than share_url in the QR code.
     */
    fun setShareZao(pict_url: String) {
        activity!!.runOnUiThread(object : Runnable {
            override fun run() {
                linear.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llAllPic).layoutParams.width =  (MyApp.width*0.95).toInt()
                requireView().findViewById<ImageView>(R.id.ivFirstPic).layoutParams.width = (MyApp.width*0.95).toInt()
                requireView().findViewById<ImageView>(R.id.ivCode2).setImageBitmap(CodeUtils.create2Code(Token.shareUrl,800))
                Picasso.get().load(pict_url).into(object : com.squareup.picasso.Target {
                    init { targets.add(this) }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        requireView().findViewById<ImageView>(R.id.ivFirstPic).setImageBitmap(bitmap)

                        bitList.add(viewSaveToImage(requireView().findViewById<LinearLayout>(R.id.llAllPic)))
                        createImg()
                    }

                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                        loadDialog!!.dismiss()
                        ToastUtils.toast("图片加载失败")
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }

                })
            }
        })
    }

    /**
     * The share text is handed to StringUtils.setCopy on the calling thread, while file writing
     * and dispatch run on a new thread.
     */
    internal fun createImg() {
        val text = shareBean.text
        StringUtils.setCopy(text,activity!!)
        Thread(Runnable {
            // For every option except FRIEND, each captured bitmap is written to a file. The first
            // failure closes the dialog, toasts on the UI thread and ends the thread without
            // sharing.
            if (share_option != Constant.FRIEND) {//去哪一步送分享图片
                for (i in 0 until bitList.size) {
                    Logger.e("vvvvvvv", "dddddd  bitList.size() == " + bitList.size)
                    val uri = getImageUri3(bitList[i])
                    if (uri == null) {
                        loadDialog!!.dismiss()
                        activity!!.runOnUiThread { ToastUtils.toast("创建文件失败!") }
                        return@Runnable
                    }
                    listUri.add(uri)
                }
                // The bitmaps are cleared once converted; listUri keeps the Uris for the share
                // call below.
                bitList.clear()
                loadDialog!!.dismiss()
            }
            when (share_option) {
                Constant.WX -> WXShare.shareImages(activity!!, listUri)
                Constant.QQ -> WXShare.shareImagesQQ(activity!!, listUri)
                Constant.WB -> WXShare.shareImagesWB(activity!!, listUri)
                Constant.KONGJ -> WXShare.shareImagesSys(activity!!, listUri)
                // FRIEND shares bitList directly, which is still full because the branch above was
                // skipped. Its dialog closes just before WeChat opens, and the text is filled in
                // automatically but not posted.
                Constant.FRIEND -> {//朋友圈
                    val options = WXShareMultiImageHelper.Options()
                    options.text = shareBean.text!!
                    options.isAutoFill = true
                    options.isAutoPost = false
                    options.needShowLoading = true
                    //打开微信前关闭加载框
                    options.onPrepareOpenWXListener = {
                        loadDialog!!.dismiss()
                    }
                    WXShareMultiImageHelper.shareToTimeline(activity!!, bitList, options)
                }
            }

        }).start()
    }

    /**
     * Writes the bitmap to a PNG named from the current time in milliseconds and returns a Uri for
     * it, or null when it cannot be written. PNG is lossless, so the quality value 90 has no effect.
     */
    fun getImageUri3(viewBit: Bitmap): Uri? {
        Logger.e("qqqqqqqqqq", " viewSaveToImage3 $viewBit")
        try {
            // An unmounted external storage throws a plain Exception, which the last catch turns
            // into a null return.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                throw Exception("创建文件失败!");
            }

            if (!Constant.IMAGE_DIR.exists()) {
                Constant.IMAGE_DIR.mkdirs();
            }
            // Create a media file name
            mFile = File.createTempFile("${System.currentTimeMillis()}", ".png", Constant.IMAGE_DIR);
            val fos = FileOutputStream(mFile!!);
            viewBit.compress(Bitmap.CompressFormat.PNG, 90, fos);
            // The stream is flushed and closed before any Uri is built, so the file is complete
            // when it is shared.
            fos.flush();
            fos.close();
        } catch (e: FileNotFoundException) {
            e.printStackTrace();
            return null;
        } catch (e: IOException) {
            e.printStackTrace();
            return null;
        } catch (e: Exception) {
            e.printStackTrace();
            return null;
        }
        Logger.e("qqqqqqqqqq", " getImageUri3 Uri " + Uri.fromFile(mFile));
        // From N (24) on, where a file Uri may not leave the app, MediaStore inserts a row for the
        // file's path. Lower levels return a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上版本通过媒体库获取Uri
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.DATA, mFile!!.absolutePath)
            // The new MediaStore row points at the absolute path written above.
            val uri = activity!!.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            Logger.e("qqqqqqqqqq", "getImageUri3 uri ==${uri!!}")
            return uri;
        } else {
            //7.0以下版本直接使用文件Uri
            return Uri.fromFile(mFile);
        }
    }

    /**
     * When the user is logged in but Token.relation_id is empty, it fetches the id; on success it
     * stores it and reloads from page 1. Errors are ignored, so the next resume tries again.
     */
    override fun onResume() {
        super.onResume()
        Logger.e("ssssssss", "onResume == " + Token.relation_id)
        if (SPUtils.isLogin()) {
            if (Token.relation_id == ""){
                cPresenter!!.getRelation( object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        if (bean.code == 200) {
                            Token.relation_id = bean.result.relation_id
                            page = 1
                            shuaxin()
                        }
                    }

                    override fun error() {

                    }

                })
            }

        }
    }

    var share_name = ""
    var share_avatar = ""

    /**
     * Null until the first successful response; listView uses that to build the tabs only once.
     */
    internal var listTab: List<Send4Bean.ResultBean.SourceMaterialBean>? = null

    /**
     * Sent as the first argument to getCircle4; tab clicks set it to the tab index plus one.
     */
    var plateform = 1


    /**
     * Empties both adapters and resets page before requesting, so the page-1 result fills an empty
     * list.
     */
    fun shuaxin(){
        circleAdapter!!.setNull()
        adapter!!.setNull()
        page = 1
        cPresenter!!.getCircle4(plateform, page, listView)
    }

    /**
     * 商品分享
     */
    fun goShare(item: DataBean) {
        // Requires login and a non-empty Token.relation_id. With both, it fetches the share link,
        // keeps it in share_url for setShareView's QR code and moves on to getGoods. Without the
        // id it starts Taobao authorization; the link request's error is ignored.
        Logger.e("ssssssss", "goShare == " + Token.relation_id)
        if (SPUtils.isLogin()) {
            if (Token.relation_id != "" ) {
                shareBean = item
                cPresenter!!.getShareGoods(shareBean.item_id!!, "1", object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        if (bean.code == 200) {
                            share_url = bean.result!!.url!!
                            getGoods(shareBean.item_id!!)
                        }
                    }

                    override fun error() {

                    }

                })
            }else{
                ToastUtils.toast("淘宝商品授权之后才可以分享")
                tbLogin("")
            }
        } else {
            ToastUtils.toast("请先登录")
        }
    }

    /**
     * Logs out of any Alibc session first, and shows the login only after the logout succeeds. A
     * login success moves on to sRelation; a logout failure does nothing.
     */
    fun tbLogin(num_iid:String) {
        //淘宝授权
        AliManage.logOut(activity, object : AlibcLoginCallback {
            override fun onSuccess(p0: Int, p1: String, p2: String) {
                AlibcLogin.getInstance().showLogin(object : AlibcLoginCallback {
                    override fun onSuccess(p0: Int, session: String, topAuthCode: String) {
                        Logger.e("czy", "----淘宝-----onSuccess-----")
                        sRelation(num_iid)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        Logger.e("czy", "----淘宝-----失败-----")
                    }
                })
            }

            override fun onFailure(p0: Int, p1: String) {

            }

        })

    }
    //授权链接
    fun sRelation(num_iid: String) {
        // On code 200 it opens the returned authorization URL in WebRelatiionActivity; otherwise
        // it shows the message and logs out again. Token.relation_id is not set here: onResume
        // fetches it when the fragment resumes with it still empty.
        cPresenter!!.getRelationLink(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.code == 200) {
                    WebRelatiionActivity.openMain(activity!!, "应用授权", bean.result!!.url!!)
                }else{
                    SelfDialog(activity!! ,"1", bean.msg).show()
                    AliManage.logOut(activity!!,object : AlibcLoginCallback {
                        override fun onSuccess(p0: Int, p1: String, p2: String) {

                        }

                        override fun onFailure(p0: Int, p1: String) {

                        }

                    })
                }
            }

            override fun error() {

            }

        })
    }

    /**
     * The drawing-cache settings are applied and then destroyed, but the bitmap itself comes from
     * loadBitmapFromView, which draws into its own canvas.
     */
    fun viewSaveToImage(view:View):Bitmap{
        view.isDrawingCacheEnabled = true
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        view.setDrawingCacheBackgroundColor(Color.WHITE)

        // 把一个View转换成图片
        val cachebmp:Bitmap = loadBitmapFromView(view)

        view.destroyDrawingCache()

        return cachebmp
    }

    /**这样简化一下我们可以直接measure view**/
    fun loadBitmapFromView(v: View):Bitmap {
        // Unspecified specs give the view's natural size, so fixed child sizes such as
        // ivFirstPic's width decide the result. The view must measure non-zero in both directions,
        // since createBitmap rejects a zero width or height.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val h = v.getMeasuredHeight()
        val w = v.getMeasuredWidth()
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // The white fill makes transparent areas come out white in the saved PNG.
        c.drawColor(Color.WHITE)
        // Lays the view out at the origin with the measured size so that draw uses that size,
        // whatever layout it had before.
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }
}
