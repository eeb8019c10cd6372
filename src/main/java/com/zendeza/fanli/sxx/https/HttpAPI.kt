/*
 * Holds the server endpoint strings the app requests. Most values are paths starting with "/" that
 * the JSON-handler post and get of HttpClient prefix with Constant.HTTP. A few are complete web
 * URLs, and UPDATESTATUS is already prefixed. Entries with a private setter are read-only outside
 * this object, while the others can be reassigned by any code.
 */
package com.zendeza.fanli.sxx.https

import com.zendeza.fanli.sxx.utils.Constant

object HttpAPI {
	/** 首页 */
	var GETADDRESS = "/index/My/getAddress"
		private set
	var HDKCATEGOODS = "/index/SpendMoney/hdkcategoods"//每日推荐
		private set
	var HOMELIMIT = "/index/rushBuy/index"//限时秒杀
		private set
	var KEY_SHARE = "/index/Index/key_share"//首页蓝条
		private set
	var SCROLLMESSAGE = "/addons/taobaoke/user/scrollmessage"//滚动消息
		private set
	var login_fei = "/index/login/fei"//加密方式
		private set
	var TALENTARTICLE = "/index/Index/talentArticle"//热点话题
		private set

	/** 限时秒杀 */
	var XIANSHI_TIME = "/index/rushBuy/time"//秒杀时间
	var XIANSHI_GOODS_LIST = "/index/rushBuy/Goodslist"//秒杀商品列表

	/** 品牌 */
	var BRAND_CATEGORY = "/index/brand/category"//品牌分类
	var BRAND_LISTS = "/index/brand/lists"//品牌列表
	var HOMEGOODS = "/index/Spendmoney/home_share_goods_sb"
		private set
	var HOMEBANNER = "/index/Index/banner"//首页banner
		private set
	var BRANDLIST = "/index/brand/brandList"//品牌领券
		private set
	/**
	 * Filter values are fixed as path segments after hdkcategoods, the same base path as
	 * HDKCATEGOODS.
	 */
	var HOTLIST = "/index/SpendMoney/hdkcategoods/leixing/3/go/6" //热门列表
		private set
	/**APP升级信息 */
	val UPDATESTATUS = Constant.HTTP + "/index/System/control?versions="
	/** 隐私政策 */
	var YINSI = "http://articles.example/addons/mdsarticle/index/h5?id=6"
		private set
	/** 用户协议*/
	var TONGHU = "http://articles.example/addons/mdsarticle/index/h5?id=5"
		private set
	/** 页面切换 weixin_switching */
	var IFSHOW = "/addons/taobaoke/index/ifshow?ifshow=1"
		private set
	/** 抖音转链*/
	var TRILL = "/index/spendmoney/trill"
		private set
	/** 充值*/
	var RECHAGE = "/index/coupon/recharge"
		private set
	/** 优惠券分享信息*/
	var REDUCE = "/index/coupon/reduce"
		private set
	/** 签到 */
	var SIGN = "/index/Main/signin"
		private set
	/** 多多转链 */
	var PDD_ZHUANLIAN = "/index/Pinduoduoapp/pdd_zhuanlian"
		private set
	/** 获取背景头像 */
	var GETPIC = "/addons/taobaoke/index/getpic"
	/** 获取个人信息 */
	var SHOW = "/addons/taobaoke/user/show"
	/** 删除地址 */
	var DELETEADDRESS = "/index/My/deleteAddress"
		private set
	/** 地址详情*/
	var GETADDRESSDETAIL = "/index/My/getAddressDetail"
		private set
	/** 添加地址*/
	var ADDADDRESS = "/index/My/addAddress"
		private set
	/** 个人信息页*/
	var GET_ONE_USER_STATISTICS = "/addons/taobaoke/alluse/get_one_user_statistics"
		private set
	/** 淘宝链接转淘口令 */
	var GET_TAOKOULING_ZIFU = "/index/index/get_taokouling_zifu"
		private set
	var SAVEHEADPIC = "/index/My/saveHeadPic"//修改头像
		private set
	var UPDATEADDRESS = "/index/My/updateAddress"//修改地址
		private set
	var MY_TEAM_LIST_NEW = "/index/Team/my_team_list_new"//我的团队
		private set
	var TEAMMEMBERS = "/index/team/TeamMembers"//团队明细
		private set
	/**
	 * Absolute URL; it and RULES_GUIZE differ only in the id query value.
	 */
	var RULES = "http://rules.example/index/onebuy/rules?id=93"//指定规则
		private set
	var RULES_GUIZE = "http://rules.example/index/onebuy/rules?id=92"//指定规则
		private set
	var SELECTEDITEM = "/index/index/selectedItem"
		private set
	var SHAREAPP = "/index/Team/shareapp"//下载分享
		private set
	var SHENGC = "/index/City/sheng"// 省市
		private set
	var SHI = "/index/City/shi"//市
		private set
	var QV = "/index/City/qu" //区
		private set
	/** 首页流量主 广告模板 */
	var BANNER = "/index/Index/banner"//轮播图
		private set
	var GENERALLYSS = "/index/index/generallyss"
		private set
}
