package com.zendeza.fanli.sxx.base

import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.GoodDetailBean
import com.zendeza.fanli.sxx.bean.RecordBean
import com.zendeza.fanli.sxx.bean.UserMessageBean
import com.zendeza.fanli.sxx.bean.VerBean
import com.zendeza.fanli.sxx.bean.WXPayBean
import com.zendeza.fanli.sxx.dialog.CustomDialog
import com.zendeza.fanli.sxx.https.HttpAPI
import com.zendeza.fanli.sxx.https.HttpClient
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.newbean.TaoOrderBean
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.zendeza.fanli.sxx.utils.Token
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenter {
    lateinit var customdialog: CustomDialog
    /**
     * This map lives as long as the presenter and is shared by getYM, getShopGoods, getXXOrder,
     * getUserInfow, getRelationUrl and getUserInfo. Keys set by one call stay in it for the next
     * call until getRelationUrl clears it.
     */
    private val params: HashMap<String, String> = HashMap()

    /**
     * This params parameter shadows the field, so the shared map is neither read nor changed here.
     */
    fun getKit2(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        // customdialog is lateinit, so it must be assigned before this call or the access throws.
        // It is dismissed in both callbacks, so the dialog never stays open after a reply.
        customdialog.showView()

        HttpClient.instance.get(Constant.SHOP_FORWARD, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getKit2  onSuccess== " + response)
                // A parse failure or an exception from view.result is only logged. The view
                // receives neither result nor error in that case, and the same holds for the other
                // try blocks in this class.
                try {
                    // A null response turns into the text "null" here. Gson then yields null
                    // rather than a bean.
                    view.result(Gson().fromJson<BaseBean>(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                customdialog.dismissView()
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getKit2  onFailure" + throwable)
            }
        })
    }


    /***
     * 获取域名

     */
    fun getYM(view: BaseView<BaseBean>) {
        // This sends the shared map as it stands. Any token, rid, page, type or num_iid left by an
        // earlier call goes out with this request too.
        HttpClient.instance.get(Constant.HTTPIP, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShopCate  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson<BaseBean>(response.toString(), BaseBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopCate  onFailure" + throwable)
            }
        })
    }

    /***
     * 发表店铺分类信息

     */
    fun sendShopInfo(params: RequestParams, view: BaseView<BaseBean>) {
        // The token is added to the caller's RequestParams object, so reusing that object later
        // resends it.
        params.put("token", SPUtils.getToken())
        HttpClient.instance.post(Constant.SHOP_CATE, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "sendShopInfo  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson<BaseBean>(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "sendShopInfo  onFailure" + throwable)
            }
        })
    }

    /***
     * 判断店铺是否存在
     */
    fun getIsShop() {
        val params = RequestParams()
        params.put("token", SPUtils.getToken())
        params.put("rid", SPUtils.getRid())
        HttpClient.instance.get(Constant.USER_SHOP, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getIsShop  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    // The shop flag and level are stored globally instead of being handed to a
                    // view. The catch means a missing result leaves the earlier values unchanged.
                    Token.is_shop = bean.getResult().is_shop
                    SPUtils.saveLevel(bean.getResult().level)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getIsShop  onFailure" + throwable)
            }
        })
    }

    /***
     * 分享完成记录
     */
    fun getShareNum(id: String) {
        val params = RequestParams()
        params.put("id", id)
        // The reply is only logged. This call records a share and returns nothing to the caller.
        HttpClient.instance.get(Constant.SHARE_NUM, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShareNum  onSuccess== " + response)

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getIsShop  onFailure" + throwable)
            }
        })
    }

    fun getStoreWXPay(view: BaseView<WXPayBean>) {
        val params = RequestParams()
        HttpClient.instance.get(Constant.WXPAYANDROID, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShareNum  onSuccess== " + response)
                // There is no try block here. A response that does not parse is not caught in this
                // handler, and view.error runs only on network failure.
                view.result(Gson().fromJson<WXPayBean>(response.toString(), WXPayBean::class.java))
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getIsShop  onFailure" + throwable)
                view.error()
            }
        })
    }

    /***
     * 充值
     */
    fun getPayRecharge(params: RequestParams, view: BaseView<BaseBean>) {
        params.put("token", SPUtils.getToken())
        // This posts to the same endpoint as getPayRecharge2 but reads the reply as BaseBean
        // instead of WXPayBean.
        HttpClient.instance.post(Constant.YJ_PAY, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getPayRecharge  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson<BaseBean>(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getPayRecharge  onFailure" + throwable)
            }
        })
    }

    /***
     * 上传用户头像
     */
    fun upUserhead(params: RequestParams, view: BaseView<UserMessageBean>) {
        params.put("token", SPUtils.getToken())
        HttpClient.instance.post(HttpAPI.SAVEHEADPIC, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "upUserhead  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson<UserMessageBean>(response.toString(), UserMessageBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "upUserhead Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "upUserhead  onFailure" + throwable)
            }
        })
    }

    /***
     * 充值
     */
    fun getPayRecharge2(params: RequestParams, view: BaseView<WXPayBean>) {
        params.put("token", SPUtils.getToken())
        HttpClient.instance.post(Constant.YJ_PAY, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getPayRecharge2  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson<WXPayBean>(response.toString(), WXPayBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getPayRecharge2  onFailure" + throwable)
            }
        })
    }


    fun getShopGoods(num_iid: String, view: BaseView<GoodDetailBean>) {
        // num_iid stays in the shared map after this call and is sent by later requests that use
        // the map.
        params["num_iid"] = num_iid
        params["token"] = SPUtils.getToken()
        val observable = RtRxOkHttp.getApiService().getShopGoodsNet(params)
        RtRxOkHttp.getInstance().createRtRx(observable, view)
    }

    /******
     * 获取馨选订单
     */
    fun getXXOrder(page: Int, type: String, view: BaseView<RecordBean>) {
        params["type"] = type
        // The page number is sent as a decimal string, for example 2 becomes "2".
        params["page"] = page.toString() + ""
        params["token"] = SPUtils.getToken()
        val observable = RtRxOkHttp.getApiService().getXXOrder(params)
        RtRxOkHttp.getInstance().createRtRx(observable, view)
    }

    fun getTaoOrder(params: HashMap<String, String>, view: BaseView<TaoOrderBean>) {
        // The token is written into the caller's own map, so the caller's map still holds it after
        // this returns.
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(Constant.MY_ORDER, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getTaoOrder  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson<TaoOrderBean>(response.toString(), TaoOrderBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                // Unlike most handlers here, this one reports failure to the view without showing
                // a toast.
                view.error()
                Logger.e("ddddddd", "getTaoOrder  onFailure" + throwable)
            }
        })
    }


    fun getUserInfow(view: BaseView<UserMessageBean>) {
        params["token"] = SPUtils.getToken()
        params["rid"] = SPUtils.getRid()
        val observable = RtRxOkHttp.getApiService().getUserInfoNet(params)
        RtRxOkHttp.getInstance().createRtRx(observable, view)
    }

    fun getRelationUrl(url: String, view: BaseView<VerBean>) {
        // Clearing the map makes this request carry no parameters. It also drops the keys that
        // earlier calls stored, so later users of the map start empty.
        params.clear()
        HttpClient.instance.getNull(url, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getRelationUrl  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson<VerBean>(response.toString(), VerBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getRelationUrl Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getRelationUrl  onFailure" + throwable)
            }
        })
    }

    fun getUserInfo(view: BaseView<UserMessageBean>) {
        params.put("token", SPUtils.getToken())
        params.put("rid", SPUtils.getRid())
        // Besides token and rid, this post carries whatever keys earlier calls left in the shared
        // map, such as num_iid, page or type.
        HttpClient.instance.post(Constant.SHOW, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.eJson("getUserInfo", response.toString())
                try {
                    view.result(Gson().fromJson<UserMessageBean>(response.toString(), UserMessageBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getUserInfo  onFailure" + throwable)
            }
        })
    }
}
