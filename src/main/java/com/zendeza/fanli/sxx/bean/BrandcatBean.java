/*
 * Reply listing brand categories, each carrying id, name, content, image, brand id, logo and brand
 * name, plus two goods lists named item and items. Only items has a setter, so it is the one list
 * code can replace after parsing, while item stays as received.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class BrandcatBean {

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
        private String name;
        private String content;
        private String app_image;
        private String brand_id;
        private String brand_logo;
        private String tb_brand_name;
        /**
         * item and items are filled from two different reply keys; a reply that fills one leaves
         * the other null.
         */
        private List<BrandItemsBean> item;
        private List<BrandItemsBean> items;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getApp_image() {
            return app_image;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getTb_brand_name() {
            return tb_brand_name;
        }

        public List<BrandItemsBean> getItem() {
            return item;
        }

        public List<BrandItemsBean> getItems() {
            return items;
        }

        /**
         * Replaces the reference only; the list passed in is not copied.
         */
        public void setItems(List<BrandItemsBean> items) {
            this.items = items;
        }
    }
}
