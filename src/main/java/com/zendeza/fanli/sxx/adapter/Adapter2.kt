/*
 * Builds the app's list adapters and supplies small display helpers for relative times,
 * countdowns, struck-through prices and one treasure-draw row. Most factory functions pass a
 * layout id, plus any listener or Activity they receive, to a concrete adapter class and return it
 * as a BaseQuickAdapter for the caller to attach. The listener interfaces declared here are the
 * callbacks those adapters are given. convert fills one SelfGoodsBean row in a BaseViewHolder,
 * choosing which views are visible by a type string and, in the default case, by the bean's status
 * and state. baskDate and initJiS both work in whole seconds.
 */
package com.zendeza.fanli.sxx.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.AreaListBean
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.bean.RecordBean
import com.zendeza.fanli.sxx.bean.ShopBean
import com.zendeza.fanli.sxx.bean.ShopDetBean
import com.zendeza.fanli.sxx.popup.ChongPopupwindow
import com.zendeza.fanli.sxx.self.SelfGoodsBean
import com.zendeza.fanli.sxx.self.SelfOrderActivity
import com.zendeza.fanli.sxx.view.SelfKeFuDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.squareup.picasso.Picasso

object Adapter2 {
    /**
     * Turns a Unix timestamp in seconds, given as a string, into a relative label, and only the
     * largest non-zero unit is used. For example, a timestamp 9000 seconds old gives days 0 and
     * daySeconds 9000, so hours is 2 and the result is "2小时前". A non-numeric string makes toLong
     * throw.
     */
    fun baskDate(time: String): String {
        // The current time is divided by 1000 because the input timestamp is in seconds and
        // currentTimeMillis is in milliseconds.
        val curTime = System.currentTimeMillis() / 1000
        val setTime = time.toLong()
        val sl = curTime - setTime
        val days = sl / (24 * 60 * 60)
        val daySeconds = sl % (24 * 60 * 60)
        val hours = (daySeconds / (60 * 60)).toInt()
        val hourSeconds = daySeconds % (60 * 60)
        val minutes = (hourSeconds / 60).toInt()
        var dateStr = ""
        if (days.toInt() != 0) {
            dateStr = "${days}天前"
        } else if (hours > 0) {
            dateStr = "${hours}小时前"
        } else if (minutes > 0) {
            dateStr = "${minutes}分钟前"
        } else {
            dateStr = "刚刚"
        }
        return dateStr
    }

    fun setTextPaint(view: TextView, value: CharSequence) {
        view.text = value
        // Assigning flags replaces every existing paint flag with strike-through alone, which is
        // why anti-aliasing has to be switched back on afterward.
        view.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        view.paint.isAntiAlias = true
    }

    //附近好物
    fun getNearbyLove(): BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean, BaseViewHolder> {
        return NearbyLoveAdapter(R.layout.item_homelist)
    }

