/*
 * Two-level category tree reply in which data holds the top categories and each has child
 * categories that carry an image id. Unlike the other replies here, the payload sits under data
 * rather than result.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class Cate2Bean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String name;
            /**
             * Selection state with a setter, so a list can mark the chosen top category; false
             * unless the reply or setSel sets it.
             */
            private boolean isSel;
            /**
             * Null when a category has no children; callers check before iterating.
             */
            private List<ChildBean> child;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSel() {
                return isSel;
            }

            public void setSel(boolean isSel) {
                this.isSel = isSel;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {

                private String id;
                private String name;
                /**
                 * Image reference kept as received text; no lookup is done here.
                 */
                private String image_id;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage_id() {
                    return image_id;
                }
            }
        }
    }
}
