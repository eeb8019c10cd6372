package com.zendeza.fanli.sxx.adapter

/**
 * 商铺商品列表，与附近好物同样绑定，只是条目布局不同。
 */
class ShopListAdapter(layoutResId: Int) : NearbyLoveAdapter(layoutResId)
