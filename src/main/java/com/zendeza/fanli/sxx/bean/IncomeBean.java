/*
 * Income summary reply whose result is a flat grid of String figures with getters only. Money
 * field names join a leading tag (today, yesterday, cur, last), a platform tag (tb, pdd, jd) and a
 * scope (my or team), as in today_tb_my_money; point fields put point first, then an optional
 * team, then the leading tag, then the platform, as in point_team_cur_jd. Every pair of leading
 * tag and platform tag has a my money, team money, point and team point field, and gold has its
 * own total plus one money field for each leading tag. Nothing here sums or converts the figures.
 */
package com.zendeza.fanli.sxx.bean;

public class IncomeBean {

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

    /**
     * Every field is a String, so totals are built by callers: for example today_tb_my_money
     * "1.50" plus today_pdd_my_money "2.00" parses to 3.50.
     */
    public static class ResultBean {

        /**
         * gold stands alone; its money per leading tag lives in the four fields that follow.
         */
        private String gold;
        /**
         * One gold money figure each for today, yesterday, cur and last, in that order.
         */
        private String today_gold_money;
        private String yesterday_gold_money;
        private String cur_gold_money;
        private String last_gold_money;
        /**
         * Personal money, grouped by leading tag and then platform: tb, pdd, jd for today, then
         * the same three for yesterday, cur and last.
         */
        private String today_tb_my_money;
        private String today_pdd_my_money;
        private String today_jd_my_money;
        private String yesterday_tb_my_money;
        private String yesterday_pdd_my_money;
        private String yesterday_jd_my_money;
        private String cur_tb_my_money;
        private String cur_pdd_my_money;
        private String cur_jd_my_money;
        private String last_tb_my_money;
        private String last_pdd_my_money;
        private String last_jd_my_money;
        /**
         * Team money in the same order as the personal block, so the same index in both blocks
         * pairs a personal and a team figure.
         */
        private String today_tb_team_money;
        private String today_pdd_team_money;
        private String today_jd_team_money;
        private String yesterday_tb_team_money;
        private String yesterday_pdd_team_money;
        private String yesterday_jd_team_money;
        private String cur_tb_team_money;
        private String cur_pdd_team_money;
        private String cur_jd_team_money;
        private String last_tb_team_money;
        private String last_pdd_team_money;
        private String last_jd_team_money;
        /**
         * Point figures reverse the word order of the money names: point_today_tb matches
         * today_tb_my_money, so code that builds names from parts must follow each pattern
         * separately.
         */
        private String point_today_tb;
        private String point_today_pdd;
        private String point_today_jd;
        private String point_yesterday_tb;
        private String point_yesterday_pdd;
        private String point_yesterday_jd;
        private String point_cur_tb;
        private String point_cur_pdd;
        private String point_cur_jd;
        private String point_last_tb;
        private String point_last_pdd;
        private String point_last_jd;
        /**
         * Team points follow the same order as personal points, with team placed after point.
         */
        private String point_team_today_tb;
        private String point_team_today_pdd;
        private String point_team_today_jd;
        private String point_team_yesterday_tb;
        private String point_team_yesterday_pdd;
        private String point_team_yesterday_jd;
        private String point_team_cur_tb;
        private String point_team_cur_pdd;
        private String point_team_cur_jd;
        private String point_team_last_tb;
        private String point_team_last_pdd;
        private String point_team_last_jd;

        /**
         * Getters return the raw text, or null when the reply lacked the key; Double.parseDouble
         * throws NullPointerException on null and NumberFormatException on an empty string.
         */
        public String getGold() {
            return gold;
        }

        public String getToday_gold_money() {
            return today_gold_money;
        }

        public String getYesterday_gold_money() {
            return yesterday_gold_money;
        }

        public String getCur_gold_money() {
            return cur_gold_money;
        }

        public String getLast_gold_money() {
            return last_gold_money;
        }

        public String getToday_tb_my_money() {
            return today_tb_my_money;
        }

        public String getToday_pdd_my_money() {
            return today_pdd_my_money;
        }

