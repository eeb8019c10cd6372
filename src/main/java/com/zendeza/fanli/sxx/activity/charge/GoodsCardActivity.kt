/*
 * Screen for redeeming a shopping-credit recharge card. In onCreate it builds a CPresenter, loads
 * a banner through getAdImage, and posts the card number and password through postRechage when the
 * button is pressed. Every recharge reply toasts its msg. A 200 reply also empties the three input
 * fields and shows an EarDialog reporting success. The right title text opens LinkFullActivity,
 * and initView and initData are empty because all setup happens in onCreate.
 */
package com.zendeza.fanli.sxx.activity.charge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.HomeTJBean
import com.zendeza.fanli.sxx.dialog.EarDialog
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.StringUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_goods_card.*

/**
 * 购物金充值
 */
class GoodsCardActivity : BaseActivity() {
    // A new dialog is created on each button press that passes the checks, but it is shown only
    // when the recharge succeeds.
    var msgDialog: EarDialog? = null

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_card)
        // This must be assigned before the getAdImage and postRechage calls below, which both go
        // through it.
        cPresenter = CPresenter(this)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        tvTitle.text = "购物金充值"
        findViewById<TextView>(R.id.right_txt).text = "在线充值"
        findViewById<View>(R.id.right_txt).setOnClickListener {
            val intent = Intent(this, LinkFullActivity::class.java)
            startActivity(intent)
        }
        cPresenter.getAdImage("222",object : BaseView<HomeTJBean> {
            override fun result(bean: HomeTJBean) {
                if(bean.code==200){
                    // Only the first result entry is shown, with its pic_image appended to the
                    // Constant.HTTP prefix.
                    image.setImageURI(Constant.HTTP+bean.result[0].pic_image)
                }
            }

            override fun error() {

            }

        })

        // The width is 95% of MyApp.width and the height keeps a 412:219 ratio; for example, a
        // width of 1080 gives 1026 by 545.
        image.layoutParams.width = (MyApp.width*0.95).toInt()
        image.layoutParams.height = (MyApp.width*0.95*219/412).toInt()
        agree.isChecked = true
        btn.setOnClickListener {
            val phone = et_phone.text.toString()
            val cardCode = et_card_code.text.toString()
            val cardPw = et_card_pw.text.toString()//密码
            // A prompt appears only when a field is empty and the phone field does not hold a
            // valid mobile number. Otherwise the request is sent.
            if (cardCode.equals("") && !StringUtils.isMobile(phone)) {
                ToastUtils.toast("请输入充值卡号")
            } else if (cardPw.equals("") && !StringUtils.isMobile(phone)) {
                ToastUtils.toast("请输入充值密码")
            } else {
                msgDialog = EarDialog(this)
                cPresenter!!.postRechage(cardCode, cardPw, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        ToastUtils.toast(bean.msg)
                        if (bean.code == 200) {
                            // The inputs are cleared only on a 200 reply, so failed input stays in
                            // place.
                            et_phone.setText("")
                            et_card_code.setText("")
                            et_card_pw.setText("")
                            msgDialog!!.show()
                            msgDialog!!.setMessage("充值成功")
                            msgDialog!!.setTitle("提示")
                        }
                    }

                    // Request failures are ignored here, so nothing is shown to the user.
                    override fun error() {

                    }
                })
            }
        }
    }

    override fun initView() {

    }

    override fun initData() {

    }

}
