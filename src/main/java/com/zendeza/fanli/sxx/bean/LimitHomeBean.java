/*
 * Holds a code, a message and a list of DataBeanX entries, each with its own list of DataBean
 * items, so the data sits two levels deep: first result, then each entry's data. Only info and
 * isSel can change after the object exists. Every other field is read-only here and stays null, 0
 * or false unless it is filled from outside the class.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class LimitHomeBean {

    private int code;
    private String msg;
    private List<DataBeanX> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBeanX> getResult() {
        return result;
    }

    public static class DataBeanX {

        private String timeStamp;
        private String time;
        private String info;
        /**
         * Starts false and changes only through setSel; nothing in this class keeps just one entry
         * selected at a time.
         */
        private boolean isSel;
        private List<DataBean> data;

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getTime() {
            return time;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean isSel) {
            this.isSel = isSel;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String itemId;
            private String outIcon;
            private String name;
            /**
             * Both prices are kept as strings, so comparing or subtracting them needs parsing
             * first.
             */
            private String discountPrice;
            private String price;

            public String getItemId() {
                return itemId;
            }

            public String getOutIcon() {
                return outIcon;
            }

            public String getName() {
                return name;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
