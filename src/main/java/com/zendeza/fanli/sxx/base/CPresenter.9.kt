package com.zendeza.fanli.sxx.base

import android.content.Context
import com.zendeza.fanli.sxx.bean.AreaDetailBean
import com.zendeza.fanli.sxx.bean.AreaListBean
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.CommentBean
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.zendeza.fanli.sxx.bean.NearbyBean
import com.zendeza.fanli.sxx.bean.SendBean
import com.zendeza.fanli.sxx.dialog.CustomDialog
import com.zendeza.fanli.sxx.https.HttpAPI
import com.zendeza.fanli.sxx.https.HttpClient
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.self.SelfGoodsBean
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

// Request methods for addresses, goods, shares and comments. Each builds its
// parameters, sends them and hands the parsed result, or a failure, to a BaseView.
class CPresenter(val context: Context) {
    /**
     * Shared by every method below that does not build its own map. Methods that call clear()
     * first send only their own keys. The others add to whatever keys the previous call left here.
     */
    private val params = HashMap<String, String>()
    /**
     * Must be assigned before getFansInfo or the sort overload of getGoodsUrl runs. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var customdialog: CustomDialog


    //评论列表
    fun getCommentList(shop_id: String,page:Int, view: BaseView<CommentBean>) {
        // A local map, so this request neither reads nor disturbs the shared params field.
        val params = HashMap<String, String>();
        params.put("token", SPUtils.getToken())
        params["page"] = java.lang.String.valueOf(page)
        params["shop_id"] = shop_id
        // RtRxOkHttp builds and runs this request and reports to the view, instead of the
        // HttpClient callbacks used elsewhere in this class.
        val commentList = RtRxOkHttp.getApiService().getCommentList(params)
        RtRxOkHttp.getInstance().createRtRx(commentList,view)
    }
    //线下店铺列表
    fun getMyStoreList(page:Int, view: BaseView<NearbyBean>) {
        // A local map, as in getCommentList.
        val params = HashMap<String, String>();
        params.put("token", SPUtils.getToken())
        params["page"] = java.lang.String.valueOf(page)
        val commentList = RtRxOkHttp.getApiService().getMyStoreList(params)
        RtRxOkHttp.getInstance().createRtRx(commentList,view)
    }

    //添加收货地址
    fun getsaveArea(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        // Writes the token into the caller's own map, so that map still holds it after the call.
        // The !! throws before any request is sent when no token is stored.
        params["token"] = SPUtils.getToken()!!
        HttpClient.getInstance().post(HttpAPI.ADDADDRESS, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getsaveArea  onSuccess== $response")
                // If parsing throws, the exception is only logged. The view then gets neither
                // result() nor error(), and every handler below behaves the same way.
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getsaveArea Exception =" + e)
                }
            }

            // Network or HTTP failure: the view gets error() with no toast.
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getsaveArea  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Needs customdialog to be initialized. It is shown before the request and dismissed in both
     * handlers.
     */
    fun getFansInfo(user_id: String,view: BaseView<BaseBean>) {
        // Cleared first so only token and user_id are sent.
        params.clear()
        params["token"] = SPUtils.getToken()!!
        params["user_id"] = user_id
        customdialog.showView()
        HttpClient.getInstance().get(HttpAPI.GET_ONE_USER_STATISTICS, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                // Dismissed before parsing, so the dialog closes even when parsing throws.
                customdialog.dismissView()
                Logger.e("ddddddd", "getFansInfo  onSuccess== $response")
                try {
                    val bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getFansInfo Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                // Uses MyApp.context for the toast instead of the constructor's context.
                ToastUtils.toast(MyApp.context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getFansInfo  onFailure$throwable")
                view.error()
            }
        })
    }

