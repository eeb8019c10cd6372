/*
 * Central constants: the server base URL and pages built on it, the WeChat app id and login API
 * base, share-target codes, stored-setting keys and relative API paths. HTTP and WX_API come from
 * system properties, and every derived URL is computed once at class load. The properties must
 * therefore be set before Constant is first used.
 */
package com.zendeza.fanli.sxx.utils;

import android.os.Environment;

import java.io.File;

public class Constant {
    /** 服务器地址：系统属性 fanli.http，默认本机 */
    public static final String HTTP = System.getProperty("fanli.http", "http://127.0.0.1:8080");
    /**
     * Concatenated at class initialization, so a later change to the property does not reach these
     * URLs.
     */
    public static final String HTTP_LOGO = HTTP + "/static/logo.png";
    public static final String HTTP_HELP = HTTP + "/index/help/faq";
    public static final String ABOUT_URL = HTTP + "/index/help/about";
    /**
     * Resolved once at class load to a fanli folder under the external storage root.
     */
    public static final File IMAGE_DIR = new File(Environment.getExternalStorageDirectory(), "fanli");

    /**
     * WeChat app id, kept alongside the login secret and WX_API.
     */
    public static final String WX_ID = "wx0000000000000000";
    /** 微信登录的 AppSecret（占位） */
    public static final String WX_SECRET = "00000000000000000000000000000000";
    /** 微信登录接口（/sns/...）地址：系统属性 fanli.wx，默认同 HTTP */
    public static final String WX_API = System.getProperty("fanli.wx", HTTP);
    /** 分享目标 */
    public static final int WX = 1;
    /**
     * Share targets are plain ints 1 through 5, so any switch over them must match these exact
     * values.
     */
    public static final int FRIEND = 2;
    public static final int QQ = 3;
    public static final int KONGJ = 4;
    public static final int WB = 5;

    /**
     * String keys for stored settings, not URL paths.
     */
    public static final String ISFIRST = "isFirst";
    public static final String YQM = "yqm";
    public static final String SET_OFF = "set_off";

    /**
     * Relative API paths that callers append to a base URL. Each begins with a slash, and the
     * default HTTP has no trailing slash.
     */
    public static final String ACCEPT_STRING = "/index/Index/accept_string";
    public static final String AGENT_GO_PAY = "/index/Agent/go_pay";
    public static final String AGENT_UP_DOOR = "/index/Agent/up_door";
    public static final String AGENT_UP_LOG = "/index/Agent/up_log";
    public static final String CATEGORY = "/index/SpendMoney/category";
    public static final String COLLECT_GOODS = "/index/my/collect_goods";
    public static final String COMMENT_LIS = "/index/Store/comment_list";
    /**
     * Path for the version check.
     */
    public static final String CONTROL = "/index/System/check_version";
    public static final String COUPON_PAY = "/index/coupon/pay";
    public static final String DELETE_COLLECT_GOODS = "/index/my/delete_collect_goods";
    public static final String DELUSER = "/index/My/deluser";
    public static final String GENERALLY = "/index/index/generally";
    public static final String GETINVITION = "/index/login/getinvition";
    public static final String GETORDERALL = "/index/Order/save_order_all";
    public static final String GET_FANLI = "/index/Store/get_fanli";
    public static final String GOODSDETAILS = "/index/SpendMoney/goodsdetails";
    /**
     * Path returned by the System controller's domain action; it is relative like the others.
     */
    public static final String HTTPIP = "/index/System/domain";
    public static final String INCOME = "/index/main/income";
    public static final String LEVEL_LIST = "/index/Level/level_list";
    public static final String LOGIN = "/index/login/login";
    public static final String MY_ORDER = "/index/Order/my_order";
    public static final String POINT_PAGE = "/index/index/point_page";
    public static final String REGISTER = "/index/login/register";
    /** 后接用户 id 与 openid */
    public static final String RELATION = "/index/Taobao/relation?id=";
    public static final String RELATION_ID = "/index/Taobao/relation_id";
    public static final String RETURN_MONEY = "/index/main/return_money";
    public static final String SEND = "/index/login/send";
    public static final String SETPASS = "/index/login/setpass";
    public static final String SHARE_BILL_NEW = "/index/Team/share_bill_new";
    public static final String SHARE_NUM = "/index/Team/share_num";
    public static final String SHARE_URL3 = "/index/Team/share_url";
    public static final String SHOP_BANNER = "/index/Store/banner";
    public static final String SHOP_BANNER2 = "/index/Store/banner2";
    public static final String SHOP_CATE = "/index/Store/cate";
    public static final String SHOP_FORWARD = "/index/Store/forward";
    public static final String SHOP_INDEX = "/index/Shop/index";
    public static final String SHOP_ORDER = "/index/Store/order";
    public static final String SHOP_REFUSE = "/index/Store/refuse";
    public static final String SHOW = "/index/My/show";
    public static final String SIGLE_KEFU = "/index/main/sigle_kefu";
    public static final String TIXIAN = "/index/main/tixian";
    public static final String TRANSLATE = "/index/SpendMoney/translate";
    public static final String UP_USER_LEVEL = "/index/Level/up_user_level";
    public static final String USER_SHOP = "/index/Store/user_shop";
    public static final String WITHDRAW = "/index/main/withdraw";
    /**
     * Path for the WeChat Android pay action, kept separate from YJ_PAY and COUPON_PAY.
     */
    public static final String WXPAYANDROID = "/index/Pay/wxpayandroid";
    public static final String YJ_PAY = "/index/Pay/yj_pay";
    public static final String ZHUANLIAN = "/index/Taobao/zhuanlian";
}
