package com.zendeza.fanli.sxx.base

import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.bean.HomeTypeBean
import com.zendeza.fanli.sxx.bean.SharePoster1Bean
import com.zendeza.fanli.sxx.bean.VerBean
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
 * Each method sends one request through HttpClient and passes the parsed bean to baseView.result.
 * On a network failure or a parse exception the view gets no result at all, so a caller must not
 * wait on result to clear its own loading state.
 */
class CPresenter {

    /**
     * Shared by every call on this instance. Only getShareData, getWriteOff and delAllLove clear
     * it first. The other methods add their keys on top of whatever earlier calls left, and
     * RequestParams(params) sends all of it.
     */
    private var params: HashMap<String, String> = HashMap()
    /**
     * Must be assigned before getShareData, getKit or the five-argument getLove runs. Otherwise
     * showView throws UninitializedPropertyAccessException before any request is made.
     */
    lateinit var customdialog: CustomDialog
    fun getFreeBanner(baseView: BaseView<HomeCateBean>) {

        HttpClient.getInstance()["/index/exemption/banner", RequestParams(), object :
                JsonHttpResponseHandler() {
            // This JSONObject overload runs only when the body parses as a JSON object. A JSON
            // array or plain string body goes to another JsonHttpResponseHandler overload that is
            // not overridden here, so nothing reaches the view.
            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeBanner  onSuccess== $response")
                // A body that does not fit HomeCateBean is only logged; the view is not told.
                try {
                    baseView.result(Gson().fromJson(response.toString(), HomeCateBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception getFreeBanner  =$e")
                }
            }

            // Only the String-body failure overload is overridden. A failure whose body is valid
            // JSON goes to a JSONObject or JSONArray overload instead, so no toast appears.
            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeBanner  onFailure$throwable")
            }
        }]
    }


    /**
     * page, type and token replace any earlier values under the same keys. Keys left by other
     * calls, for example num_iid or versions, are still sent along.
     */
    fun getFreeGoods(page: Int, type: String, baseView: BaseView<HomeCateBean>) {
        params.put("page", page.toString())
        params.put("type", type.toString())
        params.put("token", SPUtils.getToken())

        HttpClient.getInstance()["/index/exemption/index", RequestParams(
            params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeBanner  onSuccess== $response")
                try {
                    baseView.result(Gson().fromJson(response.toString(), HomeCateBean::class.java))

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception getFreeBanner  =$e")
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeBanner  onFailure$throwable")
            }
        }]
    }


