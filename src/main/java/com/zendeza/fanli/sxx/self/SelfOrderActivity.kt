/*
 * Screen for claiming a won item. It receives a SelfGoodsBean row through the intent, shows its
 * picture, title and code, loads the user's address list, and submits the chosen address with the
 * item id. Both the address adapter's selection and the initial load go through showAddress, the
 * only place addressId is set. Submit is therefore blocked until an address has been shown. A 200
 * reply from getSelfOrder finishes the screen.
 */
package com.zendeza.fanli.sxx.self

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter2
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.AreaListBean
import com.zendeza.fanli.sxx.bean.BaseBean
import kotlinx.android.synthetic.main.activity_self_order.*

/**
 * 领取夺宝中奖商品：选择收货地址后提交。
 */
class SelfOrderActivity : BaseActivity() {
    // Empty until an address is picked or chosen automatically; the submit handler treats empty as
    // no address.
    var addressId = ""
    // Assigned in initData from the intent extra, so reading it before initData throws.
    lateinit var item: SelfGoodsBean.ResultBean

    companion object {
        val ITEM = "SelfOrderActivity"

        fun openMain(context: Context, item: SelfGoodsBean.ResultBean) {
            val intent = Intent(context, SelfOrderActivity::class.java)
            intent.putExtra(ITEM, item)
            // NEW_TASK lets callers start this screen from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_self_order)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        // A missing extra, or one of another type, makes this cast throw.
        item = intent.getSerializableExtra(ITEM) as SelfGoodsBean.ResultBean
        tvTitle.text = "领取商品"
        ivBack.setOnClickListener { finish() }
        AdapterUtil.setImgB(pic, item.pict_url)
        goodsTitle.text = item.title
        code.text = "中奖码：" + item.ex_code
        val areaAdapter = Adapter2.getAreaList(this, object : Adapter2.AddressListener {
            override fun selAddress(bean: AreaListBean.ResultBean) {
                showAddress(bean)
            }
        })
        recyAddress.layoutManager = LinearLayoutManager(this)
        recyAddress.adapter = areaAdapter
        cPresenter.getAreaList(1, object : BaseView<AreaListBean> {
            override fun result(bean: AreaListBean) {
                // A non-200 reply or an empty list leaves addressId empty, so submit keeps showing
                // the add-address prompt.
                if (bean.code != 200 || bean.result.isNullOrEmpty()) return
                areaAdapter.setNewData(bean.result)
                // 默认选中默认地址，没有则选第一个
                showAddress(bean.result.firstOrNull { it.is_default == "1" } ?: bean.result[0])
            }

            override fun error() {}
        })
        tvSubmit.setOnClickListener {
            // Guards against submitting before any address was shown.
            if (addressId.isEmpty()) {
                toastMsg("请先添加收货地址")
                return@setOnClickListener
            }
            cPresenter.getSelfOrder(item.id, addressId, object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    toastMsg(bean.msg)
                    // The server message is shown on every reply, but only 200 closes the screen,
                    // so the user can retry otherwise.
                    if (bean.code == 200) finish()
                }

                override fun error() {}
            })
        }
    }

    private fun showAddress(bean: AreaListBean.ResultBean) {
        addressId = bean.id
        // Name and phone go on the first line, then province, city, area and street are joined
        // with no separators.
        tvAddress.text = "收货人：" + bean.name + "  " + bean.mobile + "\n" + bean.province + bean.city + bean.area + bean.address
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
