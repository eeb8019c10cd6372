/*
 * Holds a code, a message and one ResultBean whose only field is a list of InfoBean entries, each
 * with id, name and image strings.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class ShopBean {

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

        /**
         * Reaching an entry takes getResult().getInfo().get(i), and both getResult() and getInfo()
         * may return null.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String id;
            private String name;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
