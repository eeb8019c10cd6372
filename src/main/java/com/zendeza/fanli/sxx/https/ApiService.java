/*
 * Declares the app's Retrofit HTTP endpoints. Each is a GET whose parameters all travel as string
 * query pairs from a map, and whose reply is converted into the given bean type. Each method
 * returns an RxJava Observable, so a request is sent for each subscription. Paths start with a
 * slash, so they resolve from the host root of the base URL rather than under any path it carries.
 */
package com.zendeza.fanli.sxx.https;

import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.bean.CommentBean;
import com.zendeza.fanli.sxx.bean.GoodDetailBean;
import com.zendeza.fanli.sxx.bean.HelpMyBean;
import com.zendeza.fanli.sxx.bean.HomeCateBean;
import com.zendeza.fanli.sxx.bean.HomeTypeListBean;
import com.zendeza.fanli.sxx.bean.IncomeBean;
import com.zendeza.fanli.sxx.bean.MoneyListBean;
import com.zendeza.fanli.sxx.bean.NearbyBean;
import com.zendeza.fanli.sxx.bean.PotDesBean;
import com.zendeza.fanli.sxx.bean.RankBesn;
import com.zendeza.fanli.sxx.bean.RecordBean;
import com.zendeza.fanli.sxx.bean.SharePoster1Bean;
import com.zendeza.fanli.sxx.bean.ShopDetBean;
import com.zendeza.fanli.sxx.bean.UserInfoBean;
import com.zendeza.fanli.sxx.bean.UserMessageBean;
import com.zendeza.fanli.sxx.bean.VerBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口服务：参数在订阅时才读取
 */
public interface ApiService {
	/**
	 * Map values must be strings, so numbers are converted first; for example, page 2 becomes "2".
	 * A null key or value makes Retrofit throw.
	 */
	@GET("/index/Team/share_app_url")
	Observable<BaseBean> getSetShareAppNet(@QueryMap Map<String, String> map);

	@GET("/index/System/version")
	Observable<VerBean> getVersionNet(@QueryMap Map<String, String> map);

	@GET("/index/main/pot_detail")
	Observable<PotDesBean> getPotDesNet(@QueryMap Map<String, String> map);

	@GET("/index/main/income_detail")
	Observable<IncomeBean> getIncomeNet(@QueryMap Map<String, String> map);

	@GET("/index/login/bind_invite")
	Observable<BaseBean> getYQMNet(@QueryMap Map<String, String> map);

	@GET("/index/SpendMoney/goods_menu_list")
	Observable<HomeTypeListBean> getGoodsMenuListNet(@QueryMap Map<String, String> map);

	@GET("/index/help/my_help")
	Observable<HelpMyBean> getMyHelpNet(@QueryMap Map<String, String> map);

	@GET("/index/Team/rank")
	Observable<RankBesn> getRankNet(@QueryMap Map<String, String> map);

	@GET("/index/login/invite_info")
	Observable<BaseBean> getQYMInfoNet(@QueryMap Map<String, String> map);

	/**
	 * Unlike bind_invite, this reply is read as UserInfoBean.
	 */
	@GET("/index/login/reg_invite")
	Observable<UserInfoBean> getRegYQMNet(@QueryMap Map<String, String> map);

	@GET("/index/Team/share_friend")
	Observable<SharePoster1Bean> getShareFriendNet(@QueryMap Map<String, String> map);

	@GET("/index/Store/comments")
	Observable<CommentBean> getCommentList(@QueryMap Map<String, String> map);

	/**
	 * Shares NearbyBean with store_list, so both replies are read into the same shape.
	 */
	@GET("/index/Store/my_store_list")
	Observable<NearbyBean> getMyStoreList(@QueryMap Map<String, String> map);

	@GET("/index/Store/money_list")
	Observable<MoneyListBean> getStoreMoneyList(@QueryMap Map<String, String> map);

	/**
	 * This is a GET, so the comment's fields go out in the URL query string.
	 */
	@GET("/index/Store/save_comment")
	Observable<BaseBean> saveCommentNet(@QueryMap Map<String, String> map);

	@GET("/index/Store/my_store_detail")
	Observable<BaseBean> getMyStoreDetNet(@QueryMap Map<String, String> map);

	/**
	 * Parsed into GoodDetailBean, as shop_goods is.
	 */
	@GET("/index/Store/goods_detail")
	Observable<GoodDetailBean> getStoreGoodsDetNet(@QueryMap Map<String, String> map);

	/**
	 * Returns HomeCateBean, the same type NearbyFragment reads for its category tabs.
	 */
	@GET("/index/Store/store_cate")
	Observable<HomeCateBean> getStoreCate(@QueryMap Map<String, String> map);

	@GET("/index/Store/store_list")
	Observable<NearbyBean> getStoreListNet(@QueryMap Map<String, String> map);

	@GET("/index/Store/store_detail")
	Observable<ShopDetBean> getStoreDetNet(@QueryMap Map<String, String> map);

	@GET("/index/Store/ear_detail")
	Observable<BaseBean> getStoreEarDetNet(@QueryMap Map<String, String> map);

	@GET("/index/SpendMoney/shop_goods")
	Observable<GoodDetailBean> getShopGoodsNet(@QueryMap Map<String, String> map);

	/**
	 * Takes the map like every other endpoint, while cPresenter.getXXOrder, as OrderXFragment
	 * calls it, takes page and type as separate arguments.
	 */
	@GET("/index/Order/xx_order")
	Observable<RecordBean> getXXOrder(@QueryMap Map<String, String> map);

	@GET("/index/My/user_info")
	Observable<UserMessageBean> getUserInfoNet(@QueryMap Map<String, String> map);
}
