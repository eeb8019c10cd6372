/*
 * Shows a screen whose content container holds one ShopGoodsFragment, bound with the string "1"
 * before the fragment is added.
 */
package com.zendeza.fanli.sxx.activity

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.fragment.ShopGoodsFragment

class Brand2Activity: BaseActivity(){
    override fun addActivity() {
    }

    override fun initView() {

        setContentView(R.layout.activity_brand2)

        val fragmentManager=supportFragmentManager
        val transaction=fragmentManager.beginTransaction()
        val fragment=ShopGoodsFragment()
        // bind runs before the transaction is built and committed, so the fragment has its value
        // before it is attached.
        fragment.bind("1")
        transaction.add(R.id.content,fragment)
        transaction.commit()
    }

    override fun initData() {
    }

}
