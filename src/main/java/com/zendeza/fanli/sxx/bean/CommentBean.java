/*
 * Reply with a list of comments, each holding the author's avatar and name, a date, the text and a
 * score.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class CommentBean {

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

        private String avatar;
        private String name;
        /**
         * date and score stay strings as received; no parsing or range check is applied here.
         */
        private String date;
        private String content;
        private String score;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }

        public String getScore() {
            return score;
        }
    }
}
