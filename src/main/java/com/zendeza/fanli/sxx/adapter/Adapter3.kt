/*
 * Builds BaseQuickAdapter instances for the shop's lists: category tabs and grids, home store
 * goods, brand rows with nested product strips, subjects, hot and brand goods, and limited-time
 * slots and goods. It also holds a price-string formatter and onDataOnClick, which routes a home
 * banner entry to a screen. Each factory returns a new adapter whose convert binds one bean to one
 * row and wires its click, mostly to GoodDetailsActivity.openMain. Selection lives in each bean's
 * isSel flag, not in the adapter, so redraws read it back from the data. getBrand builds a
 * getBrandItem adapter for every row and, for brands with no items, fetches them through the
 * passed CPresenter.
 */
package com.zendeza.fanli.sxx.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.fanli.bjth.model.LimitGoodBean
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.BrandActivity
import com.zendeza.fanli.sxx.activity.FragmentActivity
import com.zendeza.fanli.sxx.activity.GoodDetailsActivity
import com.zendeza.fanli.sxx.activity.GoodsListActivity
import com.zendeza.fanli.sxx.activity.HotActivity
import com.zendeza.fanli.sxx.activity.LimitActivity
import com.zendeza.fanli.sxx.activity.SearchResultActivity
import com.zendeza.fanli.sxx.activity.WebActivity
import com.zendeza.fanli.sxx.activity.WebGoodsActivity
import com.zendeza.fanli.sxx.activity.WebShopActivity
import com.zendeza.fanli.sxx.activity.store.Login2Activity
import com.zendeza.fanli.sxx.activity.web.KDWebActivity
import com.zendeza.fanli.sxx.activity.web.WebPDDActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BrandDataBean
import com.zendeza.fanli.sxx.bean.BrandItemsBean
import com.zendeza.fanli.sxx.bean.BrandcatBean
import com.zendeza.fanli.sxx.bean.Cate2Bean
import com.zendeza.fanli.sxx.bean.HomeTJBean
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.zendeza.fanli.sxx.bean.LimitHomeBean
import com.zendeza.fanli.sxx.bean.SpeakBean
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.DateUtils
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.NoLinearManager
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.StringUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import java.math.BigDecimal

object Adapter3 {

