/*
 * Holds a code, a message and one ResultBean with a nested P1InfoBean and several count fields. No
 * field has a setter and no constructor assigns one, so each getter returns null or 0 unless the
 * object was filled from outside the class.
 */
package com.zendeza.fanli.sxx.bean;

public class MyVIPListBean {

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
         * May be null; getP_1_info() hands it back without a check.
         */
        private P1InfoBean p_1_info;
        /**
         * Every count here is a String, so summing or comparing counts needs parsing first; as
         * text, "12" sorts before "3".
         */
        private String all_num;
        private String director_num;
        private String today_num;
        private String yesterday_num;
        private String directly_num;
        private String underling_num;

        public P1InfoBean getP_1_info() {
            return p_1_info;
        }

        public String getAll_num() {
            return all_num;
        }

        public String getDirector_num() {
            return director_num;
        }

        public String getToday_num() {
            return today_num;
        }

        public String getYesterday_num() {
            return yesterday_num;
        }

        public String getDirectly_num() {
            return directly_num;
        }

        public String getUnderling_num() {
            return underling_num;
        }

        public static class P1InfoBean {

            private String avatar;
            private String nickname;
            private String mobile;
            private String invitation;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getInvitation() {
                return invitation;
            }
        }
    }
}
