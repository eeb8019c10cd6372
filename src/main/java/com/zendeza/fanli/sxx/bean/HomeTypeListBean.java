/*
 * Holds a list response with integer count and code, a message, a banner, and the paging values
 * min_id and page as strings. It also carries two separate lists of ResultBean, data and result,
 * each set on its own. Each ResultBean is a flat Serializable record of one item with many string
 * fields, a few lists and a recursive orderData list. Several getters fill in defaults or fall
 * back to another field, so a value read can come from a field other than the one set: fanli_money
 * and commission stand in for each other, month_sales falls back to volume, and item_id falls back
 * to num_iid.
 */
package com.zendeza.fanli.sxx.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the nested ResultBean implements Serializable; this outer holder does not.
 */
public class HomeTypeListBean {

    private int count;
    private int code;
    private String msg;
    private String banner;
    private String min_id;
    private String page;
    /**
     * data and result hold the same item type, and nothing here copies one into the other. A
     * caller must read whichever list was filled, and the other stays null.
     */
    private List<ResultBean> data;
    private List<ResultBean> result;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMin_id() {
        return min_id;
    }

    public void setMin_id(String min_id) {
        this.min_id = min_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<ResultBean> getData() {
        return data;
    }

    public void setData(List<ResultBean> data) {
        this.data = data;
    }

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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Starts at "0" instead of null. Because of this, getFanli_money returns "0" rather than
         * null unless commission is later set to null.
         */
        private String commission = "0";
        private String coupon_amount;
        private String coupon_click_url;
        private String coupon_link;
        private String coupon_money;
        private String coupon_price;
        private String coupon_time;
        private String dy_video_url;
        private String goods_type;
        private String fanli_money;
        private String have_coupon;
        private String item_id;
        private String love;
        private String num_iid;
        private String pict_url;
        private String price;
        private String shop;
        private String taoToken;
        private String nickname;
        private String link;
        private String tk_rate;
        private String user_type;
        /**
         * Starts at "0", and getType returns the field unchanged.
         */
        private String type = "0";


        private String white_image;
        private String first_frame;

        public String getWhite_image() {
            return white_image;
        }

        public void setWhite_image(String white_image) {
            this.white_image = white_image;
        }

        public String getFirst_frame() {
            return first_frame;
        }

        public void setFirst_frame(String first_frame) {
            this.first_frame = first_frame;
        }

        public List<ResultBean> getOrderData() {
            return orderData;
        }

        public void setOrderData(List<ResultBean> orderData) {
            this.orderData = orderData;
        }

        /**
         * Nests ResultBean inside ResultBean, so items can form a tree of any depth, and Java
         * serialization writes the whole tree.
         */
        private List<ResultBean> orderData;

        public List<String> getImg_detail() {
            return img_detail;
        }

        public void setImg_detail(List<String> img_detail) {
            this.img_detail = img_detail;
        }

        private List<String> img_detail;

        private List<String> content;

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        /**
         * When month_sales is null the value of volume is returned, which may itself be null. For
         * example, month_sales null with volume "120" reads as "120".
         */
        public String getMonth_sales() {
            if (month_sales == null)
                return volume;
            return month_sales;
        }

        public void setMonth_sales(String month_sales) {
            this.month_sales = month_sales;
        }

        /**
         * Stores "" into price on a null read.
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

        private String month_sales;

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        private String reserve_price;

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        private String click_num;

        /**
         * Stores "0" on a null read, so the field stops being null after the first get.
         */
        public String getCoupon_money() {
            if (coupon_money == null) {
                coupon_money = "0";
            }
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        private String item_url;

        /**
         * Stores "" on a null read. getItem_id depends on this, which means its fallback never
         * yields null.
         */
        public String getNum_iid() {
            if (num_iid == null) {
                num_iid = "";
            }
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getActive_inc_scale() {
            return active_inc_scale;
        }

        public void setActive_inc_scale(String active_inc_scale) {
            this.active_inc_scale = active_inc_scale;
        }

        private String active_inc_scale;

        public String getTk_rate() {
            return tk_rate;
        }

        public void setTk_rate(String tk_rate) {
            this.tk_rate = tk_rate;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        private String video_url;

        /**
         * Falls back to the commission field when fanli_money is null. On a new bean this returns
         * "0" from commission's initial value. If both fields are null it returns null; it does
         * not loop, because it reads the field directly instead of calling getCommission.
         */
        public String getFanli_money() {
            if (fanli_money == null) {
                return commission;
            }
            return fanli_money;
        }

        public void setFanli_money(String fanli_money) {
            this.fanli_money = fanli_money;
        }

        public String getUpgrade_money() {
            return upgrade_money;
        }

        public void setUpgrade_money(String upgrade_money) {
            this.upgrade_money = upgrade_money;
        }

        public String getHave_coupon() {
            return have_coupon;
        }

        public void setHave_coupon(String have_coupon) {
            this.have_coupon = have_coupon;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public String getCoupon_link() {
            return coupon_link;
        }

        public void setCoupon_link(String coupon_link) {
            this.coupon_link = coupon_link;
        }

        private String upgrade_money;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTaoToken() {
            return taoToken;
        }

        public void setTaoToken(String taoToken) {
            this.taoToken = taoToken;
        }

        private String url;

        /**
         * Mirror of getFanli_money: a null commission yields the raw fanli_money field. For
         * example, commission set to null and fanli_money "3.5" reads as "3.5".
         */
        public String getCommission() {
            if (commission == null) {
                return fanli_money;
            }
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        /**
         * Null or "" becomes "0" and is stored, so an empty coupon amount reads as zero.
         */
        public String getCoupon_amount() {
            if (coupon_amount == null || coupon_amount.equals("")) {
                coupon_amount = "0";
            }
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public void setCoupon_time(String coupon_time) {
            this.coupon_time = coupon_time;
        }

        /**
         * Falls back to getNum_iid when item_id is null. Because that getter stores "" for a null,
         * this never returns null and may leave num_iid set to "".
         */
        public String getItem_id() {
            if (item_id == null) {
                return getNum_iid();
            }
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        /**
         * Stores "" on a null read.
         */
        public String getNickname() {
            if (nickname == null)
                nickname = "";
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Stores "" on a null read. The upper-case field name means the setter needs no "this.".
         */
        public String getUpgradeName() {
            if (UpgradeName == null)
                UpgradeName = "";
            return UpgradeName;
        }

        public void setUpgradeName(String upgradeName) {
            UpgradeName = upgradeName;
        }

        private String UpgradeName;

        /**
         * Returns "0" for a null without storing it, unlike GoodDetailBean, which defaults the
         * same getter to "1".
         */
        public String getGoods_type() {
            if (goods_type == null) {
                return "0";
            }
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        /**
         * Each element is a CouponList, the inner class below that carries a single discount
         * string.
         */
        private List<CouponList> cuponList;

        public List<CouponList> getCuponList() {
            return cuponList;
        }

        public void setCuponList(List<CouponList> cuponList) {
            this.cuponList = cuponList;
        }

        /**
         * A non-static inner class. Each instance holds a hidden reference to its enclosing
         * ResultBean, so creating one needs an outer instance, and serializing one also writes
         * that outer ResultBean.
         */
        public class CouponList implements Serializable {
            private String discount;

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }
        }

        /**
         * The boolean uses the isX/setX naming pair and reads false until setPlay is called.
         */
        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        private boolean isPlay;
        private String volume;

        /**
         * On a null field this returns a new empty list without storing it. Items added to that
         * list are lost, so setSmall_images must be used to attach a list.
         */
        public List<String> getSmall_images() {
            if (small_images == null) {
                return new ArrayList<>();
            }
            return small_images;
        }

        public void setSmall_images(List<String> small_images) {
            this.small_images = small_images;
        }

        private List<String> small_images;

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getSellernick() {
            return sellernick;
        }

        public void setSellernick(String sellernick) {
            this.sellernick = sellernick;
        }

        /**
         * "" is only the return value, and shop_title stays null.
         */
        public String getShop_title() {
            if (shop_title == null) {
                return "";
            }
            return shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        private String sellernick;//商品旗舰店
        private String shop_title;//店铺名称

        /**
         * "" is only the return value, and sellerpict stays null.
         */
        public String getSellerpict() {
            if (sellerpict == null)
                return "";
            return sellerpict;
        }

        public void setSellerpict(String sellerpict) {
            this.sellerpict = sellerpict;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public void setZk_final_price(String zk_final_price) {
            this.zk_final_price = zk_final_price;
        }

        private String sellerpict;//卖家店铺头像
        private String zk_final_price;

        public String getGoods_sign() {
            return goods_sign;
        }

        public void setGoods_sign(String goods_sign) {
            this.goods_sign = goods_sign;
        }


        private String goods_sign;

        public String getInOrderCount() {
            return inOrderCount;
        }

        public void setInOrderCount(String inOrderCount) {
            this.inOrderCount = inOrderCount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getWlPrice() {
            return wlPrice;
        }

        public void setWlPrice(String wlPrice) {
            this.wlPrice = wlPrice;
        }

        public String getPcPrice() {
            return pcPrice;
        }

        public void setPcPrice(String pcPrice) {
            this.pcPrice = pcPrice;
        }

        public String getDy_video_url() {
            return dy_video_url;
        }

        public void setDy_video_url(String dy_video_url) {
            this.dy_video_url = dy_video_url;
        }

        /**
         * These fields have plain pass-through accessors with no defaults, so each reads null
         * until it is set.
         */
        private String inOrderCount;
        private String imageurl;
        private String wlPrice;
        private String pcPrice;
        private String skuId;
        private String skuName;


    }
}
