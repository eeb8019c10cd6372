/*
 * Holds a code, a message and one ResultBean that describes a single entry with id, name, logo,
 * address and mobile, plus a list of GoodsBean items. Every field is read-only here and stays null
 * until it is filled from outside the class.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class ShopDetBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String logo;
        private String address;
        private String mobile;
        /**
         * May be null rather than empty; check it before iterating.
         */
        private List<GoodsBean> goods;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private String wares_id;
            private String wares_name;
            private String image;
            /**
             * sell_price and discount are strings; parse both before any arithmetic, since "9.9"
             * against "10" compares the wrong way as text.
             */
            private String sell_price;
            private String discount;

            public String getWares_id() {
                return wares_id;
            }

            public String getWares_name() {
                return wares_name;
            }

            public String getImage() {
                return image;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getDiscount() {
                return discount;
            }
        }
    }
}
