/*
 * Shows one product's details and lets the user buy a chosen quantity through Alipay or WeChat
 * Pay. openMain starts the screen with a goods id, and initData uses it to wire the buttons and
 * request the detail, which setData puts into the text views, the image banner and the stacked
 * detail images. The pay button opens a quantity popup and then a payment-method popup, storing
 * the order total in mon. The Alipay path runs on a worker thread and reports back through
 * mHandler, and the WeChat path hands a signed request to the WeChat SDK. Both mHandler and
 * onResume show a PayResultialog built from mon.
 */
package com.zendeza.fanli.sxx.activity.store

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.ImageHolderStr
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.GoodDetailBean
import com.zendeza.fanli.sxx.dialog.PayResultialog
import com.zendeza.fanli.sxx.popup.ChongPopupwindow
import com.zendeza.fanli.sxx.popup.EXPayPopupwindow
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.squareup.picasso.Picasso
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import cz.msebera.android.httpclient.NameValuePair
import cz.msebera.android.httpclient.message.BasicNameValuePair
import java.util.LinkedList
import java.util.Locale

class OneGoodsActivity : BaseActivity() {
    private var goodsId: String? = null
    var goodDet: GoodDetailBean.ResultBean? = null
    var payDialog: PayResultialog? = null
    internal var banner: ConvenientBanner<String>? = null
    internal var msgApi: IWXAPI? = null
    internal var req: PayReq = PayReq()
    var shopMoney = ""
    private var presenter: CPresenter? = null
    var mon = ""
    override fun initView() {
        setContentView(R.layout.activity_one_goods)
    }

    override fun addActivity() {

    }

    override fun initData() {
        presenter = CPresenter(this)
        // The extra is keyed by POSITION, which openMain writes; starting the activity without it
        // makes goodsId!! below throw.
        goodsId = intent.getStringExtra(POSITION)
        findViewById<TextView>(R.id.tvTitle).text = "商品详情"
        // The pay listener does nothing until setData sets goodDet after the detail request
        // succeeds.
        onViewClicked()
        // error() does nothing, so on a failed request the screen stays blank and the pay button
        // never opens a popup.
        presenter!!.getGoodsDet(goodsId!!, object : BaseView<GoodDetailBean> {
            override fun result(t: GoodDetailBean) {
                if (t.code == 200) {
                    setData(t.result)
                } else
                    ToastUtils.toast(this@OneGoodsActivity, t.msg!!)

            }

            override fun error() {
            }

        })
    }

    private fun setData(result: GoodDetailBean.ResultBean?) {
        goodDet = result
        // A 200 response with a null result throws here, because result is forced non-null.
        findViewById<TextView>(R.id.stitle).text = result!!.wares_name
        findViewById<TextView>(R.id.txt).text = result!!.wares_info
        findViewById<TextView>(R.id.price).text = "¥" + result!!.discount!!
        findViewById<TextView>(R.id.old).text = "¥" + result!!.sell_price!!
        findViewById<TextView>(R.id.old).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//中划线
        findViewById<TextView>(R.id.old).paint.isAntiAlias = true
        initBanner(result.rotation_images!!)
        // Each detail image gets its own ImageView, appended to picLinear in list order, and
        // Picasso loads it asynchronously.
        for (i in 0 until result.details_images!!.size) {
            var iv = ImageView(this)
            Picasso.get().load(result.details_images!!.get(i)).into(iv)
            findViewById<LinearLayout>(R.id.picLinear).addView(iv)
        }


    }

