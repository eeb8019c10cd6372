package com.zendeza.fanli.sxx.base

import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.HomeTJBean
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.zendeza.fanli.sxx.bean.UserMessageBean
import com.zendeza.fanli.sxx.dialog.CustomDialog
import com.zendeza.fanli.sxx.https.HttpAPI
import com.zendeza.fanli.sxx.https.HttpClient
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * Presenter for the app's HTTP calls. Each method sends one request and hands the Gson-parsed body
 * to the given BaseView: result() on success, error() on failure.
 */
class CPresenter {
    /**
     * Shared by every method on this instance. Keys stay in the map until a method clears it, so
     * methods that don't clear first also send whatever earlier calls left here.
     */
    private var params = HashMap<String, String>()
    /**
     * Must be assigned before calling any method that shows or dismisses it. Otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var customdialog: CustomDialog
    /**
     * Does not clear the shared map, so keys from earlier calls go out with token and type.
     */
    fun getGold(view: BaseView<UserMessageBean>) {
        params.put("token", SPUtils.getToken())
        params.put("type", "3")
        HttpClient.getInstance().get(Constant.WITHDRAW, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getUserInfo  onSuccess== $response")
                // A parse or callback exception is only logged. The view then gets neither
                // result() nor error(), so it should not wait on one of them to leave a loading
                // state.
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<UserMessageBean>(response.toString(), UserMessageBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            // Shows a toast before calling error(), so the view need not show its own network
            // message.
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getUserInfo  onFailure$throwable")
            }
        })
    }

    /**
     * Writes shop_id and money into the shared map without clearing it. Both keys are then also
     * sent by later calls that don't clear, such as getShopKey.
     */
    fun getShopFanli(shop_id: String, money: String, view: BaseView<BaseBean>) {
        params["shop_id"] = shop_id
        params["money"] = money
        HttpClient.getInstance().get(Constant.GET_FANLI, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShopFanli  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<BaseBean>(response.toString(), BaseBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopFanli  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Adds no keys of its own. The request carries exactly what the shared map holds at call time,
     * which may be nothing.
     */
    fun getShopKey(view: BaseView<BaseBean>) {
        HttpClient.getInstance().get(Constant.ACCEPT_STRING, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShopKey  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<BaseBean>(response.toString(), BaseBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopKey  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Uses and changes the caller's map, not the shared one. The token key stays in the caller's
     * map after the call.
     */
    fun getSearchGoods(params: HashMap<String, String>, view: BaseView<HomeTypeListBean>) {
        // The loading dialog appears only for the first page, so later pages load without blocking
        // the screen. Both handlers still dismiss it on every response.
        if (params["page"] == "1") {
            customdialog.showView()
        }
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get(Constant.TRANSLATE, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                // Dismissed before parsing, so a parse exception cannot leave the dialog showing.
                customdialog.dismissView()
                Logger.e("ddddddd", "getSearchGoods  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<HomeTypeListBean>(response.toString(), HomeTypeListBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getSearchGoods  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Like getSearchGoods, this writes token into the caller's map. It shows no dialog for any
     * page.
     */
    fun getGoodsList(params: HashMap<String, String>, view: BaseView<HomeTypeListBean>) {
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get(HttpAPI.HDKCATEGOODS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSearchGoods  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<HomeTypeListBean>(response.toString(), HomeTypeListBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getSearchGoods  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Same pattern as getGoodsList: the caller's map gains a token key, and no dialog is shown.
     */
    fun getHomeGoodsList(params: HashMap<String, String>, view: BaseView<HomeTypeListBean>) {
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get(HttpAPI.HOMEGOODS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSearchGoods  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<HomeTypeListBean>(response.toString(), HomeTypeListBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getSearchGoods  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Clears the shared map first, so only token, cardNo and cardPass are sent.
     */
    fun postRechage(cardNo: String, cardPass: String, view: BaseView<BaseBean>) {
        params.clear()
        params["token"] = SPUtils.getToken()
        params["cardNo"] = cardNo
        params["cardPass"] = cardPass
        // Shown for every call. Each handler dismisses it before doing anything else.
        customdialog.showView()
        // The only call here that is sent as POST. The rest use GET.
        HttpClient.getInstance().post(HttpAPI.RECHAGE, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "postRechage  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<BaseBean>(response.toString(), BaseBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "postRechage  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Clears the shared map first, so only token and money are sent. The request goes out as GET.
     */
    fun postReduce(money: String, view: BaseView<BaseBean>) {
        params.clear()
        params["token"] = SPUtils.getToken()
        params["money"] = money
        customdialog.showView()
        HttpClient.getInstance().get(HttpAPI.REDUCE, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "postRechage  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<BaseBean>(response.toString(), BaseBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "postRechage  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Clears the shared map first, so the request carries only the token.
     */
    fun getSign(view: BaseView<BaseBean>) {
        params.clear()
        params["token"] = SPUtils.getToken()
        customdialog.showView()
        HttpClient.getInstance().get(HttpAPI.SIGN, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getSign  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<BaseBean>(response.toString(), BaseBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSign Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getSign  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Clears the shared map first.
     */
    fun getPddGoods(goods_sign: String, view: BaseView<BaseBean>) {
        params.clear()
        params["token"] = SPUtils.getToken()
        params["goods_sign"] = goods_sign
        // The same value is sent under both goods_sign and num_iid.
        params["num_iid"] = goods_sign
        customdialog.showView()
        HttpClient.getInstance().get(HttpAPI.PDD_ZHUANLIAN, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getPddGoods  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<BaseBean>(response.toString(), BaseBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getPddGoods Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getPddGoods  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Clears the shared map first, so only token and page go out. Page stays in the map afterwards
     * and is sent again by later non-clearing calls such as getHomeBannerNet.
     */
    fun getDouGoodsList(page: Int, view: BaseView<HomeTypeListBean>) {
        params.clear()
        params["token"] = SPUtils.getToken()
        // Decimal form of the page number. For example, 2 is sent as "2".
        params["page"] = java.lang.String.valueOf(page)
        HttpClient.getInstance().get(HttpAPI.TRILL, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getDouGoodsList  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<HomeTypeListBean>(response.toString(), HomeTypeListBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getDouGoodsList  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Does not clear the shared map. Any keys left by earlier calls, for example page or money,
     * are sent along with the token.
     */
    fun getHomeBannerNet(view: BaseView<HomeTJBean>) {
        params["token"] = SPUtils.getToken()
        HttpClient.getInstance().get(HttpAPI.HOMEBANNER, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getHomeBannerNet  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<HomeTJBean>(response.toString(), HomeTJBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getHomeBannerNet  onFailure$throwable")
                view.error()
            }
        })
    }

}
