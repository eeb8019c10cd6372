/*
 * One goods entry in brand lists, holding picture, title, prices, coupon, monthly sales,
 * fanli_money, upgrade_money and user_type. Every field is a String kept as received with only a
 * getter, so an instance cannot change after parsing.
 */
package com.zendeza.fanli.sxx.bean;

public class BrandItemsBean {

    private String pict_url;
    private String title;
    /**
     * coupon_price, coupon_money and price are separate texts; nothing here computes one from
     * another, so display code cannot assume they agree.
     */
    private String coupon_price;
    private String coupon_money;
    private String price;
    private String month_sales;
    private String fanli_money;
    private String item_id;
    private String user_type;
    private String upgrade_money;

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getPrice() {
        return price;
    }

    public String getMonth_sales() {
        return month_sales;
    }

    public String getFanli_money() {
        return fanli_money;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUpgrade_money() {
        return upgrade_money;
    }
}
