/*
 * Collects the shop application form. Categories arrive from getShopCate and become radio buttons
 * that set cateId. submit checks the fields in order, then sends them with the stored longitude
 * and latitude through sendShopInfo. On success it sets Token.is_shop, opens StoreStateActivity
 * and closes.
 */
package com.zendeza.fanli.sxx.activity.store

import android.widget.RadioButton
import com.loopj.android.http.RequestParams
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.Token
import kotlinx.android.synthetic.main.activity_store_apply.*

/**
 * 申请开店：填写店铺资料与分类，提交后进入审核。
 */
class StoreApplyActivity : BaseActivity() {
    // Empty until a category button is clicked, which is exactly what the category check in submit
    // tests.
    var cateId = ""

    override fun initView() {
        setContentView(R.layout.activity_store_apply)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        tvTitle.text = "申请开店"
        ivBack.setOnClickListener { finish() }
        cPresenter.getShopCate(object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                if (bean.code != 200) return
                for (cate in bean.result!!) {
                    // The RadioGroup keeps only one button checked, and cateId follows the last
                    // one clicked.
                    val rb = RadioButton(this@StoreApplyActivity)
                    rb.text = cate.name
                    rb.setOnClickListener { cateId = cate.id }
                    rgCate.addView(rb)
                }
            }

            override fun error() {}
        })
        tvSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val name = etName.text.toString().trim()
        val address = etAddress.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        // The first empty field wins: with both name and address blank, only the name toast
        // appears.
        when {
            name.isEmpty() -> toastMsg("请填写店铺名称")
            cateId.isEmpty() -> toastMsg("请选择店铺分类")
            address.isEmpty() -> toastMsg("请填写店铺地址")
            phone.isEmpty() -> toastMsg("请填写联系电话")
            else -> {
                val params = RequestParams()
                params.put("name", name)
                params.put("cate_id", cateId)
                params.put("address", address)
                params.put("phone", phone)
                params.put("longitude", SPUtils.getLng())
                params.put("latitude", SPUtils.getLat())
                cPresenter.sendShopInfo(params, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        // The server message is shown for success and failure alike.
                        toastMsg(bean.msg)
                        if (bean.code == 200) {
                            // 提交成功即为审核中
                            Token.is_shop = "1"
                            // Opening the state screen before finish leaves the user there instead
                            // of on the screen that launched this one.
                            StoreStateActivity.openMain(this@StoreApplyActivity, 1)
                            finish()
                        }
                    }

                    override fun error() {}
                })
            }
        }
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
