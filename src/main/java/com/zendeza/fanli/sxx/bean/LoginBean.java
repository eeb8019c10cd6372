package com.zendeza.fanli.sxx.bean;

public class LoginBean {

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

        private String id;
        private String token;
        private String level;
        private String phone;
        private String ali_account;
        private String name;
        private String nick_name;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getLevel() {
            return level;
        }

        public String getPhone() {
            return phone;
        }

        public String getAli_account() {
            return ali_account;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
