/*
 * Withdraws money to an account entered on screen. The type extra picks the title, the balance
 * query that fills the available amount, and the presenter call that submits the request. After a
 * successful submit, the account and name are saved for prefill and the balance is read again.
 */
package com.zendeza.fanli.sxx.activity.user

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.UserMessageBean
import com.zendeza.fanli.sxx.utils.SPUtils
import kotlinx.android.synthetic.main.activity_tx.*

/**
 * 提现。type："3" 佣金提现，"4" 储蓄罐提现，"5" 充值收益提现（店铺提现），"1"/"2" 来自钱包明细
 */
class TXActivity : BaseActivity() {

    var type = "1"

    override fun initView() {
        setContentView(R.layout.activity_tx)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        // A missing extra falls back to "1", which gets the generic title and the gold balance.
        type = intent.getStringExtra("type") ?: "1"
        tvTitle.text = when (type) {
            "3" -> "佣金提现"
            "4" -> "储蓄罐提现"
            "5" -> "充值收益提现"
            else -> "提现"
        }
        ivBack.setOnClickListener { finish() }
        etAccount.setText(SPUtils.getString("ali_account", ""))
        etName.setText(SPUtils.getString("name", ""))
        // Fills the amount field with the last balance shown; before any balance has loaded this
        // clears the field.
        tvAll.setOnClickListener { etMoney.setText(balance) }
        tvSubmit.setOnClickListener { submit() }
        getBalance()
    }

    var balance = ""

    private fun showBalance(money: String?) {
        // A null amount is shown as 0; for example, a missing able_score displays 可提现金额：¥0.
        balance = money ?: "0"
        tvMoney.text = "可提现金额：¥$balance"
    }

    private fun getBalance() {
        // Type "5" reads the store's money through getStoreRemoney. Every other type reads user
        // info, where type "4" takes able_score and the rest take gold.
        if (type == "5") {
            cPresenter.getStoreRemoney(object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    if (bean.code == 200) showBalance(bean.result?.money) else toastMsg(bean.msg)
                }

                override fun error() {
                }
            })
        } else {
            cPresenter.getGold(object : BaseView<UserMessageBean> {
                override fun result(bean: UserMessageBean) {
                    if (bean.code == 200) showBalance(if (type == "4") bean.result?.able_score else bean.result?.gold) else toastMsg(bean.msg)
                }

                override fun error() {
                }
            })
        }
    }

    private fun submit() {
        val money = etMoney.text.toString().trim()
        val account = etAccount.text.toString().trim()
        // Only amount and account are required. The name may be blank, and the amount is sent
        // exactly as typed.
        if (money.isEmpty()) {
            toastMsg("请输入提现金额")
            return
        }
        if (account.isEmpty()) {
            toastMsg("请输入支付宝账号")
            return
        }
        val map = HashMap<String, String>()
        map["token"] = SPUtils.getToken()
        map["type"] = type
        map["money"] = money
        map["ali_account"] = account
        map["name"] = etName.text.toString().trim()
        val view = object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                // The server message is shown as a toast on success and on failure alike.
                toastMsg(bean.msg)
                if (bean.code == 200) {
                    // The saved values prefill etAccount and etName the next time this screen
                    // opens.
                    SPUtils.saveString("ali_account", account)
                    SPUtils.saveString("name", map["name"])
                    etMoney.setText("")
                    getBalance()
                }
            }

            override fun error() {
            }
        }
        // Type "5" goes to getKit2 and all other types go to getKit; both use the same parameter
        // map and result handler.
        if (type == "5") cPresenter.getKit2(map, view) else cPresenter.getKit(map, view)
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
