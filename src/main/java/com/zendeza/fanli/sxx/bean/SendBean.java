/*
 * Holds a code, a message and one ResultBeanX, which pairs an AuthorBean with a list of ResultBean
 * posts, so the post list is reached through getResult().getResult(). Each post can carry a
 * BaseBean.ResultBean in zhuanlian. Only copy_content and zhuanlian can be set after the object
 * exists.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class SendBean {

    private int code;
    private String msg;
    private ResultBeanX result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBeanX getResult() {
        return result;
    }

    /**
     * Its own result field is a list of SendBean.ResultBean, the class declared beside it in
     * SendBean, not a member of ResultBeanX.
     */
    public static class ResultBeanX {

        private AuthorBean author;
        private List<ResultBean> result;

        public AuthorBean getAuthor() {
            return author;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class AuthorBean {

            private String share_avatar;
            private String share_name;

            public String getShare_avatar() {
                return share_avatar;
            }

            public String getShare_name() {
                return share_name;
            }
        }
    }

    public static class ResultBean {

        private String item_id;
        private String title;
        private String add_time;
        private String copy_content;
        private String copy_comment;
        private String dummy_click_statistics;
        /**
         * May be null or empty, so check its size before indexing.
         */
        private List<String> small_images;
        private String sola_image;
        /**
         * Prices and coupon amounts are strings; parse them before computing, for example price
         * minus coupon_money.
         */
        private String coupon_price;
        private String coupon_money;
        private String price;
        private BaseBean.ResultBean zhuanlian;

        public String getItem_id() {
            return item_id;
        }

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCopy_content() {
            return copy_content;
        }

        public void setCopy_content(String copy_content) {
            this.copy_content = copy_content;
        }

        public String getCopy_comment() {
            return copy_comment;
        }

        public String getDummy_click_statistics() {
            return dummy_click_statistics;
        }

        public List<String> getSmall_images() {
            return small_images;
        }

        public String getSola_image() {
            return sola_image;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPrice() {
            return price;
        }

        public BaseBean.ResultBean getZhuanlian() {
            return zhuanlian;
        }

        /**
         * Lets a caller attach or replace the BaseBean.ResultBean after the post is built; passing
         * null clears it.
         */
        public void setZhuanlian(BaseBean.ResultBean zhuanlian) {
            this.zhuanlian = zhuanlian;
        }
    }
}
