/*
 * Response wrapper holding a code, a message and a list of rows. Each row is a flat set of string
 * fields plus a list of avatar strings.
 */
package com.zendeza.fanli.sxx.self;

import java.io.Serializable;
import java.util.List;

public class SelfGoodsBean {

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

    /**
     * Serializable so a row can travel as an Intent extra, as SelfOrderActivity.openMain does.
     * Every field type used here is serializable.
     */
    public static class ResultBean implements Serializable {

        /**
         * Sent as the item id when SelfOrderActivity submits the claim.
         */
        private String id;
        /**
         * Image URL that SelfOrderActivity loads into its picture view.
         */
        private String pict_url;
        private String title;
        private String price;
        private String trea_coupon;
        /**
         * peoples_all and peoples_now are strings, so any count comparison needs parsing first.
         */
        private String peoples_all;
        private String peoples_now;
        /**
         * Times stay as raw strings; DateUtils.toTimestampSeconds can turn the two supported
         * formats into seconds.
         */
        private String start_time;
        private String end_time;
        private String nick_name;
        /**
         * SelfOrderActivity shows this value as the winning code.
         */
        private String ex_code;
        /**
         * status and state are separate fields, and this class interprets neither.
         */
        private String status;
        private String state;
        private String express_name;
        private String courier_number;
        /**
         * Null when the response omits it, so check before reading entries.
         */
        private List<String> avatar;

        public String getId() {
            return id;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTrea_coupon() {
            return trea_coupon;
        }

        public String getPeoples_all() {
            return peoples_all;
        }

        public String getPeoples_now() {
            return peoples_now;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getEx_code() {
            return ex_code;
        }

        public String getStatus() {
            return status;
        }

        public String getState() {
            return state;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getCourier_number() {
            return courier_number;
        }

        public List<String> getAvatar() {
            return avatar;
        }
    }
}