    /**
     * Single-select category list. On a click the listener gets the position before the flags
     * change, so it still sees the old selection. Every flag is then cleared, this item is set,
     * and the whole list redraws. A click on the row that is already selected still calls the
     * listener.
     */
    fun getCateL(listener: CateClickeListener): BaseQuickAdapter<Cate2Bean.DataBean.ListBean, BaseViewHolder> =
        object :
            BaseQuickAdapter<Cate2Bean.DataBean.ListBean, BaseViewHolder>(R.layout.item_cate_l) {
            override fun convert(helper: BaseViewHolder?, item: Cate2Bean.DataBean.ListBean?, position: Int) {
                helper!!.setText(R.id.txt, item!!.name)
                    .setSelected(R.id.all, item.isSel)
                    .setOnClickListener(R.id.all, {
                        listener.onClicke(position)
                        // data is the adapter's own list, so after any click exactly one row holds
                        // isSel.
                        data.forEach { it.isSel = false }
                        item.isSel = true
                        notifyDataSetChanged()
                    })

                // Both branches must set the typeface because row views are recycled; without the
                // else, a reused view would stay bold.
                if (item.isSel) {
                    helper.getView<TextView>(R.id.txt).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    helper.getView<TextView>(R.id.txt).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }

    fun getHomeStoreData(): BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> =
        object : BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.item_home_store_goods) {
            override fun convert(helper: BaseViewHolder?, item: HomeTypeListBean.ResultBean?, position: Int) {
                // The cell and its image are sized from MyApp.width on every bind. With a width of
                // 1080 the cell is 270 wide and the picture is 270 by 270.
                helper!!.getView<View>(R.id.all).layoutParams.width = MyApp.width.div(4)
                helper.getView<SimpleDraweeView>(R.id.sdvPic).layoutParams.width = MyApp.width.div(4)
                helper.getView<SimpleDraweeView>(R.id.sdvPic).layoutParams.height = MyApp.width.div(4)

                // This is a plain string comparison, so only the exact text "0" hides the coupon;
                // "0.00" would still show. INVISIBLE keeps the label's space, so rows stay
                // aligned.
                if (item!!.coupon_amount.equals("0")) {
                    helper.getView<View>(R.id.coupun).visibility = View.INVISIBLE
                } else {
                    helper.getView<View>(R.id.coupun).visibility = View.VISIBLE
                }
                AdapterUtil.setImgB(helper.getView<SimpleDraweeView>(R.id.sdvPic), item.pict_url)

                helper.setText(R.id.title, item.title)
                    .setText(R.id.coupun, item.coupon_amount + "元券")
                    .setText(R.id.price2, "券后价:¥" + item.zk_final_price)
                // num_iid, goods_type, fanli_money and upgrade_money are passed through unchanged
                // to the detail screen.
                helper.getView<View>(R.id.all).setOnClickListener { GoodDetailsActivity.openMain(mContext, item.num_iid, item.goods_type, item.fanli_money, item.upgrade_money) }
            }
        }

    fun getCateItem2(activity: Context, list: List<Cate2Bean.DataBean.ListBean.ChildBean>, listener: Cate2Listener): BaseQuickAdapter<Cate2Bean.DataBean.ListBean.ChildBean, BaseViewHolder> =
        object :
            BaseQuickAdapter<Cate2Bean.DataBean.ListBean.ChildBean, BaseViewHolder>(R.layout.item_grid_cate, list) {
            // The list given to the factory is the adapter's data, and the click reports only the
            // position back to the Cate2Listener.
            override fun convert(viewHolder: BaseViewHolder?, item: Cate2Bean.DataBean.ListBean.ChildBean?, position: Int) {
                // The image is forced square, 75 by 75 converted through StringUtils.dip2px,
                // whatever size the layout declares.
                viewHolder!!.getView<SimpleDraweeView>(R.id.img).layoutParams.width = StringUtils.dip2px(75.0f, mContext)
                viewHolder.getView<SimpleDraweeView>(R.id.img).layoutParams.height = StringUtils.dip2px(75.0f, mContext)
                AdapterUtil.setImgB(viewHolder.getView<SimpleDraweeView>(R.id.img), item!!.image_id)

                viewHolder.setTextView(R.id.txt, item.name).setOnClickListener(R.id.all) { listener.onClick(position) }
            }
        }

    fun getBrand(cPresenter: CPresenter): BaseQuickAdapter<BrandcatBean.ResultBean, BaseViewHolder> = object :
        BaseQuickAdapter<BrandcatBean.ResultBean, BaseViewHolder>(R.layout.item_brand) {
        // Each brand row holds a horizontal nested RecyclerView, which gets a new getBrandItem
        // adapter on every bind. That is why the reference comparison in the callback below can
        // tell whether the row has been rebound.
        override fun convert(viewHolder: BaseViewHolder?, item: BrandcatBean.ResultBean?, position: Int) {
            AdapterUtil.setControllerListener(viewHolder!!.getView<SimpleDraweeView>(R.id.headPic), item!!.brand_logo, 200)

            val rv = viewHolder.getView<RecyclerView>(R.id.rv)
            // Focus is turned off on the nested list so it does not take focus from the outer
            // list.
            rv.isFocusable = false
            rv.layoutManager = NoLinearManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            // The first bind copies item into items. After that, items is what is shown and what
            // the network result replaces.
            if (item.items == null) {
                item.items = item.item
            }
            rv.adapter = getBrandItem(item.items)
            // An empty strip asks the presenter for that brand's goods. error() does nothing and a
            // non-200 code is ignored, so the row stays empty and the next bind sends the request
            // again.
            if (item.items.size == 0) {
                // asked holds the adapter set just above so the callback can check it by reference
                // later.
                val asked = rv.adapter
                cPresenter.getBrandData2(item.brand_id, object : BaseView<BrandDataBean> {
                    override fun result(bean: BrandDataBean) {
                        if (bean.code == 200) {
                            // The result is stored on the bean, so a later rebind shows it without
                            // another request. A row bound again since (maybe to another brand)
                            // keeps its list.
                            item.items = bean.result.items
                            if (rv.adapter === asked) rv.adapter = getBrandItem(item.items)
                        }
                    }

                    override fun error() {
                    }
                })
            }

            // The "more" button opens BrandActivity with the same brand_id that the data request
            // used.
            viewHolder.setText(R.id.shopNAme, item.tb_brand_name)
                .setOnClickListener(R.id.more) { BrandActivity.openMain(mContext, item.brand_id) }
        }
    }

    fun getSubject(activity: Activity): BaseQuickAdapter<BrandcatBean.ResultBean, BaseViewHolder> =
        object : BaseQuickAdapter<BrandcatBean.ResultBean, BaseViewHolder>(R.layout.item_subject) {
            override fun convert(viewHolder: BaseViewHolder?, item: BrandcatBean.ResultBean?, position: Int) {
                // The cover is loaded at 90% of MyApp.width, truncated. A width of 1080 gives 972.
                AdapterUtil.setControllerListener(viewHolder!!.getView<SimpleDraweeView>(R.id.face), item!!.app_image, (MyApp.width * 0.9).toInt())

                viewHolder.setText(R.id.title, item.name)
                    .setText(R.id.content, item.content).setOnClickListener(R.id.all) {
                        activity.startActivity(Intent(activity, SearchResultActivity::class.java)
                            .putExtra("url", Constant.HTTP + "/index/SpendMoney/hdkcategoods/leixing/6/cate_id/" + item.id)
                            .putExtra("keyword", item.name)
                            .putExtra("goods_type", "1"))
                    }
            }
        }

    fun getBrandItem(list: List<BrandItemsBean>): BaseQuickAdapter<BrandItemsBean, BaseViewHolder> = object :
        BaseQuickAdapter<BrandItemsBean, BaseViewHolder>(R.layout.item_brand_goods, list) {
        override fun convert(viewHolder: BaseViewHolder?, item: BrandItemsBean?, position: Int) {
            // The cell is MyApp.width / 3.3 wide and the image is MyApp.width / 3.7 square, both
            // truncated by toInt. For 1080 that gives 327 and 291, leaving a margin around the
            // picture.
            viewHolder!!.getView<LinearLayout>(R.id.all).layoutParams.width = (MyApp.width / 3.3).toInt()
            viewHolder.getView<SimpleDraweeView>(R.id.face).layoutParams.width = (MyApp.width / 3.7).toInt()
            viewHolder.getView<SimpleDraweeView>(R.id.face).layoutParams.height = (MyApp.width / 3.7).toInt()

            AdapterUtil.setImgB(viewHolder.getView<SimpleDraweeView>(R.id.face), item!!.pict_url)
            viewHolder.setText(R.id.title, item.title)
                .setText(R.id.price2, "¥" + item.coupon_price)
                .setText(R.id.coupon, "¥" + item.coupon_money)
                .setTextPaint(R.id.price1, "¥" + item.price)
                .setOnClickListener(R.id.all) { GoodDetailsActivity.openMain(mContext, item.item_id, item.user_type, item.fanli_money, item.upgrade_money) }
        }
    }

    fun getSpeakItem(list: List<SpeakBean.DataBean.ItemsBean>): BaseQuickAdapter<SpeakBean.DataBean.ItemsBean, BaseViewHolder> = object :
        BaseQuickAdapter<SpeakBean.DataBean.ItemsBean, BaseViewHolder>(R.layout.item_brand_data, list) {
        override fun convert(viewHolder: BaseViewHolder?, item: SpeakBean.DataBean.ItemsBean?, position: Int) {
            AdapterUtil.setImgB(viewHolder!!.getView<SimpleDraweeView>(R.id.pic), item!!.pict_url)
            viewHolder.setText(R.id.title, item.title)
                .setText(R.id.price2, "¥" + (BigDecimal(item.price).subtract(BigDecimal(item.coupon_money)).toString()))
                .setTextPaint(R.id.price1, "¥" + item.price)

                .setText(R.id.coupon, "券 ¥" + item.coupon_money)
                .setText(R.id.saleNum, "已售" + item.month_sales + "件")
                .setText(R.id.fanli, "预估佣金" + item.fanli_money + "元")
                .setOnClickListener(R.id.all) { GoodDetailsActivity.openMain(mContext, item.item_id, "1", item.fanli_money, item.upgrade_money) }
        }
    }

    fun getHotData(): BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> =
        object : BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.item_brand_data) {
            // Uses the same layout as getSpeakItem, but coupon_price comes ready-made from the
            // bean instead of being computed.
            override fun convert(viewHolder: BaseViewHolder?, item: HomeTypeListBean.ResultBean?, position: Int) {
                AdapterUtil.setImgB(viewHolder!!.getView<SimpleDraweeView>(R.id.pic), item!!.pict_url)
                viewHolder.setText(R.id.title, item.title)
                    .setText(R.id.price2, "¥" + item.coupon_price)
                    .setText(R.id.coupon, "券 ¥" + item.coupon_money)
                    .setTextPaint(R.id.price1, "¥" + item.price)
                    .setText(R.id.saleNum, "已售" + item.month_sales + "件")
                    .setText(R.id.fanli, "预估佣金" + item.fanli_money + "元")

                    .setOnClickListener(R.id.all) { GoodDetailsActivity.openMain(mContext, item.item_id, item.user_type, item.fanli_money, item.upgrade_money) }
            }
        }

