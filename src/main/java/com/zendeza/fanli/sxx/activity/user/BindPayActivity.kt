/*
 * Edits the Alipay account and real name stored in SPUtils under ali_account and name. The fields
 * are prefilled from there and written back on confirm. No request is sent, so the values change
 * only on this device.
 */
package com.zendeza.fanli.sxx.activity.user

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.utils.SPUtils
import kotlinx.android.synthetic.main.activity_bind_pay.*

/**
 * 绑定支付宝：账号与姓名随用户信息保存（与登录返回的 ali_account、name 同名），提现时带上
 */
class BindPayActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_bind_pay)
    }

    override fun initData() {
        tvTitle.text = "绑定支付宝"
        ivBack.setOnClickListener { finish() }
        etAccount.setText(SPUtils.getString("ali_account", ""))
        etName.setText(SPUtils.getString("name", ""))
        tvConfirm.setOnClickListener {
            val account = etAccount.text.toString().trim()
            val name = etName.text.toString().trim()
            // Both fields are trimmed, and the account is checked before the name.
            if (account.isEmpty()) {
                toastMsg("请输入支付宝账号")
            } else if (name.isEmpty()) {
                toastMsg("请输入真实姓名")
            } else {
                SPUtils.saveString("ali_account", account)
                SPUtils.saveString("name", name)
                toastMsg("绑定成功")
                finish()
            }
        }
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