    /**
     * 初始化轮播图
     *
     * @param strList
     */
    private fun initBanner(strList: List<String>) {
        banner = findViewById<ConvenientBanner<String>>(R.id.banner)
        // Width and height are both set to MyApp.width, so the banner is square and as wide as
        // that value.
        banner!!.layoutParams.width = MyApp.width
        banner!!.layoutParams.height = MyApp.width
        // The banner pages on its own every 4000 ms.
        banner!!.startTurning(4000)
        banner!!.setPages(object : CBViewHolderCreator<ImageHolderStr> {
            override fun createHolder(): ImageHolderStr {
                return ImageHolderStr()
            }
        }, strList)
                .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)

    }

    fun onViewClicked() {
        findViewById<TextView>(R.id.pay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The quantity popup needs the loaded detail, and onPay gets the chosen quantity
                // as a string.
                var pay = EXPayPopupwindow(this@OneGoodsActivity, goodDet ?: return, object : EXPayPopupwindow.OnPayListener {

                    override fun onPay(num: String) {

                        // Total to pay is quantity times unit discount price to two decimals, e.g.
                        // num "3" and discount "19.9" give "59.70"; a non-numeric num throws here.
                        mon = String.format(Locale.CHINA, "%.2f", num.toInt() * goodDet!!.discount.toDouble())

                        // The second popup shows the total mon and routes the user's choice:
                        // WeChat gets the server's payment bean and goes to genPayReq2, Alipay
                        // gets a signed order string and goes to setAliPay, and bank does nothing.
                        ChongPopupwindow(this@OneGoodsActivity, mon, object : ChongPopupwindow.OnPayClickListener {
                            override fun wx(bean: BaseBean.ResultBean) {
                                genPayReq2(bean)
                            }

                            override fun ali(sign: String) {
                                setAliPay(sign)
                            }

                            public override fun bank() {

                            }


                        }).apply {
                            // These fields are set in apply, so they are in place before the popup
                            // is shown.
                            goodsName = goodDet!!.wares_name!!
                            title = "线下支付"
                            option = 1
                            this.num = num
                            wares_id = goodDet!!.wares_id
                        }.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    }
                })
                pay.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        })

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // The store money is requested once while the listeners are set up, and shopMoney is
        // replaced only on code 200, so otherwise it keeps its empty default.
        presenter!!.getStoreRemoney(object : BaseView<BaseBean> {
            override fun result(t: BaseBean) {
                if (t.code == 200) {
                    shopMoney = t.result.money
                }
            }

            override fun error() {

            }

        })

    }

    /**
     * 获取的OrderInfo传入给支付宝。
     *
     * @param orderInfo
     */
    fun setAliPay(orderInfo: String) {

        // payV2 blocks until the Alipay flow ends and returns a status map, which is posted with
        // what 0 to mHandler.
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(orderInfo, true)

            val msg = Message()
            msg.what = 0
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * The handler is built during field initialisation on the thread that creates the activity, so
     * its messages are handled on that thread's looper.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A null resultStatus matches neither known code and ends in the failure branch.
            val resultStatus = (msg.obj as Map<String, String>)["resultStatus"]
            // 判断resultStatus 为9000则代表支付成功
            if ("9000" == resultStatus) {
                toastMsg("支付成功")
                runOnUiThread {
                    payDialog = PayResultialog(this@OneGoodsActivity, mon, "1")
                    payDialog!!.show()
                }
            } else {
                // A status of 6001 only shows a toast, success opens the dialog with type "1", and
                // any other status opens it with type "2"; every dialog reuses mon as the amount.
                if ("6001" == resultStatus) {
                    toastMsg("取消了支付")
                } else {
                    toastMsg("支付失败")
                    runOnUiThread {
                        payDialog = PayResultialog(this@OneGoodsActivity, mon, "2")
                        payDialog!!.show()
                    }

                }
            }
        }
    }

    /**
     * 微信支付
     * @param bean
     */
    fun genPayReq2(bean: BaseBean.ResultBean) {
        // A new WeChat API instance is created on each payment and stored in msgApi for the calls
        // below.
        msgApi = WXAPIFactory.createWXAPI(this, Constant.WX_ID)

        req.appId = bean.app_response.appid
        req.partnerId = bean.app_response.partnerid
        req.prepayId = bean.app_response.prepayid
        req.packageValue = "Sign=WXPay"
        req.timeStamp = bean.app_response.timestamp
        req.nonceStr = bean.app_response.noncestr

        // This list only feeds the log line at 243; the signature actually sent is the
        // server-supplied one assigned next.
        val signParams = LinkedList<NameValuePair>()
        signParams.add(BasicNameValuePair("appid", req.appId))
        signParams.add(BasicNameValuePair("noncestr", req.nonceStr))
        signParams.add(BasicNameValuePair("package", req.packageValue))
        signParams.add(BasicNameValuePair("partnerid", req.partnerId))
        signParams.add(BasicNameValuePair("prepayid", req.prepayId))
        signParams.add(BasicNameValuePair("timestamp", req.timeStamp))

        req.sign = bean.app_response.sign

        Logger.e("genPayReq", signParams.toString())

        // The app id is registered with the SDK before the request is sent.
        msgApi!!.registerApp(req.appId)
        msgApi!!.sendReq(req)
    }

    override fun onResume() {
        super.onResume()
        // When MyApp.share is 3 or 4 on resume, a result dialog opens with that value as its type.
        // The value is then reset to 0, so later resumes do not show the dialog again.
        if (MyApp.share == 4 || MyApp.share == 3) {
            runOnUiThread {
                payDialog = PayResultialog(this@OneGoodsActivity, mon, MyApp.share.toString())
                payDialog!!.show()
            }
            MyApp.share = 0
        }
    }


    companion object {
        /**
         * This is the extra key shared by openMain and initData.
         */
        private var POSITION = "AliinfoActivity"

        fun openMain(context: Context, ali: String) {
            context.startActivity(Intent(context, OneGoodsActivity::class.java).apply {
                this.putExtra(POSITION, ali)
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application,
                // start this screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
