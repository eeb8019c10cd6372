package com.zendeza.fanli.sxx.base

import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.GoodDetailBean
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.bean.HomeTypeBean
import com.zendeza.fanli.sxx.bean.MyVIPListBean
import com.zendeza.fanli.sxx.bean.ShopBean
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
 * All requests share one params map. Only getTaoGoodsDet, getTaoGoodsDet2 and getIfShow clear it
 * first, so the other methods also send any keys an earlier call left behind, such as num_iid,
 * goods_type, onebuy_id or order_sn.
 */
class CPresenter {


    /**
     * Keys stay here until a clear() or a later put() with the same key overwrites them.
     */
    private var params: HashMap<String, String> = HashMap()

    /**
     * Must be assigned before getTaoGoodsDet runs. Reading it earlier throws
     * UninitializedPropertyAccessException. No other method uses it.
     */
    lateinit var customdialog: CustomDialog


    fun getTaoGoodsDet(num_iid: String, goods_type: String, view: BaseView<GoodDetailBean>) {
        // Clearing first means this request carries only the four keys below and nothing from
        // earlier calls.
        this.params.clear()
        this.params.put("num_iid", num_iid)
        this.params.put("goods_type", goods_type)
        // goods_sign is sent with the same value as num_iid.
        this.params.put("goods_sign", num_iid)
        this.params.put("token", SPUtils.getToken())
        // The dialog is dismissed in both onFailure and onSuccess, so it does not stay open
        // whichever way the request ends.
        customdialog.showView()
        HttpClient.getInstance().get(Constant.GOODSDETAILS, RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getTaoGoodsDet  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.eJson("ddddddd", response.toString())
                // This parse has no try/catch, so malformed JSON throws out of the handler after
                // the dialog is already dismissed.
                view.result(Gson().fromJson(response.toString(), GoodDetailBean::class.java))

            }
        })
    }

    /**
     * This is the same request as getTaoGoodsDet but without the dialog and without goods_sign.
     * The clear() drops any goods_sign left by an earlier call.
     */
    fun getTaoGoodsDet2(num_iid: String, goods_type: String, view: BaseView<GoodDetailBean>) {
        this.params.clear()
        this.params.put("num_iid", num_iid)
        this.params.put("goods_type", goods_type)
        this.params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.GOODSDETAILS, RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getTaoGoodsDet  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.eJson("ddddddd", response.toString())
                view.result(Gson().fromJson(response.toString(), GoodDetailBean::class.java))
            }
        })
    }

    fun getIfShow(view: BaseView<VerBean>) {
        // Clearing leaves the map empty, so this request sends no parameters, not even a token.
        this.params.clear()
        HttpClient.getInstance().get(HttpAPI.IFSHOW, RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {

                Logger.e("ddddddd", "getIfShow  onSuccess== " + response)
                // If parsing fails, the exception is only logged, and the view gets neither
                // result() nor error().
                try {
                    view.result(Gson().fromJson(response.toString(), VerBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {

                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getIfShow  onFailure" + throwable)
                view.error()
            }
        })
    }

    fun getShop2(type: String, name: String, view: BaseView<ShopBean>) {
        // No clear() here, so the type and cate_id values are added on top of whatever earlier
        // calls left in the map.
        this.params.put("type", type)
        // An empty name removes cate_id so a category from a previous call is not sent again.
        if (name == "") {
            this.params.remove("cate_id")
        } else {
            this.params.put("cate_id", name)
        }

        val params = RequestParams(this.params)
        HttpClient.getInstance().get(Constant.SHOP_INDEX, params, object : JsonHttpResponseHandler() {
            // On failure this method only shows a toast and logs. view.error() is never called.
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShop2  onFailure" + throwable)
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShop2  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson(response.toString(), ShopBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

        })
    }


    fun getShow( view: BaseView<HomeTypeBean>) {
        // This sends a new empty RequestParams rather than the shared map, so leftover keys are
        // not included.
        HttpClient.getInstance().get(Constant.POINT_PAGE, RequestParams(), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShop2  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShop2  onSuccess== " + response)

                // There is no try/catch around this parse, unlike most methods here.
                view.result(Gson().fromJson(response.toString(), HomeTypeBean::class.java))
            }

        })
    }

    fun getFreeGo2(id: String,  view: BaseView<BaseBean>) {
        // getFreeGo2 and getFreeGo send the same keys but to different paths (go_buy and
        // go_prev_buy).
        this.params.put("onebuy_id", id)
        this.params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/exemption/go_buy", RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeGo  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeGo  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

        })
    }

    fun getKuaidian( view: BaseView<BaseBean>) {
        // Only the token is set here. Any other keys already in the map are sent too.
        this.params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/cable/indexx", RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getKuaidian  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getKuaidian  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getKuaidian Exception =" + e)
                }

            }

        })
    }

    fun getFreeOrder(page: Int, type: String, view: BaseView<HomeCateBean>) {
        this.params.put("type", type)
        // The page number is sent as its decimal string, for example 2 becomes "2".
        this.params.put("page", page.toString())
        this.params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/exemption/my_return", RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeGo  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeGo  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson(response.toString(), HomeCateBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

        })
    }

    fun getVIPListNet( view: BaseView<MyVIPListBean>) {
        this.params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.MY_TEAM_LIST_NEW, RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getVIPListNet  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getVIPListNet  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson(response.toString(), MyVIPListBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

        })
    }

    /**
     * This overload uses the caller's map instead of the shared one, and writing the token into it
     * changes the caller's map as well.
     */
    fun getVIPListNet( params: java.util.HashMap<String, String>, view: BaseView<HomeCateBean>) {
        // An existing token key in the caller's map is overwritten with the stored token.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.TEAMMEMBERS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getVIPListNet  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getVIPListNet  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson(response.toString(), HomeCateBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

        })
    }

    fun getFreeGo(id: String,  view: BaseView<BaseBean>) {
        // This put() overwrites any onebuy_id left by getFreeGo2, but other leftover keys are
        // still sent.
        this.params.put("onebuy_id", id)
        this.params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/exemption/go_prev_buy", RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeGo  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeGo  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

        })
    }

    fun getFreeBind(id: String, order_sn: String,  view: BaseView<BaseBean>) {
        // Both order_sn and id must be given. Empty strings are sent as they are.
        this.params.put("order_sn", order_sn)
        this.params.put("id", id)
        this.params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/exemption/bind_order", RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeBind  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeBind  onSuccess== " + response)
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception getFreeBind =" + e)
                }

            }

        })
    }
}
