package com.zendeza.fanli.sxx.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zendeza.fanli.bjth.model.LimitGoodBean
import com.zendeza.fanli.bjth.model.LimitTimeBean
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.BrandcatBean
import com.zendeza.fanli.sxx.bean.GoodDetailBean
import com.zendeza.fanli.sxx.bean.HomeTJBean
import com.zendeza.fanli.sxx.bean.HomeTypeBean
import com.zendeza.fanli.sxx.bean.LoginBean
import com.zendeza.fanli.sxx.bean.RecordBean
import com.zendeza.fanli.sxx.bean.StrListBean
import com.zendeza.fanli.sxx.dialog.CustomDialog
import com.zendeza.fanli.sxx.https.HttpAPI
import com.zendeza.fanli.sxx.https.HttpClient
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.zendeza.fanli.sxx.utils.Token
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.wang.avi.AVLoadingIndicatorView
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * Presenter that sends the app's HTTP requests and hands each parsed bean to the view's result or
 * error. A fresh Gson parses every response.
 */
class CPresenter(mContext: Context) {

    var context: Context = mContext

    /**
     * One map shared by every request this presenter makes. Most methods clear it first.
     * getLimitGoods and getCate only add keys, so entries left by an earlier call are sent as
     * well.
     */
    var params = HashMap<String, String>()


    lateinit var customdialog: CustomDialog