        public String getToday_jd_my_money() {
            return today_jd_my_money;
        }

        public String getYesterday_tb_my_money() {
            return yesterday_tb_my_money;
        }

        public String getYesterday_pdd_my_money() {
            return yesterday_pdd_my_money;
        }

        public String getYesterday_jd_my_money() {
            return yesterday_jd_my_money;
        }

        public String getCur_tb_my_money() {
            return cur_tb_my_money;
        }

        public String getCur_pdd_my_money() {
            return cur_pdd_my_money;
        }

        public String getCur_jd_my_money() {
            return cur_jd_my_money;
        }

        public String getLast_tb_my_money() {
            return last_tb_my_money;
        }

        public String getLast_pdd_my_money() {
            return last_pdd_my_money;
        }

        public String getLast_jd_my_money() {
            return last_jd_my_money;
        }

        public String getToday_tb_team_money() {
            return today_tb_team_money;
        }

        public String getToday_pdd_team_money() {
            return today_pdd_team_money;
        }

        public String getToday_jd_team_money() {
            return today_jd_team_money;
        }

        public String getYesterday_tb_team_money() {
            return yesterday_tb_team_money;
        }

        public String getYesterday_pdd_team_money() {
            return yesterday_pdd_team_money;
        }

        public String getYesterday_jd_team_money() {
            return yesterday_jd_team_money;
        }

        public String getCur_tb_team_money() {
            return cur_tb_team_money;
        }

        public String getCur_pdd_team_money() {
            return cur_pdd_team_money;
        }

        public String getCur_jd_team_money() {
            return cur_jd_team_money;
        }

        public String getLast_tb_team_money() {
            return last_tb_team_money;
        }

        public String getLast_pdd_team_money() {
            return last_pdd_team_money;
        }

        public String getLast_jd_team_money() {
            return last_jd_team_money;
        }

        /**
         * Point getters mirror the field order above: personal points first, then team points,
         * each running today, yesterday, cur, last across tb, pdd, jd.
         */
        public String getPoint_today_tb() {
            return point_today_tb;
        }

        public String getPoint_today_pdd() {
            return point_today_pdd;
        }

        public String getPoint_today_jd() {
            return point_today_jd;
        }

        public String getPoint_yesterday_tb() {
            return point_yesterday_tb;
        }

        public String getPoint_yesterday_pdd() {
            return point_yesterday_pdd;
        }

        public String getPoint_yesterday_jd() {
            return point_yesterday_jd;
        }

        public String getPoint_cur_tb() {
            return point_cur_tb;
        }

        public String getPoint_cur_pdd() {
            return point_cur_pdd;
        }

        public String getPoint_cur_jd() {
            return point_cur_jd;
        }

        public String getPoint_last_tb() {
            return point_last_tb;
        }

        public String getPoint_last_pdd() {
            return point_last_pdd;
        }

        public String getPoint_last_jd() {
            return point_last_jd;
        }

        public String getPoint_team_today_tb() {
            return point_team_today_tb;
        }

        public String getPoint_team_today_pdd() {
            return point_team_today_pdd;
        }

        public String getPoint_team_today_jd() {
            return point_team_today_jd;
        }

        public String getPoint_team_yesterday_tb() {
            return point_team_yesterday_tb;
        }

        public String getPoint_team_yesterday_pdd() {
            return point_team_yesterday_pdd;
        }

        public String getPoint_team_yesterday_jd() {
            return point_team_yesterday_jd;
        }

        public String getPoint_team_cur_tb() {
            return point_team_cur_tb;
        }

        public String getPoint_team_cur_pdd() {
            return point_team_cur_pdd;
        }

        public String getPoint_team_cur_jd() {
            return point_team_cur_jd;
        }

        public String getPoint_team_last_tb() {
            return point_team_last_tb;
        }

        public String getPoint_team_last_pdd() {
            return point_team_last_pdd;
        }

        /**
         * Last cell of the grid, the team point figure for last on jd.
         */
        public String getPoint_team_last_jd() {
            return point_team_last_jd;
        }
    }
}