    //热门新品
    fun getHotData(): BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return HotDataAdapter(R.layout.item_hm_hot)
    }

    //获取商铺列表
    fun getShopList(): BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean, BaseViewHolder> {
        return ShopListAdapter(R.layout.item_shop)
    }

    //加载小图的矩形图片
    fun setImagePAuto(image: ImageView, url: String) {
        // Picasso loads the image asynchronously, and the result goes to an ImageTarget wrapping
        // the view rather than straight into the ImageView.
        Picasso.get().load(url).into(ImageTarget(image))
    }

    //我的粉丝列表
    fun getFansList(activity: Activity, cPresenter: CPresenter)
            : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return FansListAdapter(cPresenter,activity,R.layout.item_fans)
    }

    //微信弹窗
    fun dialogWX(context: Activity,name:String,img:String?) {
        SelfKeFuDialog(context,name,img).show()
    }

    //我的粉丝列表
    fun getFans2List(activity: Activity, cPresenter: CPresenter)
            : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return Fans2ListAdapter(cPresenter,activity,R.layout.item_fans2)
    }

    //我的关注列表
    fun getRecyLove(listener: DelDateListener)
            : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return RecyLoveAdapter(listener,R.layout.item_love)
    }
    /**
     * The caller of getRecyLove implements this, and RecyLoveAdapter receives it, so deleting a
     * row passes back both the bean and its adapter position.
     */
    interface DelDateListener{
        fun delLove(bean: RecordBean.ResultBean ,position:Int)
    }

    //产品信息列表
    fun getRecyKit(activity: Activity, option: Int)
            : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return RecyKitAdapter(option, activity, R.layout.item_kit_list)
    }


    //自营购列表
    fun getSelfData(activity: Activity): com.zendeza.fanli.sxx.adapter.BaseQuickAdapter<SelfGoodsBean.ResultBean> {
        return SelfDataAdapter(R.layout.item_selfg)
    }

    //0元购物列表
    fun getFreeData(): com.zendeza.fanli.sxx.adapter.BaseQuickAdapter<HomeCateBean.ResultBean> {
        return FreeDataAdapter(R.layout.item_free1)
    }

    //0元购物列表  123
    fun getNameData(type: String): BaseQuickAdapter<SelfGoodsBean.ResultBean, BaseViewHolder> {
        return NameDataAdapter(type, R.layout.item_selfg)
    }

    /**
     * Binds one goods row; context is used for click handling, avatar ImageViews and opening
     * SelfOrderActivity.
     */
    fun convert(context: Context, viewHolder: BaseViewHolder, hotBean: SelfGoodsBean.ResultBean, type: String,) {
        AdapterUtil.setImgB(viewHolder.getView<SimpleDraweeView>(R.id.itemImg), hotBean.pict_url)
        viewHolder.setTextView(R.id.title, "  " + hotBean.title)
            .setText(R.id.baoLv, "需" + hotBean.peoples_all + "人次")
            .setText(R.id.progress_tv, "${(((hotBean.peoples_now!!.toDouble() / hotBean.peoples_all!!.toDouble()) * 100 * 100).toInt() / 100.0)}%")
            .setText(R.id.people, "${hotBean.peoples_now}人正在参与夺宝")
            .setTextPaint(R.id.price, "¥" + hotBean.price)
            .setText(R.id.coupon, "${hotBean.trea_coupon}张券夺宝券")
            .setOnClickListener(R.id.all, View.OnClickListener {
                // A new CPresenter is built on every tap and asks for the goods detail by id, so
                // id must be non-null when the row is tapped.
                val cPresenter = CPresenter(context)
                cPresenter.getSelfGoodsDet(hotBean.id!!)
            })
        val progressBar = viewHolder.getView<ProgressBar>(R.id.pb2)
        // The progress bar parses the same counts with toInt, so it needs integer strings, while
        // the percentage label above accepts decimals.
        progressBar.max = hotBean.peoples_all!!.toInt()
        progressBar.progress = hotBean.peoples_now!!.toInt()
        // det and ll5 are hidden, and det's click handler dropped, first because recycled holders
        // keep what was set for a previous row; only the branches below turn them back on.
        viewHolder.getView<View>(R.id.det).visibility = View.GONE
        viewHolder.getView<View>(R.id.det).setOnClickListener(null)
        viewHolder.getView<View>(R.id.det).isClickable = false
        viewHolder.getView<View>(R.id.ll5).visibility = View.GONE
        // type "1" shows the end time and participant avatars, while "2" and "3" show the draw
        // time. Any other value falls to the status switch below.
        when (type) {
            "1" -> {
                viewHolder.getView<View>(R.id.state1).visibility = View.VISIBLE
                viewHolder.getView<View>(R.id.state2).visibility = View.GONE
                viewHolder.setText(R.id.time, "结束时间：${hotBean.end_time}")
                //参与头像list
                val imgList = viewHolder.getView<LinearLayout>(R.id.imgll)
                // Old avatars are removed first because a recycled holder would otherwise keep the
                // previous row's images.
                imgList.removeAllViews()
                hotBean.avatar?.let {
                    it.forEach { url ->
                        val img = ImageView(context)
                        // Null or empty URLs still add a blank ImageView, so the row holds one
                        // view per avatar entry.
                        if (url != null && !url.equals("")) {
                            // Each avatar is scaled to 50 by 50 pixels by Picasso before it is set
                            // on the view.
                            Picasso.get().load(url).resize(50,50).into(img)
                        }
                        imgList.addView(img)
                    }
                }
            }
            "2" -> {
                viewHolder.setText(R.id.time, "开奖时间：${hotBean.start_time}")
                viewHolder.getView<View>(R.id.det).visibility = View.VISIBLE
                viewHolder.getView<View>(R.id.state1).visibility = View.GONE
                viewHolder.getView<View>(R.id.state2).visibility = View.VISIBLE
                viewHolder.setText(R.id.state, hotBean.nick_name)
                    .setText(R.id.mycode, hotBean.ex_code)
            }
            "3" -> {
                viewHolder.setText(R.id.time, "开奖时间：${hotBean.start_time}")
                viewHolder.getView<View>(R.id.det).visibility = View.VISIBLE
                viewHolder.getView<View>(R.id.state).visibility = View.GONE
            }
            else -> {
                viewHolder.getView<View>(R.id.det).visibility = View.VISIBLE
                // Status "0" is in progress and "1" is awaiting the draw. For "2", the bean's
                // state text decides det's label and action. Any other status leaves only det
                // visible, with its click handler cleared above.
                when (hotBean.status) {
                    "0" -> {//进行中
                        viewHolder.setText(R.id.time, "结束时间：${hotBean.end_time}")
                        viewHolder.getView<View>(R.id.state4).visibility = View.VISIBLE
                        viewHolder.setText(R.id.mycode, hotBean.ex_code)
                        viewHolder.setText(R.id.det, "夺宝中")
                    }
                    "1" -> {
                        viewHolder.setText(R.id.time, "开奖时间：${hotBean.start_time}")
                        viewHolder.getView<View>(R.id.state4).visibility = View.VISIBLE
                        viewHolder.setText(R.id.mycode, hotBean.ex_code)
                        viewHolder.setText(R.id.det, "即将开奖")
                    }
                    "2" -> {
                        viewHolder.setText(R.id.time, "开奖时间：${hotBean.start_time}")
                        viewHolder.getView<View>(R.id.state4).visibility = View.VISIBLE
                        viewHolder.setText(R.id.mycode, hotBean.ex_code)
                            .setText(R.id.det, hotBean.state)
                            .setText(R.id.tv, "中奖码")
                        // Only the "已中奖" state turns det into a button that opens
                        // SelfOrderActivity with this bean. "已领取" and "已发货" attach empty
                        // listeners, which keep det clickable without any action. Any other state
                        // shows the raw state text and has no listener.
                        if (hotBean.state.equals("已中奖")){
                            viewHolder.setText(R.id.det, "领取商品")
                                .setOnClickListener(R.id.det, View.OnClickListener {
                                    //跳转
                                    SelfOrderActivity.openMain(context, hotBean)
                                })
                        }else if(hotBean.state.equals("已领取")){
                            viewHolder.setText(R.id.det, "已领取").setText(R.id.tv,"已中奖")
                                .setOnClickListener(R.id.det, View.OnClickListener {
                                })
                        }else if(hotBean.state.equals("已发货")){
                            // The courier block ll5 is shown only for shipped prizes, filled with
                            // the courier name and tracking number.
                            viewHolder.getView<View>(R.id.ll5).visibility = View.VISIBLE
                            viewHolder.setText(R.id.det, "已发货").setText(R.id.tv,"中奖码")
                                .setText(R.id.kdName,hotBean.express_name)
                                .setText(R.id.kdNum,hotBean.courier_number)
                                .setOnClickListener(R.id.det, View.OnClickListener {
                                })
                        }

                    }
                }
            }
        }
    }

    //地址列表
    fun getAreaList(
        activity: Activity,
        listener: AddressListener
    ): BaseQuickAdapter<AreaListBean.ResultBean, BaseViewHolder> {
        return AreaListAdapter(listener,activity, R.layout.item_address)
    }
    /**
     * AreaListAdapter receives this together with the Activity and passes the chosen address bean
     * back through selAddress.
     */
    interface AddressListener{
        fun selAddress(bean:AreaListBean.ResultBean)
    }


    /**
     * getShopGv and getShopGv2 share the home_menu_type2 layout but bind it through different
     * adapter classes.
     */
    fun getShopGv(): BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder> {
        return ShopGvAdapter(R.layout.home_menu_type2)
    }
    fun getShopGv2(): BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder> {
        return ShopGv2Adapter(R.layout.home_menu_type2)
    }

    /**
     * The pay listener may be null and is passed on unchanged, and moneyListener is handed to
     * JFOrderAdapter so it can report an amount through SelMoneyListener.
     */
    fun getJFOrder(activity: Activity, listener: ChongPopupwindow.OnPayClickListener?, moneyListener: SelMoneyListener):
            BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return JFOrderAdapter(listener,moneyListener,activity, R.layout.item_jforder)
    }

    fun getJF2Order()
            : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return JF2OrderAdapter(R.layout.item_jforder)
    }
    /**
     * Carries the selected amount back as a string, with no parsing done here.
     */
    interface SelMoneyListener{
        fun money(money:String)
    }

    fun getStoreOrder(activity: Activity, listener: ChongPopupwindow.OnPayClickListener?)
            : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return StoreOrderAdapter(listener,activity, R.layout.item_jforder)
    }

    //我的抢购列表
    fun getFreeOrder(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return FreeOrderAdapter(R.layout.item_free_order)
    }

    //时间换算
    fun initJiS(times:Long):String{
        if (times<0)
            return "00:00:00"

        var dateString = "00:00:00"
        try {
            val hours = times%(60*60*24) /(60*60)
            val minutes = (times%(60*60*24) %(60*60)) /60
            val second = (times%(60*60*24) %(60*60)) %60

            // The placeholder is cleared, then each unit is appended with a leading zero when it
            // is below 10, so every field is at least two digits.
            dateString = ""
            dateString = if (hours>=10) dateString +"$hours:" else "${dateString}0$hours:"
            dateString = if (minutes>=10) dateString +"$minutes:" else "${dateString}0$minutes:"
            dateString = if (second>=10) dateString +"$second" else "${dateString}0$second"
        } catch (e: Exception) {
        }
        return dateString
    }
}
