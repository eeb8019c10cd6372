/*
 * Reply about member levels. result carries a background image, money, two fan counts and a list
 * of levels, each with name, image, head-count thresholds, upgrade money and its own money and fan
 * values. Only LevelMsgBean is Serializable, and it has setters for money, one_fans and fans, so
 * one level can travel in an Intent or Bundle with those three values overwritten after parsing.
 */
package com.zendeza.fanli.sxx.bean;

import java.io.Serializable;
import java.util.List;

public class GradeBean {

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
         * ResultBean itself is not Serializable, so only single levels, not the whole result, can
         * be passed as Serializable extras.
         */
        private String background_img;
        private String money;
        private String one_fans;
        private String fans;
        /**
         * Null when the reply has no level list.
         */
        private List<LevelMsgBean> level_msg;

        public String getBackground_img() {
            return background_img;
        }

        public String getMoney() {
            return money;
        }

        public String getOne_fans() {
            return one_fans;
        }

        public String getFans() {
            return fans;
        }

        public List<LevelMsgBean> getLevel_msg() {
            return level_msg;
        }

        /**
         * Every field is a String, which is Serializable, so the whole level can go into an Intent
         * extra.
         */
        public static class LevelMsgBean implements Serializable {

            private String level_id;
            private String level_name;
            private String level_image;
            private String have_one_people;
            private String have_people;
            private String up_money;
            private String money;
            private String one_fans;
            private String fans;

            public String getLevel_id() {
                return level_id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getLevel_image() {
                return level_image;
            }

            public String getHave_one_people() {
                return have_one_people;
            }

            public String getHave_people() {
                return have_people;
            }

            public String getUp_money() {
                return up_money;
            }

            public String getMoney() {
                return money;
            }

            /**
             * The setters overwrite the parsed values, and nothing here keeps the originals.
             */
            public void setMoney(String money) {
                this.money = money;
            }

            public String getOne_fans() {
                return one_fans;
            }

            public void setOne_fans(String one_fans) {
                this.one_fans = one_fans;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }
        }
    }
}
