/*
 * Holds one reply for a page of limited-time goods: LimitFragment reads code, and only when it is
 * 200 does it append result to its list adapter, forcing result to be non-null, and treat a page
 * of fewer than 4 items as the last one.
 */
package com.zendeza.fanli.bjth.model

class LimitGoodBean {
    var code: Int = 0
    var result: List<ResultBean>? = null
    var data: List<ResultBean>? = null
    var msg: String? = null

    /**
     * One goods row; most text fields start as "" so they are never null, while d_title, title,
     * pict_url, num_iid and introduce may be null.
     */
    class ResultBean {

        var id: Int = 0
        var d_title: String? = null
        var title: String? = null
        var pict_url: String? = null
        var tkRate: Double = 0.toDouble()
        var rebate_money: Double = 0.toDouble()
        var have_coupon: Int = 0
        var month_sales: Int = 0
        var num_iid: String? = null
        var introduce: String? = null
        var reserve_price: String = ""
        var price: String = ""
        var coupon_money: String = ""
        var user_type: String = ""
        var commissionRate: String = ""
        var mineCommision: String = ""
        var itemId: String = ""
        var name: String = ""
        var content: String = ""
        var discountPrice: String = ""
        var couponStartDate: String = ""
        var sellNum: String = ""
        var couponEndDate: String = ""
        var couponAmount: String = ""
        var outIcon: String = ""
        var tmall: String = ""
        var sellerName: String = ""
        var nick: String = ""
        var dsr: String = ""
        var dse: String = ""
        var dss: String = ""
        var sellerLogo: String = ""
    }
}
