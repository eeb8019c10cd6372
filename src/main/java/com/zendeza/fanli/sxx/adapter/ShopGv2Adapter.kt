package com.zendeza.fanli.sxx.adapter

/**
 * 商家分类宫格（第二行）。
 */
class ShopGv2Adapter(layoutResId: Int) : ShopGvAdapter(layoutResId)