    /**
     * The loading dialog is built once per presenter and reused by every request.
     * clickDisappear(false) keeps a tap from closing it, so only dismiss or dismissView hides it.
     */
    init {

        val builder = CustomDialog.DialogBuilder(context)
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_custom_loading,
            null
        )
        customdialog = builder
            .setView(view).create().clickDisappear(false)
        val iv_loading = view.findViewById<View>(R.id.av_loading) as AVLoadingIndicatorView
        val iv1 = view.findViewById<ImageView>(R.id.ivLoading);
        // The animation comes from the app's own assets, so showing the spinner needs no network.
        Glide.with(context).load("file:///android_asset/loading.gif").into(iv1);
    }

    fun getAdImage(id: String, view: BaseView<HomeTJBean>) {
        params.clear()
        params.put("id", id)

        HttpClient.getInstance()
            .get(HttpAPI.GETPIC, RequestParams(params), object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {

                    Logger.e("ddddddd", "getAdImage " + id + "  onSuccess== " + response)

                    try {
                        // The raw response for id "220" is saved before parsing. It stays saved
                        // even if Gson then fails on it.
                        if (id == "220") {
                            Token.setShantu(response.toString())
                        }

                        // A null response becomes the string "null", and Gson returns null for it.
                        // Assigning that to the non-null bean type throws, so the catch below
                        // runs. In that case the view gets neither result nor error.
                        var bean: HomeTJBean =
                            Gson().fromJson(response.toString(), HomeTJBean::class.java)
                        view.result(bean)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", " " + id + "  Exception =" + e)
                    }

                }


                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable?
                ) {

                    ToastUtils.toast(context, "网络不稳定")
                    Logger.e("ddddddd", "getAdImage  " + id + "   onFailure" + throwable)
                    view.error()

                }
            })
    }

    fun getLimitGoods(id: String, page: String, view: BaseView<LimitGoodBean>) {
        // params is not cleared first. A "brandcat" or "goods_type" left by another call goes out
        // with this request too.
        params.put("token", SPUtils.getToken())
        params.put("timeId", id)
        params.put("size", "20")
        params.put("page", "" + page.toString())


        // The token is left out of the log
        Logger.e("ddddddd", "getLimitGoods" + (params - "token").toString())

        HttpClient.getInstance()
            .get(HttpAPI.XIANSHI_GOODS_LIST, RequestParams(params), object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {
                    try {
                        Logger.e("ddddddd", "getLimitGoods  onSuccess" + response)

                        var bean: LimitGoodBean =
                            Gson().fromJson(response.toString(), LimitGoodBean::class.java)

                        view.result(bean)
                    } catch (e: Exception) {
                        // Here a parse failure also reports error, so the view leaves its loading
                        // state. getAdImage does not do this.
                        view.error()
                        Logger.e("ddddddddd", "getLimitGoods Exception =" + e)
                    }

                }


                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable?
                ) {

                    ToastUtils.toast(context, "网络不稳定")
                    Logger.e("ddddddd", "getLimitGoods  onFailure" + throwable)
                    view.error()
                }
            })
    }

    fun getLimitTime(view: BaseView<LimitTimeBean>) {
        params.clear()

        HttpClient.getInstance()
            .get(HttpAPI.XIANSHI_TIME, RequestParams(params), object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {
                    try {
                        // Dismissing a dialog that is not showing does nothing harmful. This call
                        // only matters when another request has shown it.
                        customdialog.dismiss()

                        Logger.e("ddddddd", "getLimitTime  onSuccess" + response)

                        var bean: LimitTimeBean =
                            Gson().fromJson(response.toString(), LimitTimeBean::class.java)

                        view.result(bean)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "Exception =" + e)
                    }

                }


                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable?
                ) {

                    ToastUtils.toast(context, "网络不稳定")
                    Logger.e("ddddddd", "getLimitTime  onFailure" + throwable)

                    view.error()
                }
            })
    }

    fun getHomeTxt(view: BaseView<StrListBean>) {
        params.clear()
        HttpClient.getInstance()
            .get(HttpAPI.SCROLLMESSAGE, RequestParams(params), object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {
                    try {
                        customdialog.dismiss()

                        Logger.e("ddddddd", "getLimitTime  onSuccess" + response)

                        var bean: StrListBean =
                            Gson().fromJson(response.toString(), StrListBean::class.java)

                        view.result(bean)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "Exception =" + e)
                    }

                }


                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable?
                ) {
                    ToastUtils.toast(context, "网络不稳定")
                    Logger.e("ddddddd", "getLimitTime  onFailure" + throwable)
                    view.error()
                }
            })
    }

    fun secLogin(parame: RequestParams, view: BaseView<LoginBean>) {
        // The dialog is shown before the request and closed inside onSuccess. That close runs
        // before parsing, so a bad body still leaves the dialog closed.
        customdialog.showView()
        HttpClient.getInstance()
            .post(HttpAPI.Login_fei, parame, object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {
                    try {
                        customdialog.dismiss()

                        Logger.e("ddddddd", "secLogin  onSuccess" + response)

                        var bean: LoginBean =
                            Gson().fromJson(response.toString(), LoginBean::class.java)

                        view.result(bean)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "Exception =" + e)
                    }

                }


                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable?
                ) {
                    ToastUtils.toast(context, "网络不稳定")
                    Logger.e("ddddddd", "secLogin  onFailure" + throwable)
                    view.error()
                }
            })
    }

    fun getShopGoodsCate(view: BaseView<HomeTypeBean>) {
        params.clear()
        customdialog.showView()
        HttpClient.getInstance()
            .get(
                HttpAPI.BRAND_CATEGORY,
                RequestParams(params),
                object : JsonHttpResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        headers: Array<Header>?,
                        response: JSONObject?
                    ) {
                        // dismissView runs before the try and again in onFailure. The dialog shown
                        // above therefore closes on every outcome, including a body Gson cannot
                        // parse.
                        customdialog.dismissView()
                        try {

                            Logger.e("ddddddd", "getShopGoodsCate  onSuccess" + response)

                            var bean: HomeTypeBean =
                                Gson().fromJson(response.toString(), HomeTypeBean::class.java)

                            view.result(bean)
                        } catch (e: Exception) {
                            Logger.e("ddddddddd", "getShopGoodsCate Exception =" + e)
                        }

                    }


                    override fun onFailure(
                        statusCode: Int,
                        headers: Array<Header>?,
                        responseString: String?,
                        throwable: Throwable?
                    ) {
                        customdialog.dismissView()
                        ToastUtils.toast(context, "网络不稳定")
                        Logger.e("ddddddd", "getShopGoodsCate  onFailure" + throwable)

                        view.error()
                    }
                })
    }

    fun getShopGoodsList(url: String, page: Int, brandcat: String, view: BaseView<BrandcatBean>) {
        params.clear()
        // An empty brandcat leaves the key out entirely, rather than sending an empty value.
        if (brandcat != "") {
            params.put("brandcat", brandcat)
        }
        params.put("page", page.toString())
        params.put("token", SPUtils.getToken())

        // The caller supplies the full endpoint. Several list endpoints can share this parsing
        // into BrandcatBean.
        HttpClient.getInstance()
            .get(url, RequestParams(params), object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {
                    try {
                        customdialog.dismiss()

                        Logger.e("ddddddd", "getShopGoodsCate  onSuccess" + response)

                        var bean: BrandcatBean =
                            Gson().fromJson(response.toString(), BrandcatBean::class.java)

                        view.result(bean)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getShopGoodsCate Exception =" + e)
                    }

                }


                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable?
                ) {
                    ToastUtils.toast(context, "网络不稳定")
                    Logger.e("ddddddd", "getShopGoodsCate  onFailure" + throwable)
                    view.error()
                }
            })
    }

    fun getNotice(view: BaseView<HomeTJBean>) {
        params.clear()
        HttpClient.getInstance()
            .get(HttpAPI.SHOW, RequestParams(params), object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {

                    Logger.e("ddddddd", "getAdImage  onSuccess== " + response)

                    try {
                        var bean: HomeTJBean =
                            Gson().fromJson(response.toString(), HomeTJBean::class.java)

                        view.result(bean)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "Exception =" + e)
                    }
                }


                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable?
                ) {
                    ToastUtils.toast(context, "网络不稳定")
                    Logger.e("ddddddd", "getAdImage  onFailure" + throwable)
                    view.error()
                }
            })
    }

    fun getGG(view: BaseView<RecordBean>) {
        params.clear()
        HttpClient.getInstance()
            .get(
                HttpAPI.GETPIC + "/id/213/type/time",
                RequestParams(params),
                object : JsonHttpResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        headers: Array<Header>?,
                        response: JSONObject?
                    ) {
                        Logger.e("ddddddd", "getGG  onSuccess== " + response)
                        try {
                            var bean: RecordBean =
                                Gson().fromJson(response.toString(), RecordBean::class.java)
                            view.result(bean)
                        } catch (e: java.lang.Exception) {
                            Logger.e("ddddddddd", "getGG Exception =" + e)
                        }
                    }

                    override fun onFailure(
                        statusCode: Int,
                        headers: Array<Header>?,
                        responseString: String?,
                        throwable: Throwable?
                    ) {
                        ToastUtils.toast(context, "网络不稳定")
                        Logger.e("ddddddd", "getGG  onFailure" + throwable)

                        view.error()
                    }
                })
    }

    fun getCate(view: BaseView<HomeTypeBean>) {
        // "3" is added to whatever params already holds, because the map is not cleared here.
        params.put("goods_type", "3")
        HttpClient.getInstance()
            .get(
                Constant.CATEGORY,
                RequestParams(params),
                object : JsonHttpResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        headers: Array<Header>?,
                        response: JSONObject?
                    ) {

                        Logger.e("ddddddd", "getOne  onSuccess== " + response)


                        // This parse is outside any try, unlike the other handlers. A null or
                        // malformed body throws out of onSuccess, and neither result nor error
                        // reaches the view.
                        var bean: HomeTypeBean =
                            Gson().fromJson(response.toString(), HomeTypeBean::class.java)

                        view.result(bean)

                    }


                    override fun onFailure(
                        statusCode: Int,
                        headers: Array<Header>?,
                        responseString: String?,
                        throwable: Throwable?
                    ) {

                        ToastUtils.toast(context, "网络不稳定")
                        Logger.e("ddddddd", "getOne  onFailure" + throwable)

                        view.error()
                    }
                })
    }

    /**
     * A local map is used instead of params, so this call neither inherits nor leaves keys in the
     * shared map. RtRxOkHttp then delivers the result to the view.
     */
    fun getShopInfo( view: BaseView<BaseBean>) {
        var map = HashMap<String, String>()
        map.put("token", SPUtils.getToken())
        val getCateNet = RtRxOkHttp.getApiService().getMyStoreDetNet(map)
        RtRxOkHttp.getInstance().createRtRx(getCateNet, view)
    }

    /**
     * Uses its own map like getShopInfo. Only the goods id is sent, with no token.
     */
    fun getGoodsDet(id:String,  view: BaseView<GoodDetailBean>) {
        var map = HashMap<String, String>()
        map.put("good_id", id)
        val getCateNet = RtRxOkHttp.getApiService().getStoreGoodsDetNet(map)
        RtRxOkHttp.getInstance().createRtRx(getCateNet, view)

    }
}
