/*
 * Holds a code, a message and one ResultBean with a time string, a SelfBean and a list of DataBean
 * rows. SelfBean and DataBean declare the same four fields but are distinct classes, so a SelfBean
 * can't be added to the data list or passed where a DataBean is expected.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class RankBesn {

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

        private String time;
        /**
         * Kept apart from the data list; nothing here says whether the same person also appears in
         * that list.
         */
        private SelfBean self;
        private List<DataBean> data;

        public String getTime() {
            return time;
        }

        public SelfBean getSelf() {
            return self;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class SelfBean {

            private String avatar;
            private String nickname;
            private String level_name;
            /**
             * Money is text, so ranking by it needs parsing; as strings, "100" sorts before "20".
             */
            private String money;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class DataBean {

            private String avatar;
            private String nickname;
            private String level_name;
            private String money;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
