/*
 * Holds a code, a message and one ResultBean of profile strings, an int signin and a slide list.
 * The slide list is typed as HomeTJBean.ResultBean, the same type the ADDialog constructor takes,
 * so a slide entry can be passed to ADDialog directly.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class UserMessageBean {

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
        private String nickname;
        private String avatar;
        private String mobile;
        private String level;
        private String grade_name;
        private String invitation;
        private String relation_id;
        private String wx_me_url;
        private String weixin_user;
        /**
         * able_score, gold_money and gold are strings; parse them before any arithmetic.
         */
        private String able_score;
        private String gold_money;
        private String gold;
        /**
         * The only field besides slide that isn't a String. It is 0 when never filled, so a 0
         * can't be told apart from a missing value.
         */
        private int signin;
        /**
         * May be null rather than empty; check it before indexing.
         */
        private List<HomeTJBean.ResultBean> slide;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLevel() {
            return level;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getInvitation() {
            return invitation;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public String getWx_me_url() {
            return wx_me_url;
        }

        public String getWeixin_user() {
            return weixin_user;
        }

        public String getAble_score() {
            return able_score;
        }

        public String getGold_money() {
            return gold_money;
        }

        public String getGold() {
            return gold;
        }

        public int getSignin() {
            return signin;
        }

        public List<HomeTJBean.ResultBean> getSlide() {
            return slide;
        }
    }
}
