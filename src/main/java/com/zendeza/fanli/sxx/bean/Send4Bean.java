/*
 * Holds a code, a message and one ResultBean. That ResultBean bundles share_avatar and share_name,
 * a list of SourceMaterialBean titles, a list of DataBean posts and a Data1Bean that wraps a list
 * of ClickdataBean entries. Reaching a ClickdataBean takes three steps, getResult(), getData1()
 * and then getClickdata(), and any of them may return null. Only DataBean.text can change after
 * construction.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class Send4Bean {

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

        private String share_avatar;
        private String share_name;
        /**
         * A list of one-field wrappers, so reading a title takes
         * getSource_material().get(i).getShare_title().
         */
        private List<SourceMaterialBean> source_material;
        private List<DataBean> data;
        private Data1Bean data1;

        public String getShare_avatar() {
            return share_avatar;
        }

        public String getShare_name() {
            return share_name;
        }

        public List<SourceMaterialBean> getSource_material() {
            return source_material;
        }

        public List<DataBean> getData() {
            return data;
        }

        public Data1Bean getData1() {
            return data1;
        }

        public static class SourceMaterialBean {

            private String share_title;

            public String getShare_title() {
                return share_title;
            }
        }

        /**
         * Only text has a setter, so a caller can rewrite the text in place while the other fields
         * keep their first values.
         */
        public static class DataBean {

            private String item_id;
            private String title;
            private String text;
            private String pict_url;
            /**
             * likenum is a String; parse it before incrementing or comparing it.
             */
            private String likenum;
            private String imgsrc;

            public String getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getPict_url() {
                return pict_url;
            }

            public String getLikenum() {
                return likenum;
            }

            public String getImgsrc() {
                return imgsrc;
            }
        }

        /**
         * Wraps the clickdata list in one more object; data1 itself may be null, so check it
         * before calling getClickdata().
         */
        public static class Data1Bean {

            private List<ClickdataBean> clickdata;

            public List<ClickdataBean> getClickdata() {
                return clickdata;
            }
        }
    }

    /**
     * Declared directly in Send4Bean, beside ResultBean and not inside Data1Bean, so it is
     * referred to as Send4Bean.ClickdataBean.
     */
    public static class ClickdataBean {

        private String id;
        private String name;
        private String head_img;
        private String talent_name;
        private String image;
        /**
         * itemnum is held as text; parse it before using it as a count.
         */
        private String itemnum;
        private String article;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getTalent_name() {
            return talent_name;
        }

        public String getImage() {
            return image;
        }

        public String getItemnum() {
            return itemnum;
        }

        public String getArticle() {
            return article;
        }
    }
}