    //修改收货地址
    fun getsUpArea(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        // Writes the token into the caller's map, the same as getsaveArea. The !! throws when no
        // token is stored.
        params["token"] = SPUtils.getToken()!!
        HttpClient.getInstance().post(HttpAPI.UPDATEADDRESS, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getsUpArea  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getsUpArea Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getsUpArea  onFailure$throwable")
                view.error()
            }
        })
    }

    //删除收货地址
    fun getDelAddress(id: String, view: BaseView<BaseBean>) {
        // Added without clearing the shared map, so keys left by an earlier call are sent along
        // with token and address_id.
        params["token"] = SPUtils.getToken()!!
        params["address_id"] = id
        HttpClient.getInstance().post(HttpAPI.DELETEADDRESS, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getDelAddress  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getDelAddress Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getDelAddress  onFailure$throwable")
                view.error()
            }
        })
    }

    //获取地址详情
    fun getAddressDet(id: String, view: BaseView<AreaDetailBean>) {
        // No clear() here either, so an earlier call's leftover keys go out with this request.
        params["token"] = SPUtils.getToken()!!
        params["address_id"] = id
        HttpClient.getInstance().post(HttpAPI.GETADDRESSDETAIL, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getAddressDet  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), AreaDetailBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getAddressDet Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getAddressDet  onFailure$throwable")
                view.error()
            }
        })
    }

    //获取地址列表
    fun getAreaList(page: Int, view: BaseView<AreaListBean>) {
        // No clear() before this, and page stays in the shared map for later calls that do not
        // clear it.
        params["token"] = SPUtils.getToken()!!
        params["page"] = java.lang.String.valueOf(page)
        HttpClient.getInstance().post(HttpAPI.GETADDRESS, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getAreaList  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), AreaListBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getAreaList Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getAreaList  onFailure$throwable")
                view.error()
            }
        })
    }

    //自营商品列表
    fun getSelfData(url: String, type: String, page: Int, view: BaseView<SelfGoodsBean>) {
        // The page number as a decimal string, e.g. 2 becomes "2". No clear() comes first, and
        // page and type stay in the shared map afterwards.
        params["page"] = "" + java.lang.String.valueOf(page)
        params["type"] = type
        params["token"] = SPUtils.getToken()
        // The caller chooses the endpoint; the same map is sent to whatever url is given.
        HttpClient.getInstance().get(url, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSelfData  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), SelfGoodsBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSelfData Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getSelfData  onFailure$throwable")
                view.error()
            }
        })
    }

    //获取夺宝币记录
    fun getDuoBQ(view: BaseView<BaseBean>) {
        // Only the token is sent.
        params.clear()
        params["token"] = SPUtils.getToken()
        // A fixed relative path, so it relies on the base address HttpClient adds.
        HttpClient.getInstance().get("/index/Treasure/show_msg", RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getDuoBQ  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getDuoBQ Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getDuoBQ  onFailure$throwable")
                view.error()
            }
        })
    }

    //自营商品详情
    fun getSelfGoodsDet(id: String) {
        params.clear()
        // The goods id plus token. This method takes no view to report to.
        params["id"] = id
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get("/index/Treasure/goods_detail", RequestParams(params), object : JsonHttpResponseHandler() {

        })
    }

    //兑换
    fun getPayGoodsDet(id: String, view: BaseView<BaseBean>) {
        params.clear()
        // The goods id plus token, sent as a GET.
        params["id"] = id
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get("/index/Treasure/goods_exchange", RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getPayGoodsDet  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getPayGoodsDet Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getPayGoodsDet  onFailure$throwable")
                view.error()
            }
        })
    }

    //分享
    fun getShare(view: BaseView<BaseBean>) {
        // Only the token is sent.
        params.clear()
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get("/index/Treasure/share_url", RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShare  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getShare Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getShare  onFailure$throwable")
                view.error()
            }
        })
    }

    //弹幕
    fun getDanmu(view: BaseView<HomeCateBean>) {
        // Cleared and left empty: this request carries no token and no other parameters.
        params.clear()
        HttpClient.getInstance().get("/index/Treasure/show_result", RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getDanmu  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), HomeCateBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getDanmu Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getDanmu  onFailure$throwable")
                view.error()
            }
        })
    }

    //banner
    fun getSelfBanner(view: BaseView<BaseBean>) {
        // Sent with no parameters, the same as getDanmu.
        params.clear()
        HttpClient.getInstance().get("/index/Treasure/banner", RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSelfBanner  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSelfBanner Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getSelfBanner  onFailure$throwable")
                view.error()
            }
        })
    }

    //抽奖
    fun getSelfOrder(id: String, adress_id: String, view: BaseView<BaseBean>) {
        params.clear()
        params["token"] = SPUtils.getToken()
        params["id"] = id
        // The adress_id argument is sent under the key "address_id".
        params["address_id"] = adress_id
        HttpClient.getInstance().get("/index/Treasure/order", RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSelfOrder  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSelfOrder Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getSelfOrder  onFailure$throwable")
                view.error()
            }
        })
    }

    //用户地址
    fun getAddress(view: BaseView<BaseBean>) {
        // Only the token is sent.
        params.clear()
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get("/index/Treasure/getconAdress", RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getAddress  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getAddress Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getAddress  onFailure$throwable")
                view.error()
            }
        })
    }

    //首页
    fun getGoodsUrl(url: String,sort:String, page: String, view: BaseView<HomeTypeListBean>) {
        // The loading dialog is shown only for the first page; later pages load without it.
        if (page.equals("1")) {
            customdialog.showView()
        }
        params.clear()
        params["page"] = page
        params["sort"] = sort
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get(url, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                // Dismissed on every success whatever the page, so customdialog must be
                // initialized even when page is not "1".
                customdialog.dismissView()
                Logger.e("ddddddd", "getGoodsUrl  onSuccess== $response")
                // Parse failures are only logged; by then the dialog is already dismissed.
                try {
                    view.result(Gson().fromJson(response.toString(), HomeTypeListBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGoodsUrl Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                // The toast uses the constructor's context, unlike getFansInfo.
                ToastUtils.toast(context, "网络不稳定")
                // Also dismissed on failure, so a first-page failure does not leave the dialog on
                // screen.
                customdialog.dismissView()
                Logger.e("ddddddd", "getGoodsUrl  onFailure$throwable")
                view.error()
            }
        })
    }

    //首页
    fun getGoodsUrl(url: String, page: Int, view: BaseView<HomeTypeListBean>) {
        params.clear()
        // The page number as a decimal string, e.g. 3 becomes "3".
        params["page"] = java.lang.String.valueOf(page)
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get(url, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGoodsUrl  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), HomeTypeListBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGoodsUrl Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                // A failure shows a toast and calls error(); no dialog is involved.
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGoodsUrl  onFailure$throwable")
                view.error()
            }
        })
    }

    //推荐
    fun getSendList(page: Int, view: BaseView<SendBean>) {

        params.clear()
        // Cleared first, so only page and token are sent.
        params["page"] = java.lang.String.valueOf(page)
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get(HttpAPI.SELECTEDITEM, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGoodsUrl  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), SendBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGoodsUrl Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                // A failure shows a toast as well as calling error().
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGoodsUrl  onFailure$throwable")
                view.error()
            }
        })
    }

    //分享商品查看
    fun getShareGoods(num_iid: String, goods_type: String, view: BaseView<BaseBean>) {

        params.clear()
        params["num_iid"] = num_iid
        params["goods_type"] = goods_type
        // Always sent as "2" for this request; callers cannot change it.
        params["type"] = "2"
        params["token"] = SPUtils.getToken()
        // num_iid and goods_type are passed through exactly as the caller gives them.
        HttpClient.getInstance().get(HttpAPI.SHAREAPP, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShareGoods  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getShareGoods Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                // A failure shows a toast before error() reaches the view.
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShareGoods  onFailure$throwable")
                view.error()
            }
        })
    }

    fun getShareId() {}

}
