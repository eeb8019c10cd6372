/*
 * Holds a code, a message and one ResultBean that pairs five money totals with a list of DataBean
 * rows. DataBean declares the same five fields as MoneyListBean.ResultBean but is a separate type,
 * so Java code can't use one in place of the other.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class PotDesBean {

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
         * All totals are strings; parse them before adding or comparing, since "9.5" against "10"
         * compares the wrong way as text.
         */
        private String usable_money;
        private String usable_withdraw_money;
        private String income_money;
        private String withdraw_all_money;
        private String free_money;
        /**
         * Stays null when unset, so check it before looping over it.
         */
        private List<DataBean> data;

        public String getUsable_money() {
            return usable_money;
        }

        public String getUsable_withdraw_money() {
            return usable_withdraw_money;
        }

        public String getIncome_money() {
            return income_money;
        }

        public String getWithdraw_all_money() {
            return withdraw_all_money;
        }

        public String getFree_money() {
            return free_money;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String title;
            private String money;
            private String addtime;
            private String status;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
