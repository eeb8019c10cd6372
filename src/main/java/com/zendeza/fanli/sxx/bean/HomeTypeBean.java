/*
 * Reply listing home tabs, each with an id, name, category name, a brandcat value and a banner.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class HomeTypeBean {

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
        private String category_name;
        /**
         * A plain string, not a BrandcatBean; any link to that type is made by other code.
         */
        private String brandcat;
        private String banner;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getBrandcat() {
            return brandcat;
        }

        public String getBanner() {
            return banner;
        }
    }
}
