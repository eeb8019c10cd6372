/*
 * Each ResultBean holds every field those lists use, so any one reply fills only some of them and
 * leaves the rest null; code must read the fields that match the list it asked for. isSel is the
 * one writable field, for marking a chosen item on screen.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

/** List reply shared by plans, categories, banners, fans and 0-yuan goods. */
public class HomeCateBean {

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
        private String name;
        /**
         * name and title are separate texts; which one is filled depends on the list.
         */
        private String title;
        private String image;
        private String pict_url;
        private String url;
        private String price;
        private String money;
        /**
         * price, money and yuanmoney stay unparsed strings, and nothing here relates one to
         * another.
         */
        private String yuanmoney;
        private String plan_name;
        private String avatar;
        private String nickname;
        private String mobile;
        private String addtime;
        private String status;
        /**
         * False unless the reply sets it or setSel is called; a list that lets one item be chosen
         * clears the others itself.
         */
        private boolean isSel;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getUrl() {
            return url;
        }

        public String getPrice() {
            return price;
        }

        public String getMoney() {
            return money;
        }

        public String getYuanmoney() {
            return yuanmoney;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStatus() {
            return status;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean isSel) {
            this.isSel = isSel;
        }
    }
}
