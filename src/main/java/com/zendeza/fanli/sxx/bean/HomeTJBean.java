/*
 * Reply whose entries may come under result or data, both typed as the same list. Whichever key
 * the reply used is filled and the other stays null, so readers check both. Each entry has an
 * image, banner, link, slide name, content and a type text.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class HomeTJBean {

    private int code;
    private String msg;
    private List<ResultBean> result;
    /**
     * Same element type as result, so one reader can handle either list.
     */
    private List<ResultBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public List<ResultBean> getData() {
        return data;
    }

    public static class ResultBean {

        private String pic_image;
        private String banner;
        private String url;
        private String slide_name;
        private String content;
        /**
         * A string as received; nothing here maps it to behaviour.
         */
        private String type;

        public String getPic_image() {
            return pic_image;
        }

        public String getBanner() {
            return banner;
        }

        public String getUrl() {
            return url;
        }

        public String getSlide_name() {
            return slide_name;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
