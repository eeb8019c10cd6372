/*
 * Holds a code, a message and one ResultBean of six read-only strings.
 */
package com.zendeza.fanli.sxx.bean;

public class WXPayBean {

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

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * timestamp is text, not a number, and is handed back exactly as stored.
         */
        private String timestamp;
        private String noncestr;
        /**
         * Returned unchanged; nothing here builds or checks sign.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getSign() {
            return sign;
        }
    }
}
