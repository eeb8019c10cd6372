/*
 * Shows one earnings amount and switches between personal and shop earnings through a radio group.
 * The listener is registered before any button is checked, so the initial check triggers the first
 * request. An extra of 1 checks rbShop; any other value, including a missing extra, checks rbMy.
 */
package com.zendeza.fanli.sxx.activity.store

import android.content.Context
import android.content.Intent
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import kotlinx.android.synthetic.main.activity_ear.*

/**
 * 收益：option 0 个人收益（getEarDet），1 店铺收益（getShopEarDet）
 */
class EarActivity : BaseActivity() {

    companion object {
        fun openMain(context: Context, option: Int) {
            context.startActivity(Intent(context, EarActivity::class.java).putExtra("EarActivity", option))
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_ear)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        tvTitle.text = "我的收益"
        ivBack.setOnClickListener { finish() }
        rgroup.setOnCheckedChangeListener { _, checkedId -> getNet(checkedId == R.id.rbShop) }
        // Checking the button itself asks once; RadioGroup.check would call the listener twice
        (if (intent.getIntExtra("EarActivity", 0) == 1) rbShop else rbMy).isChecked = true
    }

    private fun getNet(shop: Boolean) {
        // Cleared first so the previous tab's amount isn't shown while the new request runs.
        tvMoney.text = ""
        val view = object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                // A 200 reply with no money shows ¥0.00. Any other code leaves the field empty and
                // toasts the message.
                if (bean.code == 200) tvMoney.text = "¥" + (bean.result?.money ?: "0.00") else toastMsg(bean.msg)
            }

            override fun error() {
            }
        }
        if (shop) cPresenter.getShopEarDet("1", view) else cPresenter.getEarDet(view)
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
