package com.zendeza.fanli.sxx.base

import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.GradeBean
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.bean.MoneyListBean
import com.zendeza.fanli.sxx.dialog.CustomDialog
import com.zendeza.fanli.sxx.https.HttpClient
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

// Presenter that sends requests through HttpClient or RtRxOkHttp and hands the
// parsed result to a BaseView.
class CPresenter {
    /**
     * Shared by every request method on this instance. Methods that call clear() first send only
     * their own keys; the others also send whatever keys an earlier call left here.
     */
    private var params: HashMap<String, String> = HashMap()
    /**
     * Must be assigned before getCouponMoney or postCouponMoney runs. Otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var customdialog: CustomDialog

    fun getStoreMoneyList2(page: Int, view: BaseView<MoneyListBean>) {
        // No clear() here, so this request also carries keys set by earlier calls, such as planId,
        // type or score.
        params.put("token", SPUtils.getToken())
        params.put("page", page.toString() + "")

        HttpClient.getInstance().get(Constant.SHOP_ORDER, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStoreMoneyList2  onSuccess== " + response)
                try {
                    // If parsing or view.result throws, the exception is only logged. The view
                    // then gets neither result nor error().
                    var o  = Gson().fromJson(response.toString(), MoneyListBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            // Any failure reported by the handler gets the same toast, a log line and
            // view.error(). The status code and body are not passed on.
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getStoreMoneyList2  onFailure" + throwable)
                view.error()
            }

        })

    }

    fun getStoreMoneyList(page: Int, view: BaseView<MoneyListBean>) {
        params.put("token", SPUtils.getToken())
        params.put("page", page.toString() + "")
        // Uses the same shared map as getStoreMoneyList2 but goes through RtRxOkHttp. Result and
        // error delivery to the view are left to createRtRx.
        var observable = RtRxOkHttp.getApiService().getStoreMoneyList(params);
        RtRxOkHttp.getInstance().createRtRx(observable, view)

    }
    fun getStoreBanner(view: BaseView<HomeCateBean>) {
        // Clearing first means the banner request sends the token only.
        params.clear()
        params.put("token", SPUtils.getToken())

        HttpClient.getInstance().get(Constant.SHOP_BANNER, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStoreBanner  onSuccess== " + response)
                try {
                    var o  = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getStoreBanner  onFailure" + throwable)
                view.error()
            }

        })

    }

    fun getCouponMoney( view: BaseView<HomeCateBean>) {
        params.clear()
        params.put("token", SPUtils.getToken())

        // The dialog is dismissed in both onSuccess and onFailure, so it closes whichever way the
        // request ends.
        customdialog.showView()
        HttpClient.getInstance().get(Constant.COUPON_PAY, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getCouponMoney  onSuccess== " + response)
                try {
                    var o  = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getCouponMoney Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                customdialog.dismissView()
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getCouponMoney  onFailure" + throwable)
                view.error()
            }

        })

    }

    /**
     * Posts to the same COUPON_PAY endpoint that getCouponMoney reads with GET, adding planId and
     * type.
     */
    fun postCouponMoney(id:String,type:String, view: BaseView<BaseBean>) {
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("planId", id)
        params.put("type", type)
        customdialog.showView()
        HttpClient.getInstance().post(Constant.COUPON_PAY, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getCouponMoney  onSuccess== " + response)
                try {
                    var o  = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getCouponMoney Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                // The toast comes before the dismiss here, but the dialog is still closed on
                // failure.
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getCouponMoney  onFailure" + throwable)
                view.error()
            }

        })

    }

    fun getWX(type: String, view: BaseView<BaseBean>) {

        // Not cleared first. Leftover keys like page or planId from earlier calls go out with type
        // and token.
        params.put("type", type)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.SIGLE_KEFU, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getWX  onSuccess== " + response)
                try {
                    var o  = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getWX  onFailure" + throwable)
                view.error()
            }

        })

    }

    fun addComment(s_id: String, state: String, shopcomment: String, view:BaseView<BaseBean>) {
        // Cleared so the comment request carries only shop_id, score, content and token.
        params.clear()
        params.put("shop_id", s_id)
        params.put("score", state)
        params.put("content", shopcomment)
        params.put("token", SPUtils.getToken())
        var observable= RtRxOkHttp.getApiService().saveCommentNet(params);
        RtRxOkHttp.getInstance().createRtRx(observable,view)

    }

    fun getGradePay(level_id: String, view: BaseView<BaseBean>) {
        // Sends the current contents of the shared map plus token.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().post(Constant.SHOP_ORDER, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGradePay  onSuccess== " + response)
                try {
                    var o  = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGradePay  onFailure" + throwable)
                view.error()
            }

        })

    }

    fun getGrade(view: BaseView<GradeBean>) {
        // No clear() here either, so the LEVEL_LIST request carries any leftover keys along with
        // token.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().post(Constant.LEVEL_LIST, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {
                    var o  = Gson().fromJson(response.toString(), GradeBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGrade  onFailure" + throwable)
                view.error()
            }

        })

    }

    fun getGradePay2(type: String,id: String, view: BaseView<BaseBean>) {
        // After clear() only paytype and id are put, so this request sends just those two keys.
        params.clear()
        params.put("paytype", type)
        params.put("id", id)
        HttpClient.getInstance().post(Constant.AGENT_GO_PAY, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGradePay2  onSuccess== " + response)
                try {
                    var o  = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGradePay2  onFailure" + throwable)
                view.error()
            }

        })

    }


    fun getUpGrade(level: String, type: String, view: BaseView<BaseBean>) {
        // level, type and paytype are added on top of whatever the shared map still holds. A
        // paytype from an earlier call stays when type is neither "2" nor "4".
        params.put("token", SPUtils.getToken())
        params.put("level", level)
        // Maps the caller's type onto the request. For example, "2" sends type=2 with paytype=ali,
        // "4" sends type=2 with paytype=wx, and any other value is sent as type unchanged without
        // a paytype being set here.
        when (type) {
            "2" -> {
                params.put("type", "2")
                params.put("paytype", "ali")
            }
            "4" -> {
                params.put("type", "2")
                params.put("paytype", "wx")
            }
            else -> params.put("type", type)
        }
        HttpClient.getInstance().get(Constant.UP_USER_LEVEL, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {
                    var o  = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGrade  onFailure" + throwable)
                view.error()
            }

        })

    }

    fun getUpGrade(params: RequestParams, view: BaseView<BaseBean>) {

        // This params argument hides the field, so the token is added to the caller's own
        // RequestParams object.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.AGENT_UP_DOOR, params, object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {


                    var o  = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGrade  onFailure" + throwable)
                view.error()
            }

        })
    }

    /**
     * Like the other getUpGrade overload, the token is written into the caller's RequestParams
     * rather than the shared map.
     */
    fun getUpGradeInfo(params: RequestParams, view: BaseView<BaseBean>) {

        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.AGENT_UP_LOG, params, object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {

                    var o  = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(o)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGrade  onFailure" + throwable)
                view.error()
            }

        })
    }

}
