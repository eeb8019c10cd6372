/*
 * Shows the member upgrade screen: it fetches grade data from CPresenter and turns it into a
 * background image and a fixed list of levels. A successful result goes through initRecy, which
 * copies the shared money and fan counts onto every level and binds them to the list. Tapping a
 * row asks the presenter to upgrade to that level and, on code 200 or 401, opens FragmentActivity
 * with the chosen item. A separate Alipay path runs the blocking payment on a worker thread and
 * passes the result map to mHandler, which shows a toast for the outcome.
 */
package com.zendeza.fanli.sxx.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.GradeBean
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class GradeActivity : BaseActivity(){
    companion object {
        private var SDK_PAY_FLAG = 1
    }
    override fun addActivity() {

    }

    /**
     * Null until the first successful grade result reaches initRecy; each later result replaces it
     * with a new adapter.
     */
    private var adapter: BaseQuickAdapter<GradeBean.ResultBean.LevelMsgBean, BaseViewHolder>?=null
    var presenter: CPresenter?=null
    private var level = 0

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one right after onCreate, so each result
        // rebuilds the list again.
        presenter?.getGrade(object : BaseView<GradeBean> {
            override fun result(bean: GradeBean) {
                if (bean.code == 200) {
                    // Returns before touching the image when the current layout has no view with
                    // the img id.
                    if(findViewById<View>(R.id.img) == null) return
                    AdapterUtil.setControllerListener(findViewById<SimpleDraweeView>(R.id.img), bean.result!!.background_img, MyApp.width)
                    initRecy(bean.result!!)
                } else {
                    ToastUtils.toast(this@GradeActivity, bean.msg!!)
                }
            }
            override fun error() {

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grade)
        findViewById<TextView>(R.id.tvTitle).text = "会员升级"
        presenter = CPresenter(this)
        // Must run after presenter is assigned on the line above, since the tap handlers in
        // initRecy dereference it with !!.
        presenter!!.getGrade(object : BaseView<GradeBean> {
            override fun result(bean: GradeBean) {
                if (bean.code == 200) {
                    AdapterUtil.setControllerListener(findViewById<SimpleDraweeView>(R.id.img), bean.result!!.background_img, MyApp.width)
                    initRecy(bean.result!!)
                } else {
                    ToastUtils.toast(this@GradeActivity, bean.msg!!)
                }
            }

            override fun error() {
            }
        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    private fun initRecy(grade: GradeBean.ResultBean) {
        // Both scroll directions are disabled, so the RecyclerView never scrolls by itself and
        // lays out every level row.
        findViewById<RecyclerView>(R.id.recy).layoutManager = object : LinearLayoutManager(this@GradeActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        adapter = object : BaseQuickAdapter<GradeBean.ResultBean.LevelMsgBean, BaseViewHolder>(R.layout.item_grade) {
            override fun convert(helper: BaseViewHolder, item: GradeBean.ResultBean.LevelMsgBean, position: Int) {
                // The row number is the adapter position plus one, so the first level shows "1".
                var holder = helper.setText(R.id.level, "" + (position + 1))
                holder.setText(R.id.name, "点击升级 ${item.level_name!!}")
                helper.getView<View>(R.id.all).setOnClickListener {
                    // Sends the tapped level's id with the fixed argument "3"; both 200 and 401
                    // open the same screen, and any other code shows the server message.
                    presenter!!.getUpGrade(item.level_id, "3", object:BaseView<BaseBean>{
                        override fun result(bean: BaseBean) {
                            when(bean.code){
                                200->{
                                    FragmentActivity.openMain(mContext,3, item)
                                }
                                401->{
                                    FragmentActivity.openMain(mContext,3, item)
                                }
                                else->{
                                    ToastUtils.toast(this@GradeActivity, bean.msg)
                                }
                            }
                        }

                        override fun error() {
                        }
                    })
                }
            }
        }
        findViewById<RecyclerView>(R.id.recy).adapter = adapter
        // Every level gets the same money, one_fans and fans values from the top-level result, so
        // each item handed to openMain carries them; a null level_msg throws here.
        for (bean: GradeBean.ResultBean.LevelMsgBean in grade.level_msg!!) {
            bean.money = grade.money
            bean.one_fans = grade.one_fans
            bean.fans = grade.fans
        }
        adapter!!.setNewData(grade.level_msg)
    }

    private fun aliPay(orderInfo: String) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread and only posts its
        // result back through mHandler.
        val payRunnable = Runnable {
            val alipay = PayTask(this@GradeActivity)
            //调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    @SuppressLint("HandlerLeak")
    var mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {

            // Expects msg.obj to be the map from payV2; the cast is unchecked, and any other
            // object fails here.
            val result = msg.obj as Map<String, String>
            val resultStatus = result["resultStatus"]
            // A resultStatus of 9000 shows the success toast, 6001 the cancel toast, and any other
            // value, including a missing key, the failure toast.
            if (TextUtils.equals("9000", resultStatus)) {
                toastMsg("支付成功")
            } else if (TextUtils.equals("6001", resultStatus)) {
                toastMsg("取消了支付")
            } else {
                toastMsg("支付失败")
            }
        }
    }

    override fun initView() {

    }

    override fun initData() {

    }

}