    fun getBrandData(): BaseQuickAdapter<BrandItemsBean, BaseViewHolder> = object :
        BaseQuickAdapter<BrandItemsBean, BaseViewHolder>(R.layout.item_brand_data) {
        // The same binding as getHotData, applied to BrandItemsBean.
        override fun convert(viewHolder: BaseViewHolder?, item: BrandItemsBean?, position: Int) {
            AdapterUtil.setImgB(viewHolder!!.getView<SimpleDraweeView>(R.id.pic), item!!.pict_url)
            viewHolder.setText(R.id.title, item.title)
                .setText(R.id.price2, "¥" + item.coupon_price)
                .setTextPaint(R.id.price1, "¥" + item.price)

                .setText(R.id.coupon, "券 ¥" + item.coupon_money)
                .setText(R.id.saleNum, "已售" + item.month_sales + "件")
                .setText(R.id.fanli, "预估佣金" + item.fanli_money + "元")
                .setOnClickListener(R.id.all) { GoodDetailsActivity.openMain(mContext, item.item_id, item.user_type, item.fanli_money, item.upgrade_money) }
        }
    }

    fun getHomeLimitTime(list: List<LimitHomeBean.DataBeanX>, listener: Cate2Listener): BaseQuickAdapter<LimitHomeBean.DataBeanX, BaseViewHolder> = object :
        BaseQuickAdapter<LimitHomeBean.DataBeanX, BaseViewHolder>(R.layout.item_home_limit, list) {
        // Time-slot tabs. tv1 is visible only on the selected slot, and INVISIBLE keeps the tabs
        // the same width.
        override fun convert(helper: BaseViewHolder?, item: LimitHomeBean.DataBeanX?, position: Int) {
            if (item!!.isSel) {
                helper!!.getView<View>(R.id.tv1).visibility = View.VISIBLE
            } else {
                helper!!.getView<View>(R.id.tv1).visibility = View.INVISIBLE
            }
            helper.setText(R.id.time, item.time).setSelected(R.id.all, item.isSel).setText(R.id.state, item.info).setOnClickListener(R.id.all, {
                // A click on the slot that is already selected is ignored, so the listener fires
                // only when the slot really changes. It gets the position before the flags are
                // cleared and reset.
                if (!item.isSel) {
                    listener.onClick(position)
                    data.forEach { it.isSel = false }
                    item.isSel = true
                    notifyDataSetChanged()
                }

            })
        }
    }

