/*
 * Holds a code, a message and a list of ResultBean rows, each with id, name, logo, address, mobile
 * and distance as read-only strings.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class NearbyBean {

    private int code;
    private String msg;
    /**
     * Null rather than empty unless it is filled from outside the class.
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
        private String logo;
        private String address;
        private String mobile;
        /**
         * Distance is text, so ordering by it needs parsing; as strings, "10" sorts before "9".
         */
        private String distance;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDistance() {
            return distance;
        }
    }
}
