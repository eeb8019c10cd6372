/*
 * Shows one shop's logo, name, address, phone and goods, with the goods in a two-column grid. With
 * a "ShopInfoActivity" extra it loads that shop directly. Without one it first calls
 * getMyStoreList and uses the first store's id. Both paths meet in showShop and its single
 * getShopDet request.
 */
package com.zendeza.fanli.sxx.activity.store

import android.support.v7.widget.GridLayoutManager
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter2
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.NearbyBean
import com.zendeza.fanli.sxx.bean.ShopDetBean
import kotlinx.android.synthetic.main.activity_shop_info.*

/**
 * 店铺信息：所点店铺（附近好店传入店铺 id）或我的店铺的资料与商品。
 */
class ShopInfoActivity : BaseActivity() {
    // Created with the activity and attached to the grid before any data exists, so showShop only
    // has to swap in the goods list.
    private val goodsAdapter = Adapter2.getShopList()

    override fun initView() {
        setContentView(R.layout.activity_shop_info)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        tvTitle.text = "店铺信息"
        ivBack.setOnClickListener { finish() }
        recy.layoutManager = GridLayoutManager(this, 2)
        recy.adapter = goodsAdapter
        val shopId = intent.getStringExtra("ShopInfoActivity")
        if (shopId != null) {
            showShop(shopId)
            return
        }
        cPresenter.getMyStoreList(1, object : BaseView<NearbyBean> {
            override fun result(bean: NearbyBean) {
                // Either failure stops here. A 200 reply with no stores says there is no shop
                // info; any other code shows the server message.
                if (bean.code != 200 || bean.result.isNullOrEmpty()) {
                    toastMsg(if (bean.code == 200) "暂无店铺信息" else bean.msg)
                    return
                }
                showShop(bean.result[0].id)
            }

            override fun error() {}
        })
    }

    private fun showShop(shopId: String) {
        cPresenter.getShopDet(shopId, object : BaseView<ShopDetBean> {
            override fun result(bean: ShopDetBean) {
                // On a non-200 reply the views keep their layout defaults.
                if (bean.code != 200) {
                    toastMsg(bean.msg)
                    return
                }
                val shop = bean.result
                AdapterUtil.setImgB(logo, shop.logo)
                name.text = shop.name
                address.text = "地址：" + shop.address
                mobile.text = "电话：" + shop.mobile
                goodsAdapter.setNewData(shop.goods)
            }

            override fun error() {}
        })
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
