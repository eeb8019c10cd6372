/*
 * Lets the user pick a top-up plan and pay for it through WeChat or Alipay. onCreate loads the
 * plans from CPresenter.getCouponMoney into a two-column grid and preselects the first one;
 * tapping a card makes it the only selected plan and stores it in itemSel. The pay button sends
 * itemSel.id and the chosen channel to postCouponMoney, and on success hands the reply to wechat
 * or aliPay. Alipay results come back through mHandler, and results flagged in MyApp.share are
 * read in onResume; both open PayResultialog with itemSel.money. onActivityResult fills the name
 * and phone fields from a picked contact.
 */
package com.zendeza.fanli.sxx.activity.charge

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.ContactsContract
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.alipay.sdk.app.PayTask
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.dialog.PayResultialog
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.zendeza.fanli.sxx.view.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_link_full.*

class LinkFullActivity : BaseActivity() {

    // Built in onCreate; its data list is replaced by setNewData when the plans load and is the
    // list cleared on each card tap.
    var adapter: BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>? = null
    // A new instance is created on each wechat call.
    var msgApi: IWXAPI? = null
    // Each new result replaces this reference and shows a fresh dialog.
    var payDialog: PayResultialog? = null
    // Holds either "wechat" or "ali", is sent with the order and is matched in the when block to
    // pick the SDK; it starts as "wechat" to match pay_wechat being selected at startup.
    var type = "wechat"
    // The plan the order is placed for and whose money the result dialog shows; it is replaced by
    // the first loaded plan and then by any tapped card.
    var itemSel = HomeCateBean.ResultBean()
    // A single PayReq reused by every wechat call, with its fields overwritten each time.
    var req = PayReq()
    // Receives the Alipay result posted from the worker thread in aliPay; msg.what is not checked.
    var mHandler: Handler = object : Handler() {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            // payV2 returns a map, and only its resultStatus entry decides the branch.
            val resultInfo = (msg.obj as Map<String, String>)["resultStatus"]// 同步返回需要验证的信息
            // "9000" toasts success and shows the dialog with "1"; "6001" only toasts and shows no
            // dialog; any other status, including a missing one, toasts failure and shows the
            // dialog with "2".
            if ("9000" == resultInfo) {
                toastMsg("支付成功")
                runOnUiThread {
                    payDialog = PayResultialog(this@LinkFullActivity, itemSel.money, "1")
                    payDialog!!.show()
                }
            } else if ("6001" == resultInfo) {
                toastMsg("取消了支付")
            } else {
                toastMsg("支付失败")
                runOnUiThread {
                    payDialog = PayResultialog(this@LinkFullActivity, itemSel.money, "2")
                    payDialog!!.show()
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_link_full)
        val context = this
        cPresenter = CPresenter(context)
        ivBack.setOnClickListener { finish() }
        tvTitle.text = "在线充值"

        tv_phone.setText(SPUtils.getPhone())

        pay_wechat.isSelected = true
        pay_wechat.setOnClickListener {
            type = "wechat"
            pay_wechat.isSelected = true
            pay_ali.isSelected = false
        }
        pay_ali.setOnClickListener {
            type = "ali"
            pay_ali.isSelected = true
            pay_wechat.isSelected = false
        }

        adapter = object : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(R.layout.item_gcard) {
            override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
                // A null yuanmoney hides the original-price view; otherwise it shows "原价:" plus
                // the value, so 50 gives "原价:50元".
                if (item!!.yuanmoney == null) {
                    helper!!.getView<View>(R.id.actual_money).visibility = View.GONE
                } else {
                    helper!!.getView<View>(R.id.actual_money).visibility = View.VISIBLE
                    helper.setTextPaint(R.id.actual_money, "原价:" + item.yuanmoney + "元")
                }
                helper.setText(R.id.member_money, "活动价:" + item.money + "元")
                        .setText(R.id.member_name, item.plan_name)
                        .setSelected(R.id.all, item.isSel)
                        .setOnClickListener(R.id.all) {
                            // Keeps single selection: every item in the adapter data is cleared
                            // before the tapped one is marked, then notifyDataSetChanged redraws
                            // all cards.
                            for (i in data) {
                                i.isSel = false
                            }
                            item.isSel = true
                            itemSel = item
                            tv_payMoney.text = itemSel.money + "元"
                            notifyDataSetChanged()
                        }
            }
        }

        recy.addItemDecoration(DividerItemDecoration(context, 2, 15, R.color.white))
        // Two columns, with scrolling refused in both directions.
        recy.layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recy.adapter = adapter
        cPresenter!!.getCouponMoney(object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                // Only a 200 code with at least one plan changes anything; preselecting the first
                // plan sets itemSel and the total before any tap, while an empty list or an error
                // leaves the grid empty.
                if (bean.code == 200 && bean.result.size > 0) {
                    bean.result[0].isSel = true
                    itemSel = bean.result[0]
                    tv_payMoney.text = itemSel.money + "元"
                    adapter!!.setNewData(bean.result)
                }
            }

            override fun error() {
            }
        })

        btn.setOnClickListener {
            val cardid: String = itemSel.id
            // type is read again when the reply arrives, not captured at the tap.
            cPresenter!!.postCouponMoney(cardid, type, object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    if (bean.code == 200) {
                        // A type other than these two values does nothing.
                        when (type) {
                            "ali" -> {
                                val aliPayBean: BaseBean.ResultBean = bean.result
                                aliPay(aliPayBean.sign)
                            }
                            "wechat" -> {
                                val tempBean: BaseBean.ResultBean = bean.result
                                wechat(tempBean)
                            }
                        }
                    } else {
                        // Any code other than 200 shows the server's msg.
                        ToastUtils.toast(bean.msg)
                    }
                }

                override fun error() {
                }
            })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 66 with returned data is handled; resultCode is not checked.
        if (requestCode == 66 && data != null) {
            val uri = data.data
            val contentResolver = contentResolver
            // Takes the first row of the picked contact for its display name and _ID.
            val cursor = contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val name: String = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                Logger.e("ffff", "name == $name")

                txt.text = name
                //联系人ID
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                //联系人电话号码
                val cursorPhone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, "contact_id=$contactId", null, null)
                // Stays empty if the phone query returns null, which clears tv_phone; otherwise
                // only the first number found for contact_id is used.
                var phone: String = ""
                if (cursorPhone != null) {
                    cursorPhone.moveToFirst()
                    phone = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                }
                cursorPhone?.close()
                cursor.close()
                tv_phone.setText(phone)
            }
        }
        // Every request still reaches the superclass.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun wechat(bean: BaseBean.ResultBean) {
        // Keyed by Constant.WX_ID, while registerApp uses the appid sent by the server.
        msgApi = WXAPIFactory.createWXAPI(this, Constant.WX_ID)
        req.appId = bean.appid
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepayid
        // A fixed package value, unlike the other fields, which are copied from the server reply.
        req.packageValue = "Sign=WXPay"
        req.timeStamp = bean.timestamp
        req.nonceStr = bean.noncestr
        req.sign = bean.sign

        Logger.e("genPayReq  ", Gson().toJson(bean))
        msgApi!!.registerApp(req.appId)
        msgApi!!.sendReq(req)
    }

    internal fun aliPay(sign: String?) {
        Logger.e("sssssss", "sign == " + sign)
        // payV2 blocks while the Alipay flow runs, so it is called on a new thread, and its result
        // reaches the UI through mHandler.
        val payRunnable = Runnable {
            val payResult = PayTask(this@LinkFullActivity).payV2(sign, true) // 构造PayTask 对象
            val msg = Message()
            msg.what = 1
            msg.obj = payResult
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    override fun onResume() {
        super.onResume()
        // Values 3 or 4 show the dialog with that number as its third argument; resetting share to
        // 0 keeps the dialog from showing again on a later resume.
        if (MyApp.share == 4 || MyApp.share == 3) {
            runOnUiThread {
                payDialog = PayResultialog(this@LinkFullActivity, itemSel.money, MyApp.share.toString())
                payDialog!!.show()
            }
            MyApp.share = 0
        }
    }

}
