/*
 * Holds a code, a message and a list of ResultBean rows whose twelve string fields cover every row
 * kind at once. Callers read only the fields their kind uses, and a getter returns null for any
 * field that was never filled. No setter exists, so a row can't be changed after it is built.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

/** List reply for records, notices, favourites and orders. */
public class RecordBean {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String num_iid;
        private String title;
        private String content;
        private String pict_url;
        private String goods_type;
        /**
         * price, coupon_price and money are strings; parse them before any arithmetic, such as
         * price minus coupon_price.
         */
        private String price;
        private String coupon_price;
        private String money;
        private String order_sn;
        private String status;
        /**
         * Raw text; no parsing or formatting happens here.
         */
        private String addtime;

        public String getId() {
            return id;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getPrice() {
            return price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStatus() {
            return status;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
