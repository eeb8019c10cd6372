/*
 * Holds a code, a message and a flat list of ResultBean rows, each a read-only record of id,
 * title, money, addtime and status, all as strings.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class MoneyListBean {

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
        private String title;
        /**
         * The amount is a String, not a number, so parse it before any arithmetic.
         */
        private String money;
        private String addtime;
        private String status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStatus() {
            return status;
        }
    }
}
