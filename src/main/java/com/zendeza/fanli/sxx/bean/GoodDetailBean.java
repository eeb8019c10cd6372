/*
 * Holds an item-detail response with an integer code, a message and one ResultBean describing a
 * single item. The item carries prices, coupon data, image lists, video fields and a nested
 * ShopBean. The outer class and both nested classes implement Serializable, so a whole instance
 * can go through Java serialization when its Object-typed fields and lists also hold serializable
 * values. Most accessors pass values straight through. Several getters supply defaults for null,
 * and sometimes empty, fields; some store the default and some only return it, and
 * getReserve_price chains into getPrice.
 */
package com.zendeza.fanli.sxx.bean;

import java.io.Serializable;
import java.util.List;

public class GoodDetailBean implements Serializable{

    private int code;
    private String msg;
    /**
     * Stays null until setResult is called, so callers must check it before reading any item
     * field.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Prices, sales, stock and money amounts are all Strings. Code that parses them must cope with
     * the defaults these getters return; for example, getPrice can yield "", which does not parse
     * as a number.
     */
    public static class ResultBean implements Serializable{

        private String commission;
        /**
         * A list of image strings here, while ShopBean's pict_url is a single String.
         */
        private List<String> pict_url;
        private String title;
        private String provcity;
        private String month_sales;
        private String num_iid;
        private String share_url;
        private String user_type;
        /**
         * Typed as Object, so it accepts any value. Callers must check the runtime type before
         * casting, and the value must itself be Serializable or serializing the bean fails.
         */
        private Object tkRate;
        private String sell_price;
        private String discount;
        private String setnum;
        private String buy_price;
        private String stock;
        private List<String> details_images;
        private List<String> rotation_images;
        private String item_id;
        private String UpgradeName;
        private String coupon_link;
        private String reserve_price;
        private String price;
        private String coupon_price;
        private String coupon_money;
        private String fanli_money;
        private String upgrade_money;
        /**
         * Primitive int, so it reads 0 when never set. By contrast, the String fields read null.
         */
        private int have_coupon;
        private String goods_type;
        private String coupon_click_url;
        private String two;
        /**
         * Also typed as Object; the same casting and serialization rule as tkRate applies.
         */
        private Object if_video;
        private ShopBean shop;
        private String love;
        private String coupon_time;
        private List<String> contont;
        private String video_url;
        private String video;
        private String wares_id;
        private String wares_name;
        private String wares_type;
        private String wares_info;
        private String pic__image;



            /**
             * goods_sign and short_links are declared among the accessors instead of with the
             * other fields. Their position has no effect on behavior, and both are plain
             * pass-throughs.
             */
            public String getGoods_sign() {
                return goods_sign;
            }

            public void setGoods_sign(String goods_sign) {
                this.goods_sign = goods_sign;
            }

            private String goods_sign;
            public String getShort_links() {
                return short_links;
            }

            public void setShort_links(String short_links) {
                this.short_links = short_links;
            }

            private String short_links;

        public String getWares_id() {
            return wares_id;
        }

        public void setWares_id(String wares_id) {
            this.wares_id = wares_id;
        }

        public String getWares_name() {
            return wares_name;
        }

        public void setWares_name(String wares_name) {
            this.wares_name = wares_name;
        }

        public String getWares_type() {
            return wares_type;
        }

        public void setWares_type(String wares_type) {
            this.wares_type = wares_type;
        }

        public String getWares_info() {
            return wares_info;
        }

        public void setWares_info(String wares_info) {
            this.wares_info = wares_info;
        }

        public String getPic__image() {
            return pic__image;
        }

        public void setPic__image(String pic__image) {
            this.pic__image = pic__image;
        }

        public String getSetnum() {
            return setnum;
        }

