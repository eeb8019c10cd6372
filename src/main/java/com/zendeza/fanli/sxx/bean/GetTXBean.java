/*
 * Holds one response with an integer status code, a message and a single nested ResultBean whose
 * fields are all strings, covering account, name, amounts and several flag-like values. Almost
 * every accessor passes its value straight through. A few ResultBean getters replace a null with a
 * default so callers can use the value without a null check. Some of those getters write the
 * default back into the field, and others only return it.
 */
package com.zendeza.fanli.sxx.bean;

public class GetTXBean {

    /**
     * Primitive int, so it reads 0 until setCode is called. Every other field reads null until it
     * is set.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Every field is a String, including amount-like values such as gold and minimum. Any numeric
     * use must parse the text, and nothing here checks its format.
     */
    public static class ResultBean {

        private String gold;
        private String ali_account;
        private String name;
        private String minimum;
        private String tixian_shouxufei;
        private String tixian_content;
        private String phone;
        private String is_ali;
        private String is_gold_money;
        private String is_not_gold_money;
        private String is_tixian;
        private String content;

        public String getMinimum() {
            return minimum;
        }

        public void setMinimum(String minimum) {
            this.minimum = minimum;
        }

        public String getTixian_shouxufei() {
            return tixian_shouxufei;
        }

        public void setTixian_shouxufei(String tixian_shouxufei) {
            this.tixian_shouxufei = tixian_shouxufei;
        }

        public String getTixian_content() {
            return tixian_content;
        }

        public void setTixian_content(String tixian_content) {
            this.tixian_content = tixian_content;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * On the first read of a null, "" is stored into the field. From then on the field itself
         * is no longer null, even without a call to setAli_account.
         */
        public String getAli_account() {
            if (ali_account==null){
                ali_account="";
            }
            return ali_account;
        }

        public void setAli_account(String ali_account) {
            this.ali_account = ali_account;
        }

        /**
         * Unlike getAli_account, this returns "" without writing it back, so the name field stays
         * null until setName is called.
         */
        public String getName() {
            if (name == null) {
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A null gold becomes "0" and is stored. For example, a result that never received gold
         * reads as "0", which parses to zero instead of failing on null.
         */
        public String getGold() {
            if (gold==null){
                gold="0";
            }
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getIs_ali() {
            return is_ali;
        }

        public void setIs_ali(String is_ali) {
            this.is_ali = is_ali;
        }


        public String getIs_tixian() {
            return is_tixian;
        }

        public void setIs_tixian(String is_tixian) {
            this.is_tixian = is_tixian;
        }

        /**
         * Same pattern as getName: "" is only the return value, and the content field keeps its
         * null.
         */
        public String getContent() {
            if (content == null) {
                return "";
            }
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_gold_money() {
            return is_gold_money;
        }

        public void setIs_gold_money(String is_gold_money) {
            this.is_gold_money = is_gold_money;
        }

        public String getIs_not_gold_money() {
            return is_not_gold_money;
        }

        public void setIs_not_gold_money(String is_not_gold_money) {
            this.is_not_gold_money = is_not_gold_money;
        }
    }
}
