/*
 * Reply holding a status code, a message and a list of saved addresses, each with recipient name,
 * mobile, province, city, area, street address and a default flag. AreaDetailBean reuses
 * ResultBean for its single address.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class AreaListBean {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no list; nothing here replaces it with an empty one.
     */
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
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Kept as the text received; no conversion is done here, so callers compare strings.
         */
        private String is_default;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
