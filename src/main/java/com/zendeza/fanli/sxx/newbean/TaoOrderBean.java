/*
 * Holds a response made of a code, a message and a list of order rows.
 */
package com.zendeza.fanli.sxx.newbean;

import java.util.List;

public class TaoOrderBean {

    private int code;
    private String msg;
    /**
     * Null when the response carries no result array, so check before iterating.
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

    /**
     * One order row. Every value, including price, fanli_money, status and addtime, is kept as the
     * raw string from the response, so callers parse what they need.
     */
    public static class ResultBean {

        private String id;
        private String order_sn;
        private String title;
        private String pict_url;
        private String price;
        private String fanli_money;
        private String status;
        private String addtime;

        public String getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getPrice() {
            return price;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        public String getStatus() {
            return status;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
