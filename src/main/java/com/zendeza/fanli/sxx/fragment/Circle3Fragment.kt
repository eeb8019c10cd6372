/*
 * Shows a paged, pull-to-refresh list of shareable product posts and lets the user copy their
 * texts, open a product's details, save its images or share them. onViewCreated builds the row
 * adapter and the presenter, then shuaxin asks for page 1 through cPresenter.getSendList; listView
 * receives each page and either replaces or appends rows. Sharing runs goShare (fetches share_url)
 * → share popup → a listener callback that sets share_option → requestWritePermission → all. With
 * share_type 1, all only saves every image; with share_type 0, setShareView turns one image into a
 * poster and createImg writes the files and hands them to the chosen target. shareBean, bitList,
 * listUri and targets are shared by all of these steps, so shareBean and share_type must be set
 * before all runs.
 */
package com.zendeza.fanli.sxx.fragment

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentValues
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
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.GoodDetailsActivity
import com.zendeza.fanli.sxx.activity.web.WebRelatiionActivity
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.SendBean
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
import com.makeramen.roundedimageview.RoundedImageView
import com.sch.share.WXShareMultiImageHelper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.fragment_circle3.*
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class Circle3Fragment : Fragment(), ShareUrlPopupwindow.OnShareClickListener {
    var cPresenter: CPresenter? = null
    var circleAdapter: BaseQuickAdapter<SendBean.ResultBean, BaseViewHolder>? = null
    var loadDialog: LoadDialog? = null
    var mFile: File? = null
    var shareOption = 0
    var sharePopup: ShareUrlPopupwindow? = null
    /**
     * Selects what all does: 0 (set by the share button) builds a poster and shares, 1 (set by
     * share_friend) only saves the item's images.
     */
    var share_type = 0
    var size = 0
    /**
     * Share target that createImg dispatches on; each popup callback overwrites it before the
     * permission check.
     */
    var share_option = Constant.WX
    var keyword = ""
    /**
     * 1-based page number; listView reads it to decide whether a response replaces the rows (page
     * 1) or is appended.
     */
    var page = 1
    /**
     * Item currently being shared or saved; all, setShareView and createImg all read it, so it
     * must be set before requestWritePermission.
     */
    var shareBean = SendBean.ResultBean()//分享item
    var list = arrayOf("分享二维码海报", "分享图片")
    /**
     * Author avatar and name from the latest list response, drawn on every row; they stay empty
     * until a successful response arrives.
     */
    var share_avatar = ""
    var share_name = ""

    /**
     * Each of the five popup callbacks only records its target and goes through the permission
     * check, which needs API 23 for checkSelfPermission.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun weixin() {
        share_option = Constant.WX
        requestWritePermission()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun qq() {
        share_option = Constant.QQ
        requestWritePermission()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun zone() {
        share_option = Constant.KONGJ
        requestWritePermission()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun pengyou() {
        share_option = Constant.FRIEND
        requestWritePermission()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun wb() {
        share_option = Constant.WB
        requestWritePermission()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_circle3, container, false)
    }

    /**
     * The adapter must exist before it is attached, given a load-more listener and used by
     * shuaxin, since each of those dereferences circleAdapter with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image folder is created up front; getImageUri3 checks for it again before each
        // write.
        if (!Constant.IMAGE_DIR.exists()) {
            Constant.IMAGE_DIR.mkdirs()
        }
        loadDialog = LoadDialog(context)
        // The fragment passes itself as the popup's listener, so a tap in the popup calls weixin,
        // qq, zone, pengyou or wb here.
        sharePopup = ShareUrlPopupwindow(context!!, this, true)
        cPresenter = CPresenter(context!!)
        pullRefreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"))
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {}
        })
        dataAdapter()
        review.layoutManager = LinearLayoutManager(context)
        review.adapter = circleAdapter
        // page is raised before the request, so listView sees a value other than 1 and appends
        // instead of replacing.
        circleAdapter!!.setOnLoadMoreListener {
            page++
            cPresenter!!.getSendList(page, listView)
        }
        shuaxin()
    }

    /**
     * Builds the adapter that binds each SendBean.ResultBean into an item_circle row; every click
     * handler captures the row's own item, so a tap always acts on that post.
     */
    fun dataAdapter() {
        circleAdapter =
            object : BaseQuickAdapter<SendBean.ResultBean, BaseViewHolder>(R.layout.item_circle) {
                @TargetApi(23)
                @RequiresApi(23)
                override fun convert(
                    helper: BaseViewHolder?,
                    item: SendBean.ResultBean?,
                    position: Int
                ) {
                    val all = helper!!.getView<LinearLayout>(R.id.all)
                    // Row width is 95% of the screen width, e.g. 1080 gives 1026.
                    all.layoutParams.width = (MyApp.width * 0.95).toInt()
                    AdapterUtil.setImgB(helper.getView<SimpleDraweeView>(R.id.avatar), share_avatar)
                    item!!.add_time
                    // Escaped break markers become newlines, e.g. "a&lt;br&gt;b" becomes "a" and
                    // "b" on two lines; comment text gets the same treatment.
                    val content = item.copy_content.replace("&lt;br&gt;", "\n")
                    val intro = helper.getTextView(R.id.intro)
                    val comment = item.copy_comment.replace("&lt;br&gt;", "\n")
                    intro.text = content
                    // The converted text is written back into the item, so the clipboard copy made
                    // by createImg also has real newlines, and rebinding the row finds nothing
                    // left to replace.
                    item.copy_content = content
                    helper.setText(R.id.userName, share_name)
                        .setText(
                            R.id.shareNum,
                            item.dummy_click_statistics.toString()
                        )
                        .setText(R.id.adViceTxt, comment)
                        .setOnClickListener(
                            R.id.shareBtn
                        ) { //立即赚钱，分享
                            // Share button: share_type 0 sends all down the poster path; goShare
                            // sets shareBean only once login and relation id checks pass.
                            share_type = 0
                            goShare(item)
                        }
                        .setOnClickListener(
                            R.id.share_money
                        )
                        { GoodDetailsActivity.openMain(mContext, item.item_id, "1", "", "") }
                        .setOnClickListener(
                            R.id.share_friend
                        ) {
                            // share_type 1 loads each image into bitList in all() and saves them. No
                            // poster is built and createImg is not called.
                            share_type = 1
                            shareBean = item
                            requestWritePermission()
                        }
                        .setOnClickListener(
                            R.id.copy_txt
                        ) {
                            StringUtils.setCopy(content, activity)
                        }.setOnClickListener(
                            R.id.copy_tkl
                        ) { //点击复制图标
                            // Copying the link code needs a login and a non-empty relation id; the
                            // fetched zhuanlian is cached on the item, so only the first tap calls
                            // the server and later taps copy straight away.
                            if (SPUtils.isLogin()) {
                                if (!Token.relation_id.equals("", ignoreCase = false)) {
                                    if (item.zhuanlian == null) {
                                        cPresenter!!.getZhuanLian(
                                            item.item_id,
                                            object : BaseView<BaseBean> {
                                                override fun result(bean: BaseBean) {
                                                    if (bean.code == 200) {
                                                        item.zhuanlian = bean.result
                                                        StringUtils.setCopy(
                                                            item.zhuanlian.tkl,
                                                            activity
                                                        )
                                                    }
                                                }

                                                override fun error() {}
                                            })
                                    } else {
                                        StringUtils.setCopy(item.zhuanlian.tkl, activity)
                                    }
                                } else {
                                    // Without a relation id a toast is shown and the Taobao login
                                    // chain in tbLogin starts.
                                    ToastUtils.toast("淘宝商品授权之后才可以复制口令")
                                    tbLogin("")
                                }
                            } else {
                                ToastUtils.toast("请先登录")
                            }
                        }.setOnClickListener(R.id.copy_commit) {
                            StringUtils.setCopy(
                                comment,
                                activity
                            )
                        }
                    // Images: more than one fills a fixed 3-column grid, none hides both views,
                    // and exactly one is shown alone at a third of the screen width.
                    val image = helper.getView<View>(R.id.image)
                    image.visibility = View.VISIBLE
                    val itemMg = helper.getView<RecyclerView>(R.id.itemMg)
                    itemMg.isFocusable = false
                    val share_img = helper.getView<SimpleDraweeView>(R.id.share_img)
                    itemMg.visibility = View.GONE
                    if (item.small_images.size > 1) {
                        itemMg.layoutManager =
                            object : GridLayoutManager(context, 3) {
                                override fun canScrollVertically(): Boolean {
                                    return false
                                }

                                override fun canScrollHorizontally(): Boolean {
                                    return false
                                }
                            }
                        itemMg.adapter = getCalls(item.small_images, 3)
                        itemMg.visibility = View.VISIBLE
                        share_img.visibility = View.GONE
                    } else if (item.small_images.isEmpty()) {
                        share_img.visibility = View.GONE
                    } else {
                        share_img.visibility = View.VISIBLE
                        itemMg.visibility = View.GONE
                        Picasso.get().load(item.small_images[0]).into(object : com.squareup.picasso.Target {
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                share_img.setImageBitmap(bitmap!!)
                                share_img.layoutParams.width = MyApp.width / 3
                                // Height keeps the picture's aspect ratio with integer math, e.g.
                                // screen 1080 and a 600x800 bitmap give 360 * 800 / 600 = 480.
                                share_img.layoutParams.height = MyApp.width / 3 * bitmap.height / bitmap.width
                            }
                        })
                        AdapterUtil.setControllerListener(
                            share_img,
                            item.small_images[0],
                            MyApp.width / 3
                        )
                    }
                    val goods = helper.getView<View>(R.id.goods)
                    goods.visibility = View.VISIBLE
                    AdapterUtil.setImgB(
                        helper.getView<SimpleDraweeView>(R.id.sola_img),
                        item.sola_image
                    )
                    // Prices are shown with a leading yuan sign, e.g. coupon_price 9.9 shows as
                    // ¥9.9.
                    helper.setText(R.id.sola_title, item.title)
                        .setText(R.id.coupon_price, "¥" + item.coupon_price)
                        .setText(R.id.coupon_money, "¥" + item.coupon_money)
                }
            }
    }

    /**
     * Adapter for the small-image grid; num 2 gives square cells of width / 2.5, any other value
     * width / 3.2, e.g. 1080 / 3.2 = 337.5, cut to 337. dataAdapter passes 3.
     */
    fun getCalls(list: List<String>, num: Int): BaseQuickAdapter<String, BaseViewHolder> =
        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img_send, list) {
            override fun convert(helper: BaseViewHolder?, item: String?, position: Int) {
                val userImage = helper!!.getView<RoundedImageView>(R.id.userImage)
                if (num == 2) {
                    userImage.layoutParams.width = (MyApp.width / 2.5).toInt()
                    userImage.layoutParams.height = (MyApp.width / 2.5).toInt()
                } else {
                    userImage.layoutParams.width = (MyApp.width / 3.2).toInt()
                    userImage.layoutParams.height = (MyApp.width / 3.2).toInt()
                }
                Picasso.get().load(item!!).into(userImage)
            }
        }

    /**
     * Shared callback for the first load, refreshes and load-more; every outcome stops the refresh
     * spinner.
     */
    var listView: BaseView<SendBean> =
        object : BaseView<SendBean> {
            override fun result(bean: SendBean) {
                pullRefreshLayout.setRefreshing(false)
                if (bean.code == 200) {
                    share_avatar = bean.result.author.share_avatar
                    share_name = bean.result.author.share_name
                    // page 1 replaces: a reload after the relation id arrives may cross the first load
                    if (page == 1) circleAdapter!!.setNewData(bean.result.result) else circleAdapter!!.addAll(bean.result.result)
                    // More than two rows keeps load-more enabled; two or fewer, a non-200 code or
                    // an error ends it, e.g. a page of 3 rows allows another request.
                    if (bean.result.result.size > 2) {
                        circleAdapter!!.loadMoreComplete()
                    } else {
                        circleAdapter!!.loadMoreEnd()
                    }
                } else {
                    circleAdapter!!.loadMoreEnd()
                }
            }

            override fun error() {
                pullRefreshLayout.setRefreshing(false)
                circleAdapter!!.loadMoreEnd()
            }
        }

    /**
     * Clears the rows and resets page to 1 so the next response replaces the list instead of
     * appending to it.
     */
    fun shuaxin() {
        circleAdapter!!.setNull()
        page = 1
        cPresenter!!.getSendList(page, listView)
    }

    /**
     * If write access is missing, it is requested with code 15 and the answer goes to
     * onRequestPermissionsResult; otherwise all runs at once.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun requestWritePermission() {
        if (activity!!.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 15
            )
        } else {
            all()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only code 15 is handled here; an empty grantResults, as from a cancelled request,
            // counts as a denial and shows a toast.
            15 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                all()
            } else {
                ToastUtils.toast("未获取权限，不能群发图片")
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Stops with a toast when shareBean has no images, since neither path would ever reach its
     * completion count.
     */
    private fun all() {
        if (shareBean.small_images.size == 0) {
            ToastUtils.toast("没有图片可以保存分享")
            return
        }
        // The three lists are cleared so bitmaps, Uris or targets left from an earlier share don't
        // count toward this run's completion check.
        listUri.clear()
        bitList.clear()
        targets.clear()
        if (share_type == 1) {
            // Loading starts from the dialog's show listener, so the dialog is already visible;
            // each call to all replaces the previous listener.
            loadDialog!!.setOnShowListener {
                shareBean.small_images
                    .forEach {
                        Picasso.get().load(it).into(object : Target {
                            // Each target adds itself to targets as it is built, keeping a strong
                            // reference until the load finishes.
                            init { targets.add(this) }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                                loadDialog!!.dismiss()
                                ToastUtils.toast("图片加载失败")
                            }

                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                bitList.add(bitmap!!)
                                Logger.e("SearchThingActivity", "hareBean.small_images.size == " + shareBean.small_images.size)
                                Logger.e("SearchThingActivity", "bitList.size == " + bitList.size)
                                // Failed loads add nothing, so the images are saved only when every
                                // image has loaded.
                                if (bitList.size == shareBean.small_images.size) {
                                    // The files are written off the main thread, as in createImg.
                                    Thread(Runnable {
                                        // all() stops at the first bitmap that fails to save, so
                                        // saved becomes false and the bitmaps after it are not
                                        // written.
                                        val saved = bitList.all { getImageUri3(it) != null }
                                        activity!!.runOnUiThread {
                                            loadDialog!!.dismiss()
                                            ToastUtils.toast(if (saved) "保存成功" else "创建文件失败!")
                                        }
                                    }).start()
                                }
                            }
                        })
                    }
            }
            loadDialog!!.show()
        } else {
            // Poster path: each image URL goes through setShareView, which builds the poster and
            // calls createImg once every image has arrived.
            loadDialog!!.setOnShowListener { shareBean.small_images.forEach { setShareView(it) } }
            loadDialog!!.show()
        }
    }

    /**
     * Runs on the UI thread because it fills and measures views of the fragment layout.
     */
    fun setShareView(pict_url: String) {
        activity!!.runOnUiThread(Runnable {
            // An empty bitList means no poster yet, so the poster layout is filled with the title,
            // prices and a QR code of share_url from goShare, with the main picture made square at
            // 95% of the screen width.
            if (bitList.size == 0) {
                tvPicName2.text = "          ${shareBean.title}"
                tvPrice2.text = "" + shareBean.coupon_price
                tvQuan2.text = "" + shareBean.coupon_money
                tvOldPrice2.text = "" + shareBean.price
                llAllPic.layoutParams.width = (MyApp.width * 0.95).toInt()
                ivFirstPic.layoutParams.width = (MyApp.width * 0.95).toInt()
                ivFirstPic.layoutParams.height = ivFirstPic.layoutParams.width
                ivCode2.setImageBitmap(CodeUtils.create2Code(share_url, 800))
            }
            Logger.e("SearchThingActivity", "goodsDet.pict_url == $pict_url")
            Picasso.get().load(pict_url).into(object : Target {
                init { targets.add(this) }
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    loadDialog!!.dismiss()
                    ToastUtils.toast("图片加载失败")
                }
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    // the first picture is turned into the poster with title, prices and QR code
                    if (bitList.size == 0) {
                        ivFirstPic.setImageBitmap(bitmap)
                        // Whichever load finishes first while bitList is empty becomes the poster,
                        // rendered from llAllPic, and takes the first slot; later loads add their
                        // bitmaps as they are.
                        bitList.add(viewSaveToImage(llAllPic))
                    } else {
                        bitList.add(bitmap!!)
                    }
                    Logger.e("SearchThingActivity", "hareBean.small_images.size == " + shareBean.small_images.size)
                    Logger.e("SearchThingActivity", "bitList.size == " + bitList.size)
                    // Once as many bitmaps as image URLs have arrived, the files are written and
                    // shared.
                    if (bitList.size == shareBean.small_images.size) {
                        createImg()
                    }
                }
            })
        })
    }

    /**
     * Copies the post text to the clipboard, then on a worker thread writes each bitmap to a file
     * for every target except FRIEND, and calls the matching WXShare method with the collected
     * Uris.
     */
    internal fun createImg() {
        StringUtils.setCopy(shareBean.copy_content, activity!!)
        Thread(Runnable {
            if (share_option != Constant.FRIEND) {
                for (i in 0 until bitList.size) {
                    Logger.e("vvvvvvv", "dddddd  bitList.size() == " + bitList.size)
                    val uri = getImageUri3(bitList[i])
                    // The first failed write stops the loop, shows a toast on the UI thread and
                    // shares nothing.
                    if (uri == null) {
                        loadDialog!!.dismiss()
                        activity!!.runOnUiThread { ToastUtils.toast("创建文件失败!") }
                        return@Runnable
                    }
                    listUri.add(uri)
                }
                // bitList is cleared only after the files are written; on the FRIEND path it is
                // kept, because the bitmaps are passed to the helper directly.
                bitList.clear()
                loadDialog!!.dismiss()
            }
            if (share_option == Constant.WX) {
                WXShare.shareImages(activity!!, listUri)
            } else if (share_option == Constant.QQ) {
                WXShare.shareImagesQQ(activity!!, listUri)
            } else if (share_option == Constant.WB) {
                WXShare.shareImagesWB(activity!!, listUri)
            } else if (share_option == Constant.KONGJ) {
                WXShare.shareImagesSys(activity!!, listUri)
            } else if (share_option == Constant.FRIEND) {
                // FRIEND shares bitmaps, not files, to the timeline with the post text filled in
                // but not posted; the dialog closes when the helper is about to open WeChat.
                val options = WXShareMultiImageHelper.Options()
                options.setText(shareBean.copy_content)
                options.isAutoFill = true
                options.isAutoPost = false
                options.isNeedShowLoading = true
                options.setOnPrepareOpenWXListener { loadDialog!!.dismiss() }
                WXShareMultiImageHelper.shareToTimeline(activity!!, bitList, options)
            }
        }).start()
    }

    /**
     * Loaded bitmaps in arrival order; its size compared with the image count tells when all loads
     * are done.
     */
    internal var bitList: ArrayList<Bitmap> = ArrayList()
    /**
     * Uris of written files, passed to the WXShare calls.
     */
    internal var listUri: ArrayList<Uri> = ArrayList()
    // Picasso holds its targets only weakly.
    internal var targets: ArrayList<Target> = ArrayList()

    /**
     * Saves a bitmap as a PNG in IMAGE_DIR and returns a Uri for it, or null when storage is not
     * mounted or the write throws.
     */
    fun getImageUri3(viewBit: Bitmap): Uri? {
        Logger.e("qqqqqqqqqq", " viewSaveToImage3 $viewBit")
        val uri: Uri
        try {
            if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
                // This exception is caught by the general catch below, so an unmounted storage
                // also yields null.
                throw Exception("创建文件失败!")
            }
            if (!Constant.IMAGE_DIR.exists()) {
                Constant.IMAGE_DIR.mkdirs()
            }
            // Names start with the current millisecond; createTempFile keeps them apart.
            mFile = File.createTempFile(System.currentTimeMillis().toString(), ".png", Constant.IMAGE_DIR)
            // mFile is overwritten on every call and later read to build the Uri.
            val fos = FileOutputStream(mFile!!)
            // PNG is lossless, so the quality value 90 is ignored by the compressor.
            viewBit.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        Logger.e("qqqqqqqqqq", " getImageUri3 Uri " + Uri.fromFile(mFile))
        // From SDK 24 the file is registered in MediaStore and a content Uri is returned, since a
        // file Uri may not leave the app there. Below 24 a file Uri is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.DATA, mFile!!.absolutePath)
            uri = activity!!.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            Logger.e("qqqqqqqqqq", "getImageUri3 uri ==$uri")
        } else {
            uri = Uri.fromFile(mFile)
        }
        return uri
    }

    /**
     * When logged in but without a relation id, fetches it on each resume; on success it is stored
     * in Token and the list is reloaded from page 1.
     */
    override fun onResume() {
        super.onResume()
        Logger.e("ssssssss", "onResume == " + Token.relation_id)
        if (SPUtils.isLogin()) {
            if (Token.relation_id.equals("", ignoreCase = false)) {
                cPresenter!!.getRelation(object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        if (bean.code == 200) {
                            Token.relation_id = bean.result.relation_id
                            page = 1
                            shuaxin()
                        }
                    }

                    override fun error() {}
                })
            }
        }
    }

    /**
     * Link from getShareGoods, encoded into the poster's QR code by setShareView.
     */
    var share_url = ""
    /**
     * Shares only with a login and a relation id; shareBean is set, the share link is fetched, and
     * the popup appears only on code 200. Other codes and errors do nothing.
     */
    fun goShare(item: SendBean.ResultBean) {
        Logger.e("ssssssss", "goShare == " + Token.relation_id)
        if (SPUtils.isLogin()) {
            if (!Token.relation_id.equals("", ignoreCase = false)) {
                shareBean = item
                cPresenter!!.getShareGoods(shareBean.item_id, "1", object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        if (bean.code == 200) {
                            share_url = bean.result.url
                            sharePopup!!.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                        }
                    }

                    override fun error() {}
                })
            } else {
                // Without a relation id the user is sent through tbLogin to get one.
                ToastUtils.toast("淘宝商品授权之后才可以分享")
                tbLogin("")
            }
        } else {
            ToastUtils.toast("请先登录")
        }
    }

    /**
     * Logs out of the Taobao session first and, only if that succeeds, shows the login; a
     * successful login goes on to sRelation. A failed logout ends the chain silently. num_iid is
     * only passed through.
     */
    fun tbLogin(num_iid: String) {
        AliManage.logOut(activity, object : AlibcLoginCallback {
            override fun onSuccess(i: Int, s: String, s1: String) {
                AlibcLogin.getInstance().showLogin(object : AlibcLoginCallback {
                    override fun onSuccess(i: Int, s: String, s1: String) {
                        Logger.e("czy", "----淘宝-----onSuccess-----")
                        sRelation(num_iid)
                    }

                    override fun onFailure(i: Int, s: String) {
                        Logger.e("czy", "----淘宝-----失败-----")
                    }
                })
            }

            override fun onFailure(i: Int, s: String) {}
        })
    }

    /**
     * Asks for the authorisation link; code 200 opens it in a web page, other codes show the
     * server message in a SelfDialog and log out of Taobao again.
     */
    fun sRelation(num_iid: String) {
        cPresenter!!.getRelationLink(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.code == 200) {
                    WebRelatiionActivity.openMain(activity!!, "应用授权", bean.result.url)
                } else {
                    SelfDialog(activity!!, "1", bean.msg).show()
                    AliManage.logOut(activity!!, object : AlibcLoginCallback {
                        override fun onSuccess(i: Int, s: String, s1: String) {}
                        override fun onFailure(i: Int, s: String) {}
                    })
                }
            }

            override fun error() {}
        })
    }

    /**
     * Sets the view's drawing-cache options, renders it through loadBitmapFromView and then drops
     * the cache.
     */
    fun viewSaveToImage(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.drawingCacheBackgroundColor = Color.WHITE
        val bitmap = loadBitmapFromView(view)
        view.destroyDrawingCache()
        return bitmap
    }

    /**
     * Measures with UNSPECIFIED so the view takes its own wanted size, then lays it out at the
     * origin and draws it onto a white ARGB_8888 bitmap; e.g. 1026x1500 needs 1026 * 1500 * 4 =
     * 6,156,000 bytes.
     */
    fun loadBitmapFromView(v: View): Bitmap {
        v.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val b = Bitmap.createBitmap(
            v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        c.drawColor(Color.WHITE)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        v.draw(c) // 将 view 画到画布上
        return b
    }
}
