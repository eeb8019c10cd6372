/*
 * Holds a code, a message and one DataBean returned by getResult(). That DataBean has four strings
 * and a list of ItemsBean entries. Each ItemsBean has eight read-only string fields.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class SpeakBean {

    private int code;
    private String msg;
    private DataBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getResult() {
        return result;
    }

    public static class DataBean {

        private String article;
        private String head_img;
        private String talent_name;
        private String name;
        /**
         * May be null; check it before iterating.
         */
        private List<ItemsBean> items;

        public String getArticle() {
            return article;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getTalent_name() {
            return talent_name;
        }

        public String getName() {
            return name;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String pict_url;
            private String title;
            /**
             * coupon_money, price, fanli_money and upgrade_money are all strings, so a sum such as
             * price minus coupon_money needs parsing first.
             */
            private String coupon_money;
            private String price;
            /**
             * month_sales is text as well; compared as strings, "100" comes before "20".
             */
            private String month_sales;
            private String fanli_money;
            private String item_id;
            private String upgrade_money;

            public String getPict_url() {
                return pict_url;
            }

            public String getTitle() {
                return title;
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

            public String getUpgrade_money() {
                return upgrade_money;
            }
        }
    }
}
