/*
 * Generic reply with two code and message pairs and one flat result object shared by many calls.
 * Each call reads only the result fields it needs, and the rest stay null. Result fields cover
 * links, profile data, shop and level state, money and score, and six payment parameters that
 * appear both directly in result and inside app_response.
 */
package com.zendeza.fanli.sxx.bean;

/** Common reply; code2/msg2 are the pair the Retrofit calls check. */
public class BaseBean {

    private int code;
    private String msg;
    /**
     * code2 and msg2 are separate from code and msg; a reply may fill one pair and not the other,
     * and an int missing from the reply reads as 0.
     */
    private int code2;
    private String msg2;
    /**
     * Null when the reply has no result object, so callers check it before reading any field.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode2() {
        return code2;
    }

    public String getMsg2() {
        return msg2;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Every field is a String, even number-like ones such as money, level, able_score or
     * timestamp, so callers parse them and must handle null or non-numeric text.
     */
    public static class ResultBean {

        private String url;
        private String value;
        private String avatar;
        private String nick_name;
        private String is_shop;
        private String level;
        private String relation_id;
        private String refuse;
        private String money;
        private String seq;
        /**
         * sign, appid, partnerid, prepayid, timestamp and noncestr also exist in AppResponseBean;
         * a reply may put them at either level, so a reader checks the one its call fills.
         */
        private String sign;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        private String noncestr;
        private AppResponseBean app_response;
        private String weixin_user;
        private String weixin_erweima;
        private String able_score;
        private String tkl;
        private String invitation;

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public String getLevel() {
            return level;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public String getRefuse() {
            return refuse;
        }

        public String getMoney() {
            return money;
        }

        public String getSeq() {
            return seq;
        }

        public String getSign() {
            return sign;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public AppResponseBean getApp_response() {
            return app_response;
        }

        public String getWeixin_user() {
            return weixin_user;
        }

        public String getWeixin_erweima() {
            return weixin_erweima;
        }

        public String getAble_score() {
            return able_score;
        }

        public String getTkl() {
            return tkl;
        }

        public String getInvitation() {
            return invitation;
        }

        /**
         * Repeats six outer field names but has no link to them; a value set in one object is not
         * copied to the other.
         */
        public static class AppResponseBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String timestamp;
            private String noncestr;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