    fun getHomeLimitGoods(list: List<LimitHomeBean.DataBeanX.DataBean>): BaseQuickAdapter<LimitHomeBean.DataBeanX.DataBean, BaseViewHolder> = object :
        BaseQuickAdapter<LimitHomeBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_home_limit_goods, list) {
        // Uses the same sizing as getBrandItem. Every cell opens LimitActivity and passes nothing
        // about which item was tapped.
        override fun convert(viewHolder: BaseViewHolder?, item: LimitHomeBean.DataBeanX.DataBean?, position: Int) {
            viewHolder!!.getView<LinearLayout>(R.id.all).layoutParams.width = (MyApp.width / 3.3).toInt()
            viewHolder.getView<SimpleDraweeView>(R.id.face).layoutParams.width = (MyApp.width / 3.7).toInt()
            viewHolder.getView<SimpleDraweeView>(R.id.face).layoutParams.height = (MyApp.width / 3.7).toInt()

            AdapterUtil.setImgB(viewHolder.getView<SimpleDraweeView>(R.id.face), item!!.outIcon)
            viewHolder.setText(R.id.title, item.name)
                .setText(R.id.price2, "¥" + item.discountPrice)
                .setTextPaint(R.id.price1, "¥" + item.price)
                .setOnClickListener(R.id.all, { mContext.startActivity(Intent(mContext, LimitActivity::class.java)) })
        }
    }

    /**
     * Pads or cuts a price string to two decimals. i is the first dot, and str.length - i counts
     * the dot plus the digits after it. "12.5" gives 2, which becomes "12.50". "12.345" gives 4,
     * which becomes "12.34", cut off and not rounded. "12.34" gives 3 and is returned unchanged.
     * "12" has no dot and becomes "12.00". "12." gives 1 and gets only one zero, becoming "12.0".
     */
    fun moneyFormat(str: String): String {
        val i: Int = str.indexOf(".")
        return if (i != -1) {
            if (str.length - i <= 2) {
                str + "0"
            } else {
                if (str.length - i > 3) {
                    str.substring(0, i + 3)
                } else {
                    str
                }
            }
        } else {
            str + ".00"
        }
    }

    fun getSpendData(activity: Activity, state: String): BaseQuickAdapter<LimitGoodBean.ResultBean, BaseViewHolder> = object :
        BaseQuickAdapter<LimitGoodBean.ResultBean, BaseViewHolder>(R.layout.item_limit_goods) {
        // Limited-sale goods. The go button compares state, read as a number of seconds, with the
        // current time in seconds. If state is still in the future it shows a "time not reached,
        // please wait" toast; otherwise it opens the detail screen.
        override fun convert(viewHolder: BaseViewHolder?, hotBean: LimitGoodBean.ResultBean?, position: Int) {
            AdapterUtil.setImgB(viewHolder!!.getView<SimpleDraweeView>(R.id.face), hotBean!!.outIcon)
            viewHolder.setTextView(R.id.title, hotBean.name)
                .setTextView(R.id.house, hotBean.sellerName)
                .setText(R.id.saleNum, hotBean.sellNum)
                .setText(R.id.price, hotBean.discountPrice)
            viewHolder.setTextView(R.id.quan, "券 ¥ ${hotBean.couponAmount}")
                .setOnClickListener(R.id.go, {
                    Logger.e("sssss", "sss")
                    val time1 = DateUtils.toTimestampSeconds(hotBean.couponStartDate)
                    Logger.e("sssss", "time1 == ${time1!!}")
                    val time2 = System.currentTimeMillis() / 1000
                    Logger.e("sssss", "time2 == $time2")
                    if (state.toLong() > System.currentTimeMillis() / 1000) {
                        ToastUtils.toast("时间未到，请等待")
                    } else {
                        // mineCommision is passed in both money slots. user_type is read when the
                        // button is clicked, so it has the value that the tmall branch below set
                        // during binding.
                        GoodDetailsActivity.openMain(mContext, hotBean.itemId, hotBean.user_type, hotBean.mineCommision, hotBean.mineCommision)
                    }
                })

            // tmall "1" shows the first icon and sets user_type to "0"; tmall "0" shows the second
            // and sets it to "1". Any other value changes neither the icon nor user_type.
            when (hotBean.tmall) {
                "1" -> {
                    viewHolder.setImageResource(R.id.type, R.mipmap.icon_tm2)
                    hotBean.user_type = "0"
                }
                "0" -> {
                    viewHolder.setImageResource(R.id.type, R.mipmap.tb21)
                    hotBean.user_type = "1"
                }
            }
        }
    }

    /**
     * Position callback shared by getCateItem2 and getHomeLimitTime.
     */
    interface Cate2Listener {
        fun onClick(position: Int)
    }

    /**
     * Routes a home entry in this order. First a url of exactly "#" gives a "stay tuned" toast.
     * Next come keywords in content, then type. Content is checked before type, so a matching
     * keyword wins over any type. A type other than "0", "1", "2" or "3" does nothing.
     */
    fun onDataOnClick(activity: Activity, result: HomeTJBean.ResultBean) {
        Logger.e("ddddd", "onDataOnClick" + Gson().toJson(result))

        // The literal is the receiver, so the check returns false rather than throwing when url is
        // null.
        if ("#".equals(result.url)) {
            ToastUtils.toast(activity, "敬请期待")
            return
        }

        when {
            // indexOf != -1 is a substring test. The branches run in order and each returns, so
            // only the first match acts.
            result.content.indexOf("实时爆款") != -1 -> {
                HotActivity.openMain(activity, result.slide_name)
                return
            }
            // Without a login this branch only shows a "please log in first" toast. Unlike type
            // "3", it does not open the login screen.
            result.content.indexOf("快电") != -1 -> {
                if (SPUtils.isLogin()) {
                    KDWebActivity.openMain(activity, result.slide_name, result.url)
                } else {
                    ToastUtils.toast("请先登录")
                }

                return
            }
        }
        when (result.type) {
            "0", "2" -> {
                when {
                    // "brand" is tested before "subject", so a URL containing both opens
                    // FragmentActivity in mode 1.
                    result.url.indexOf("brand") != -1 -> {
                        FragmentActivity.openMain(activity, result.slide_name, result.url, 1)
                    }
                    result.url.indexOf("subject") != -1 -> {
                        FragmentActivity.openMain(activity, result.slide_name, result.url, 2)
                    }
                    else -> {
                        activity.startActivity(
                            Intent(activity, GoodsListActivity::class.java)
                                .putExtra("url", result.url)
                                .putExtra("keyword", result.slide_name)
                                .putExtra("goods_type", "1")
                        )
                    }
                }
            }
            "1" -> {
                // Web entries go to a screen chosen by a substring of the URL, and WebShopActivity
                // is the fallback. The "youzhan" page also needs a login.
                when {
                    result.url.indexOf("thematic") != -1 -> {
                        WebGoodsActivity.openMain(activity, result.slide_name, result.url)
                    }
                    result.url.indexOf("youzhan") != -1 -> {
                        if (SPUtils.isLogin()) {
                            WebActivity.openMain(activity, result.slide_name, result.url)
                        } else {
                            ToastUtils.toast("请先登录")
                        }
                    }
                    result.url.indexOf("mobile.yangkeduo.com") != -1 -> {
                        WebPDDActivity.openMain(activity, result.slide_name, result.url)
                    }
                    else -> {
                        WebShopActivity.openMain(activity, result.slide_name, result.url)
                    }
                }
            }
            "3" -> {
                // For type "3", url holds a class name relative to the package. For example, a url
                // of "a.B" starts <packageName>.a.B. A name that cannot be loaded is caught as
                // ClassNotFoundException and shows the "stay tuned" toast. A user who is not
                // logged in is sent to Login2Activity instead.
                if (SPUtils.isLogin()) {
                    try {
                        Logger.e("ddddd", "cccccc" + activity.packageName + "." + result.url)

                        if (result.url.indexOf("StoreWebActivity") != -1) {
                            if (SPUtils.isLogin()) {
                                activity.startActivity(
                                    Intent(activity, Class.forName(activity.packageName + "." + result.url))
                                )
                            } else {
                                ToastUtils.toast(activity, "请先登录")
                            }
                        } else {
                            activity.startActivity(
                                Intent(activity, Class.forName(activity.packageName + "." + result.url))
                            )
                        }
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                        ToastUtils.toast(activity, "敬请期待")
                    }
                } else {
                    activity.startActivity(
                        Intent(activity, Login2Activity::class.java)
                    )
                }

            }
        }
    }

    /**
     * Position callback used only by getCateL.
     */
    interface CateClickeListener {
        fun onClicke(option: Int)
    }
}
