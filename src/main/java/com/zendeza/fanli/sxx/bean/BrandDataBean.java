/*
 * Reply for one brand: a code, a message and a result holding the brand's two logos, its name and
 * its list of goods.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class BrandDataBean {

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

        private String brand_logo;
        private String inside_logo;
        private String tb_brand_name;
        /**
         * Uses BrandItemsBean, the same goods type BrandcatBean lists; null when the reply has no
         * items.
         */
        private List<BrandItemsBean> items;

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getInside_logo() {
            return inside_logo;
        }

        public String getTb_brand_name() {
            return tb_brand_name;
        }

        public List<BrandItemsBean> getItems() {
            return items;
        }
    }
}