        public void setSetnum(String setnum) {
            this.setnum = setnum;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(String buy_price) {
            this.buy_price = buy_price;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        /**
         * Treats both null and "" as missing and stores "0". For example, a stock of "" becomes
         * "0", so later reads and serialization both see "0".
         */
        public String getStock() {
            if (stock == null || stock.equals("")) {
                stock = "0";
            }
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public List<String> getDetails_images() {
            return details_images;
        }

        public void setDetails_images(List<String> details_images) {
            this.details_images = details_images;
        }

        public List<String> getRotation_images() {
            return rotation_images;
        }

        public void setRotation_images(List<String> rotation_images) {
            this.rotation_images = rotation_images;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Writes "" back into the field on a null read. The field name begins with an upper-case
         * letter, so the setter's parameter upgradeName does not shadow it and needs no "this.".
         */
        public String getUpgradeName() {
            if (UpgradeName == null) {
                UpgradeName = "";
            }
            return UpgradeName;
        }

        public void setUpgradeName(String upgradeName) {
            UpgradeName = upgradeName;
        }

        public String getCoupon_link() {
            return coupon_link;
        }

        public void setCoupon_link(String coupon_link) {
            this.coupon_link = coupon_link;
        }

        /**
         * Returns "" for a null but leaves num_iid itself null.
         */
        public String getNum_iid() {
            if (num_iid == null) {
                return "";
            }
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Falls back to getPrice only when reserve_price is null; an empty "" is returned as is.
         * With both fields null, this returns "" and, through getPrice, sets price to "" while
         * reserve_price stays null.
         */
        public String getReserve_price() {
            if (reserve_price == null) {
                return getPrice();
            }
            return reserve_price;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        /**
         * Stores "" into price on a null read, which also affects the result of getReserve_price.
         */
        public String getPrice() {
            if (price == null) {
                price = "";
            }
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * "0" is only returned and is not stored.
         */
        public String getCoupon_price() {
            if (coupon_price == null) {
                return "0";
            }
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getMonth_sales() {
            return month_sales;
        }

        public void setMonth_sales(String month_sales) {
            this.month_sales = month_sales;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public Object getTkRate() {
            return tkRate;
        }

        public void setTkRate(Object tkRate) {
            this.tkRate = tkRate;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        public void setFanli_money(String fanli_money) {
            this.fanli_money = fanli_money;
        }

        /**
         * Null or "" becomes "0.00" and is stored. For example, an unset upgrade_money reads as
         * "0.00" from the first call onward.
         */
        public String getUpgrade_money() {
            if (upgrade_money == null || upgrade_money.equals("")) {
                upgrade_money = "0.00";
            }
            return upgrade_money;
        }

        public void setUpgrade_money(String upgrade_money) {
            this.upgrade_money = upgrade_money;
        }

        public int getHave_coupon() {
            return have_coupon;
        }

        public void setHave_coupon(int have_coupon) {
            this.have_coupon = have_coupon;
        }

        /**
         * Returns "1" for a null without storing it. HomeTypeListBean's getGoods_type defaults to
         * "0" instead, so the same missing value reads differently in the two beans.
         */
        public String getGoods_type() {
            if (goods_type == null) {
                return "1";
            }
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public String getTwo() {
            if (two == null) {
                return "";
            }
            return two;
        }

        public void setTwo(String two) {
            this.two = two;
        }

        public Object getIf_video() {
            return if_video;
        }

        public void setIf_video(Object if_video) {
            this.if_video = if_video;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        /**
         * A null love reads as "0"; the field keeps its null.
         */
        public String getLove() {
            if (love == null) {
                return "0";
            }
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public String getProvcity() {
            return provcity;
        }

        public void setProvcity(String provcity) {
            this.provcity = provcity;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public void setCoupon_time(String coupon_time) {
            this.coupon_time = coupon_time;
        }

        public List<String> getPict_url() {
            return pict_url;
        }

        public void setPict_url(List<String> pict_url) {
            this.pict_url = pict_url;
        }

        public List<String> getContont() {
            return contont;
        }

        public void setContont(List<String> contont) {
            this.contont = contont;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * Describes the seller's shop with String fields only. getShop_type is the only accessor
         * here that supplies a default.
         */
        public static class ShopBean implements Serializable {

            private String pict_url;
            private String seller_nick;
            private String shop_title;
            private String shop_type;
            private String shop_url;
            private String user_id;
            private String type;

            public String getPict_url() {
                return pict_url;
            }

            public void setPict_url(String pict_url) {
                this.pict_url = pict_url;
            }

            public String getSeller_nick() {
                return seller_nick;
            }

            public void setSeller_nick(String seller_nick) {
                this.seller_nick = seller_nick;
            }

            public String getShop_title() {
                return shop_title;
            }

            public void setShop_title(String shop_title) {
                this.shop_title = shop_title;
            }

            /**
             * A null shop_type reads as "C" without being stored.
             */
            public String getShop_type() {
                if (shop_type == null) {
                    return "C";
                }
                return shop_type;
            }

            public void setShop_type(String shop_type) {
                this.shop_type = shop_type;
            }

            public String getShop_url() {
                return shop_url;
            }

            public void setShop_url(String shop_url) {
                this.shop_url = shop_url;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