    fun getShareData(typeS: Int, baseView: BaseView<SharePoster1Bean>) {
        // Clearing limits the request to token and type, whatever earlier calls stored.
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("type", typeS.toString())
        // Shown before the request and dismissed in both callbacks. A new exit path from the
        // handler needs its own dismissView.
        customdialog.showView()
        HttpClient.getInstance()[Constant.SHARE_BILL_NEW, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                // Dismissed before parsing, so a parse exception in the try below cannot leave the
                // dialog on screen.
                customdialog.dismissView()

                Logger.e("ddddddd", "getShop2  onSuccess== $response")
                try {
                    baseView.result(Gson().fromJson(response.toString(), SharePoster1Bean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()

                Logger.e("ddddddd", "getShop2  onFailure$throwable")
            }
        }]
    }


    fun getOne() {
        HttpClient.getInstance()[HttpAPI.GET_TAOKOULING_ZIFU, RequestParams(), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "getOne  onSuccess== $response")
                try {
                    val bean: HomeTypeBean = Gson().fromJson(response.toString(), HomeTypeBean::class.java)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getOne  Exception =$e")
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getOne  onFailure$throwable")
            }
        }]
    }


    fun getVer(versions: String, baseView: BaseView<VerBean>) {
        params.put("versions", versions.toString())
        // params is not cleared here, so any token or other keys from earlier calls go out with
        // versions.
        HttpClient.getInstance()[Constant.CONTROL, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "getOne  onSuccess== $response")
                // This parse is not inside a try. A body that Gson cannot map to VerBean throws
                // out of onSuccess instead of being logged.
                val bean: VerBean = Gson().fromJson(response.toString(), VerBean::class.java)
                baseView.result(bean)
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getOne  onFailure$throwable")
            }
        }]
    }


    fun getWriteOff(baseView: BaseView<VerBean>) {
        params.clear()
        params.put("token", SPUtils.getToken())

        HttpClient.getInstance()[Constant.DELUSER, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "getOne  onSuccess== $response")
                // This parse is not inside a try, as in getVer.
                val bean: VerBean = Gson().fromJson(response.toString(), VerBean::class.java)
                baseView.result(bean)
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getOne  onFailure$throwable")
            }
        }]
    }

    fun getLove(
        num_iid: String,
        title: String,
        pict_url: String,
        goods_type: String,
        coupon_price: String,
        baseView: BaseView<BaseBean>,
    ) {

        params.put("num_iid", num_iid)
        params.put("title", title)
        params.put("coupon_price", coupon_price)
        params.put("pict_url", pict_url)
        params.put("goods_type", goods_type)
        params.put("token", SPUtils.getToken())

        // Shows the loading dialog, so customdialog must already be set. The four-argument
        // overload below runs without a dialog.
        customdialog.showView()
        HttpClient.getInstance()[Constant.COLLECT_GOODS, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                customdialog.dismissView()

                Logger.e("ddddddd", "getShop2  onSuccess== $response")

                try {
                    baseView.result(Gson().fromJson(response.toString(), BaseBean::class.java))

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")

                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getShop2  onFailure$throwable")
            }
        }]
    }



    fun getLove(
        num_iid: String,
        baseView: BaseView<BaseBean>,
    ) {

        // Only num_iid and token are set. title, pict_url, goods_type and coupon_price stay in
        // params from an earlier five-argument call and are sent again.
        params.put("num_iid", num_iid)

        params.put("token", SPUtils.getToken())


        HttpClient.getInstance()[Constant.COLLECT_GOODS, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {

                Logger.e("ddddddd", "getLove  onSuccess== $response")

                try {
                    baseView.result(Gson().fromJson(response.toString(), BaseBean::class.java))

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")

                }

            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")

                Logger.e("ddddddd", "getLove  onFailure$throwable")
            }
        }]
    }


    fun saveOrderAll(order: String) {

        // Neither callback reports back to a caller. Success is only logged, and failure only
        // shows a toast.
        params.put("orderall", order)

        params.put("token", SPUtils.getToken())


        HttpClient.getInstance()[Constant.GETORDERALL, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {

                Logger.e("bbbb44", "saveOrderAll  onSuccess== $response")

            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")

                Logger.e("bbbb44", "saveOrderAll  onFailure$throwable")
            }
        }]
    }


    //全部取消   只传这个参数
    fun delAllLove(
        baseView: BaseView<BaseBean>,
    ) {
        params.clear()
        params.put("token", SPUtils.getToken())


        HttpClient.getInstance()[Constant.DELETE_COLLECT_GOODS, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "delAllLove  onSuccess== $response")

                try {

                    baseView.result(Gson().fromJson(response.toString(), BaseBean::class.java))

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "delAllLove  onFailure$throwable")
            }
        }]
    }


    //商城的banner
    fun getShopBanner(
        baseView: BaseView<HomeCateBean>,
    ) {

        HttpClient.getInstance()[Constant.SHOP_BANNER2, RequestParams(), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShop2  onSuccess== $response")
                try {
                    baseView.result(Gson().fromJson(response.toString(), HomeCateBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShop2  onFailure$throwable")

            }
        }]
    }


    //商城
    fun getShopCate(
        baseView: BaseView<HomeCateBean>,
    ) {
        // This local map shadows the shared field, so this request sends no parameters and leaves
        // the field unchanged.
        val params = RequestParams()
        HttpClient.getInstance()[Constant.SHOP_CATE, params, object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShopCate  onSuccess== $response")
                try {
                    baseView.result(Gson().fromJson(response.toString(), HomeCateBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopCate  onFailure$throwable")
            }
        }]
    }


    //提现
    fun getKit(
        params: HashMap<String, String>,
        baseView: BaseView<BaseBean>,
    ) {
        // The params argument shadows the field, so exactly the caller's map is sent and the
        // shared map is not touched. customdialog must already be set.
        customdialog.showView()
        HttpClient.getInstance()[Constant.TIXIAN, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getShopCate  onSuccess== $response")

                try {
                    baseView.result(Gson().fromJson(response.toString(), BaseBean::class.java))

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")

                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header?>?,
                responseString: String?,
                throwable: Throwable?,
            ) {
                // Dismissed in both callbacks, as in getShareData.
                customdialog.dismissView()
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopCate  onFailure$throwable")
            }
        }]
    }
}
