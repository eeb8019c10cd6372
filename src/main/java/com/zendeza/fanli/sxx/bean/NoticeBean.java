/*
 * Holds a code, a message and a list of ResultBean rows, each with an id, a title, content and
 * addtime, all strings with getters only.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class NoticeBean {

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
        private String title;
        private String content;
        /**
         * The time is kept as raw text; nothing here parses or formats it.
         */
        private String addtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
