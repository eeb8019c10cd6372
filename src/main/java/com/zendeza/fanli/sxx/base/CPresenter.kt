/*
 * Wraps the app's server calls for the screen whose Context it is given. Most public methods fill
 * request parameters, fire an asynchronous GET or POST, and report back through the BaseView
 * passed in. Requests go either through HttpClient with a loopj JsonHttpResponseHandler, or
 * through an RtRxOkHttp observable handed to createRtRx. On the HttpClient path most onSuccess
 * handlers parse the JSON body into a bean with Gson and call view.result, while onFailure shows a
 * toast, logs, and in many methods calls view.error. State carried between calls lives in the
 * shared params map and the single loading dialog built in init, so the order in which one
 * presenter's methods are called decides which keys each request carries.
 */
package com.zendeza.fanli.sxx.base

import android.content.Context
import android.view.LayoutInflater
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
import cz.msebera.android.httpclient.Header
import org.json.JSONObject
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.bean.MyVIPListBean
import com.zendeza.fanli.sxx.bean.ShopBean
import com.zendeza.fanli.sxx.bean.VerBean
import com.zendeza.fanli.sxx.bean.SharePoster1Bean
import com.zendeza.fanli.sxx.bean.UserMessageBean
import com.zendeza.fanli.sxx.bean.WXPayBean
import com.zendeza.fanli.sxx.newbean.TaoOrderBean
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.zendeza.fanli.sxx.bean.BrandDataBean
import com.zendeza.fanli.sxx.bean.LimitHomeBean
import com.zendeza.fanli.sxx.bean.NearbyBean
import com.zendeza.fanli.sxx.bean.Send4Bean
import com.zendeza.fanli.sxx.bean.ShopDetBean
import com.zendeza.fanli.sxx.bean.SpeakBean
import com.zendeza.fanli.sxx.bean.GradeBean
import com.zendeza.fanli.sxx.bean.MoneyListBean
import cn.jpush.android.api.JPushInterface
import com.zendeza.fanli.sxx.bean.CommentBean
import com.zendeza.fanli.sxx.bean.GoodsHtml
import com.zendeza.fanli.sxx.bean.AreaDetailBean
import com.zendeza.fanli.sxx.bean.AreaListBean
import com.zendeza.fanli.sxx.bean.SendBean
import com.zendeza.fanli.sxx.self.SelfGoodsBean

/**
 * Each instance owns exactly one loading dialog and one parameter map, both kept for its whole
 * lifetime. Every call made through the same instance therefore shares both, and requests started
 * close together on one presenter see each other's map changes and dialog toggles.
 */
class CPresenter(mContext: Context) {

    /**
     * Used to inflate the dialog layout, to start the Glide load and to show toasts from failure
     * callbacks. The anonymous handlers capture the presenter, so this context stays referenced
     * until every pending request has called back.
     */
    var context: Context = mContext

    /**
     * One map shared by every request this presenter makes. Most methods clear it first. The
     * others only add keys, so entries left by an earlier call are sent as well.
     */
    var params = HashMap<String, String>()


    /**
     * lateinit, but assigned unconditionally in init, so it is set once the constructor returns.
     * Every showView, dismissView and dismiss call in this class goes to this one dialog, so when
     * two requests overlap, the first callback that closes it closes it for the other request as
     * well.
     */
    lateinit var customdialog: CustomDialog


    /**
     * Runs once per presenter, at construction, so it needs a context that can inflate layouts and
     * that Glide accepts. Building the dialog here lets each request method just show or close it
     * without creating views.
     */
    init {

        val builder = CustomDialog.DialogBuilder(context)
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_custom_loading,
            null
        )
        // The same inflated view is given to the builder and searched for ivLoading just below, so
        // the image that Glide fills is the one shown inside the dialog.
        customdialog = builder
            .setView(view).create().clickDisappear(false)
        val ivLoading = view.findViewById<ImageView>(R.id.ivLoading);
        Glide.with(context).load("file:///android_asset/loading.gif").into(ivLoading);
    }

    /**
     * Clears the shared map and sends only id to GETPIC, so no key from an earlier call is carried
     * along. A parse failure in onSuccess is logged only, and the view then receives neither
     * result nor error. A transport failure shows the toast and calls view.error.
     */
    fun getAdImage(id: String, view: BaseView<HomeTJBean>) {
        params.clear()
        params.put("id", id)

        HttpClient.instance
            .get(HttpAPI.GETPIC, RequestParams(params), object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {

                    Logger.e("ddddddd", "getAdImage " + id + "  onSuccess== " + response)

                    try {
                        // For id "220" the raw response text is stored in Token.shantu before the
                        // parse below runs, so it is kept even if building the bean then throws.
                        // Other ids leave Token.shantu untouched.
                        if (id == "220") {
                            Token.shantu = response.toString()
                        }

                        // Declaring bean as a non-null HomeTJBean makes Kotlin check the Gson
                        // result, so a body that Gson turns into null throws inside this try and
                        // ends in the log, not in view.result.
                        var bean: HomeTJBean =
                            Gson().fromJson(response.toString(), HomeTJBean::class.java)
                        view.result(bean)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", " " + id + "  Exception =" + e)
                    }

                }


                // Shows the fixed toast text, logs the throwable and calls view.error, in that
                // order, so the view is told after the toast has been queued.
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

    /**
     * Clears the map, then sends token, timeId, a fixed size of 20 and the caller's page string.
     * For example id "5" with page "2" gives timeId=5, size=20, page=2 plus the token. Because the
     * map is cleared first, nothing from earlier calls rides along.
     */
    fun getLimitGoods(id: String, page: String, view: BaseView<LimitGoodBean>) {
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("timeId", id)
        params.put("size", "20")
        params.put("page", page)


        // The token is left out of the log
        Logger.e("ddddddd", "getLimitGoods" + (params - "token").toString())

        HttpClient.instance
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

                        // If view.result itself throws, the catch below still runs and calls
                        // view.error, so the view can receive error right after result for the
                        // same response.
                        view.result(bean)
                    } catch (e: Exception) {
                        // Unlike getAdImage, a body that fails to parse here is reported to the
                        // view through error, so any response that reaches onSuccess ends in
                        // either result or error.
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

    /**
     * Clears the map, so XIANSHI_TIME is requested with no query parameters. This method does not
     * show the dialog, yet onSuccess closes it, which also closes a dialog opened by another
     * request on this presenter.
     */
    fun getLimitTime(view: BaseView<LimitTimeBean>) {
        params.clear()

        HttpClient.instance
            .get(HttpAPI.XIANSHI_TIME, RequestParams(params), object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {
                    try {
                        customdialog.dismiss()

                        // A parse failure here is only logged; the view then receives neither
                        // result nor error for this response.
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

    /**
     * Same shape as getLimitTime, but against SCROLLMESSAGE and parsed as StrListBean. Its log
     * lines reuse the getLimitTime labels, so a log search for that name also matches this
     * request.
     */
    fun getHomeTxt(view: BaseView<StrListBean>) {
        params.clear()
        HttpClient.instance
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

    /**
     * Uses the caller's RequestParams as the POST body and never touches the shared params map, so
     * it neither clears nor is affected by keys left by other methods.
     */
    fun secLogin(requestParams: RequestParams, view: BaseView<LoginBean>) {
        // The dialog is shown before the request and closed in both callbacks. The close in
        // onSuccess runs before parsing, so a bad body still leaves the dialog closed.
        customdialog.showView()
        HttpClient.instance
            .post(HttpAPI.login_fei, requestParams, object : JsonHttpResponseHandler() {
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
                    // The dialog is closed before the toast and view.error, so the view's error
                    // handling runs with the dialog already gone.
                    customdialog.dismissView()
                    ToastUtils.toast(context, "网络不稳定")
                    Logger.e("ddddddd", "secLogin  onFailure" + throwable)
                    view.error()
                }
            })
    }

    /**
     * Clears the map and shows the dialog before a parameterless GET to BRAND_CATEGORY. The dialog
     * is closed first thing in both callbacks, outside the try, so a body that fails to parse
     * still leaves it closed.
     */
    fun getShopGoodsCate(view: BaseView<HomeTypeBean>) {
        params.clear()
        customdialog.showView()
        HttpClient.instance
            .get(
                HttpAPI.BRAND_CATEGORY,
                RequestParams(params),
                object : JsonHttpResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        headers: Array<Header>?,
                        response: JSONObject?
                    ) {
                        customdialog.dismissView()
                        try {

                            Logger.e("ddddddd", "getShopGoodsCate  onSuccess" + response)

                            var bean: HomeTypeBean =
                                Gson().fromJson(response.toString(), HomeTypeBean::class.java)

                            view.result(bean)
                        } catch (e: Exception) {
                            // A parse failure here only logs; the view gets no callback for that
                            // response.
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

    /**
     * Requests the caller-chosen url with page converted to text, the token, and brandcat only
     * when it is non-empty. For page 3 and brandcat "" the query is page=3 plus token. Clearing
     * first means a brandcat from an earlier call never lingers.
     */
    fun getShopGoodsList(url: String, page: Int, brandcat: String, view: BaseView<BrandcatBean>) {
        params.clear()
        if (brandcat != "") {
            params.put("brandcat", brandcat)
        }
        params.put("page", page.toString())
        params.put("token", SPUtils.getToken())

        HttpClient.instance
            .get(url, RequestParams(params), object : JsonHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {
                    try {
                        // The dialog is closed on success although this method does not open it,
                        // which also closes one opened by a request still in flight on this
                        // presenter.
                        customdialog.dismiss()

                        // Logs reuse the getShopGoodsCate labels, so log lines for both methods
                        // look alike.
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

    /**
     * Clears the map and GETs SHOW with no parameters, parsing into the same HomeTJBean as
     * getAdImage. Its log lines carry the getAdImage labels.
     */
    fun getNotice(view: BaseView<HomeTJBean>) {
        params.clear()
        HttpClient.instance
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

    /**
     * The id and type values are part of the path appended to GETPIC, and the cleared map adds no
     * query keys. The body is parsed as RecordBean rather than the HomeTJBean that getAdImage uses
     * for the same base path.
     */
    fun getGG(view: BaseView<RecordBean>) {
        params.clear()
        HttpClient.instance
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

    /**
     * Clears the map and sends the fixed goods_type "3" to Constant.CATEGORY. Like getLimitGoods,
     * a parse failure calls view.error, so the view always hears back once a response arrives.
     */
    fun getCate(view: BaseView<HomeTypeBean>) {
        params.clear()
        params.put("goods_type", "3")
        HttpClient.instance
            .get(
                Constant.CATEGORY,
                RequestParams(params),
                object : JsonHttpResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        headers: Array<Header>?,
                        response: JSONObject?
                    ) {

                        // Logs reuse the getOne labels, so they share a tag with the getOne
                        // request below.
                        Logger.e("ddddddd", "getOne  onSuccess== " + response)

                        try {
                            var bean: HomeTypeBean =
                                Gson().fromJson(response.toString(), HomeTypeBean::class.java)

                            view.result(bean)
                        } catch (e: Exception) {
                            view.error()
                            Logger.e("ddddddddd", "getCate Exception =" + e)
                        }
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
     * Builds its own map holding only the token, so the shared params are neither read nor
     * changed. The observable goes to createRtRx together with the view; this method itself shows
     * no dialog and no toast.
     */
    fun getShopInfo( view: BaseView<BaseBean>) {
        var map = HashMap<String, String>()
        map.put("token", SPUtils.getToken())
        val observable = RtRxOkHttp.getApiService().getMyStoreDetNet(map)
        RtRxOkHttp.getInstance().createRtRx(observable, view)
    }

    /**
     * Sends only good_id, in a private map and without the token, through the RtRxOkHttp path, so
     * the shared map is left untouched.
     */
    fun getGoodsDet(id:String,  view: BaseView<GoodDetailBean>) {
        var map = HashMap<String, String>()
        map.put("good_id", id)
        val observable = RtRxOkHttp.getApiService().getStoreGoodsDetNet(map)
        RtRxOkHttp.getInstance().createRtRx(observable, view)

    }

    /**
     * Clears the map and sends num_iid twice, once as num_iid and once as goods_sign, plus
     * goods_type and the token, to GOODSDETAILS. The dialog opened here is closed at the start of
     * either callback, before the toast or the parse.
     */
    fun getTaoGoodsDet(num_iid: String, goods_type: String, view: BaseView<GoodDetailBean>) {
        this.params.clear()
        this.params.put("num_iid", num_iid)
        this.params.put("goods_type", goods_type)
        this.params.put("goods_sign", num_iid)
        this.params.put("token", SPUtils.getToken())
        customdialog.showView()
        HttpClient.instance.get(Constant.GOODSDETAILS, RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getTaoGoodsDet  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                // eJson logs the whole body; the view then receives the parsed GoodDetailBean in
                // the same callback.
                Logger.eJson("ddddddd", response.toString())
                view.result(Gson().fromJson(response.toString(), GoodDetailBean::class.java))

            }
        })
    }

    /**
     * Same request as getTaoGoodsDet minus the goods_sign key, and without the loading dialog, so
     * it can run behind a screen that is already showing content.
     */
    fun getTaoGoodsDet2(num_iid: String, goods_type: String, view: BaseView<GoodDetailBean>) {
        this.params.clear()
        this.params.put("num_iid", num_iid)
        this.params.put("goods_type", goods_type)
        this.params.put("token", SPUtils.getToken())
        HttpClient.instance.get(Constant.GOODSDETAILS, RequestParams(this.params), object : JsonHttpResponseHandler() {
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

    /**
     * Clears the map, so IFSHOW is requested with no query. A parse failure is only logged, while
     * a transport failure reaches view.error.
     */
    fun getIfShow(view: BaseView<VerBean>) {
        this.params.clear()
        HttpClient.instance.get(HttpAPI.IFSHOW, RequestParams(this.params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {

                Logger.e("ddddddd", "getIfShow  onSuccess== " + response)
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

    /**
     * Does not clear the shared map, so keys left by earlier calls are sent with type and cate_id.
     * Calling it twice, first with a category and then with "", sends the first call's other keys
     * again but drops cate_id.
     */
    fun getShop2(type: String, cateId: String, view: BaseView<ShopBean>) {
        this.params.put("type", type)
        // An empty cateId removes cate_id so a category from a previous call is not sent again.
        if (cateId == "") {
            this.params.remove("cate_id")
        } else {
            this.params.put("cate_id", cateId)
        }

        // This local val shadows the field named params, so from here on params means the
        // RequestParams built from the shared map.
        val params = RequestParams(this.params)
        HttpClient.instance.get(Constant.SHOP_INDEX, params, object : JsonHttpResponseHandler() {
            // On failure the view receives no callback; only the toast and the log run.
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


    /**
     * Sends a fresh, empty RequestParams, so the shared map plays no part. The response is parsed
     * as HomeTypeBean and passed to the view.
     */
    fun getShow( view: BaseView<HomeTypeBean>) {
        HttpClient.instance.get(Constant.POINT_PAGE, RequestParams(), object : JsonHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShop2  onFailure" + throwable)
                view.error()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShop2  onSuccess== " + response)

                view.result(Gson().fromJson(response.toString(), HomeTypeBean::class.java))
            }

        })
    }

    /**
     * Adds onebuy_id and the token to the shared map without clearing it, then GETs the relative
     * go_buy path. getFreeGo uses the same two keys, so calling one after the other overwrites
     * rather than doubles them.
     */
    fun getFreeGo2(id: String,  view: BaseView<BaseBean>) {
        this.params.put("onebuy_id", id)
        this.params.put("token", SPUtils.getToken())
        HttpClient.instance.get("/index/exemption/go_buy", RequestParams(this.params), object : JsonHttpResponseHandler() {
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

    /**
     * Only adds the token, so the request to the cable path carries every key left in the map by
     * earlier calls on this presenter.
     */
    fun getKuaidian( view: BaseView<BaseBean>) {
        this.params.put("token", SPUtils.getToken())
        HttpClient.instance.get("/index/cable/indexx", RequestParams(this.params), object : JsonHttpResponseHandler() {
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

    /**
     * Adds type, page as text and the token without clearing. Its log lines reuse the getFreeGo
     * labels.
     */
    fun getFreeOrder(page: Int, type: String, view: BaseView<HomeCateBean>) {
        this.params.put("type", type)
        this.params.put("page", page.toString())
        this.params.put("token", SPUtils.getToken())
        HttpClient.instance.get("/index/exemption/my_return", RequestParams(this.params), object : JsonHttpResponseHandler() {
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

    /**
     * Adds the token to the shared map and GETs MY_TEAM_LIST_NEW; a parse failure is logged only.
     */
    fun getVIPListNet( view: BaseView<MyVIPListBean>) {
        this.params.put("token", SPUtils.getToken())
        HttpClient.instance.get(HttpAPI.MY_TEAM_LIST_NEW, RequestParams(this.params), object : JsonHttpResponseHandler() {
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
     * The parameter named params shadows the field, so the token is written into the caller's own
     * map. The caller sees that key after the call returns, and the shared map is not used.
     */
    fun getVIPListNet( params: java.util.HashMap<String, String>, view: BaseView<HomeCateBean>) {
        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(HttpAPI.TEAMMEMBERS, RequestParams(params), object : JsonHttpResponseHandler() {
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

    /**
     * Same keys as getFreeGo2 but against go_prev_buy; it does not clear, so other keys already in
     * the shared map are sent too.
     */
    fun getFreeGo(id: String,  view: BaseView<BaseBean>) {
        this.params.put("onebuy_id", id)
        this.params.put("token", SPUtils.getToken())
        HttpClient.instance.get("/index/exemption/go_prev_buy", RequestParams(this.params), object : JsonHttpResponseHandler() {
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

    /**
     * Adds order_sn, id and the token without clearing, then GETs bind_order. The result and a
     * failure each reach the view, but a parse failure only logs.
     */
    fun getFreeBind(id: String, order_sn: String,  view: BaseView<BaseBean>) {
        this.params.put("order_sn", order_sn)
        this.params.put("id", id)
        this.params.put("token", SPUtils.getToken())
        HttpClient.instance.get("/index/exemption/bind_order", RequestParams(this.params), object : JsonHttpResponseHandler() {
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

    /**
     * The square-bracket form calls HttpClient's operator get with these three arguments, i.e. the
     * same GET as .get(...). A fresh RequestParams is sent, so the shared map is ignored.
     */
    fun getFreeBanner(baseView: BaseView<HomeCateBean>) {

        HttpClient.instance["/index/exemption/banner", RequestParams(), object :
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
                // Failure here only toasts and logs; the view receives no error callback.
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeBanner  onFailure$throwable")
            }
        }]
    }


    /**
     * Adds page, type and the token without clearing the map, then calls the exemption index path
     * with the bracket form of get. Its logs carry the getFreeBanner labels.
     */
    fun getFreeGoods(page: Int, type: String, baseView: BaseView<HomeCateBean>) {
        params.put("page", page.toString())
        params.put("type", type)
        params.put("token", SPUtils.getToken())

        HttpClient.instance["/index/exemption/index", RequestParams(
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


    /**
     * Clears the map, sends the token and type converted to text, and shows the dialog. Both
     * callbacks close it before anything else. On failure the view gets no error callback.
     */
    fun getShareData(type: Int, baseView: BaseView<SharePoster1Bean>) {
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("type", type.toString())
        customdialog.showView()
        HttpClient.instance[Constant.SHARE_BILL_NEW, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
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


    /**
     * Takes no view and sends an empty RequestParams. The response is only logged, and a failure
     * shows the toast.
     */
    fun getOne() {
        HttpClient.instance[HttpAPI.GET_TAOKOULING_ZIFU, RequestParams(), object :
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


    /**
     * Adds versions to the shared map without clearing, so earlier keys go along to CONTROL. The
     * parsed VerBean goes straight to the view.
     */
    fun getVer(versions: String, baseView: BaseView<VerBean>) {
        params.put("versions", versions)
        HttpClient.instance[Constant.CONTROL, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "getOne  onSuccess== $response")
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


    /**
     * Clears the map so that only the token is sent to DELUSER; the parsed VerBean goes to the
     * view.
     */
    fun getWriteOff(baseView: BaseView<VerBean>) {
        params.clear()
        params.put("token", SPUtils.getToken())

        HttpClient.instance[Constant.DELUSER, RequestParams(params), object :
                JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
                Logger.e("ddddddd", "getOne  onSuccess== $response")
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

    /**
     * Adds the six goods fields and the token without clearing, shows the dialog and calls
     * COLLECT_GOODS. Both callbacks close the dialog first; failure does not reach the view.
     */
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

        customdialog.showView()
        HttpClient.instance[Constant.COLLECT_GOODS, RequestParams(params), object :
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



    /**
     * Same endpoint as the six-argument getLove but only num_iid and the token are added. Since
     * the map is not cleared, title, pict_url, coupon_price and goods_type from an earlier
     * six-argument call on this presenter are still sent.
     */
    fun getLove(
        num_iid: String,
        baseView: BaseView<BaseBean>,
    ) {

        params.put("num_iid", num_iid)

        params.put("token", SPUtils.getToken())


        HttpClient.instance[Constant.COLLECT_GOODS, RequestParams(params), object :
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


    /**
     * Adds orderall and the token without clearing and sends them to GETORDERALL. There is no
     * view: success only logs and failure toasts and logs.
     */
    fun saveOrderAll(order: String) {

        params.put("orderall", order)

        params.put("token", SPUtils.getToken())


        HttpClient.instance[Constant.GETORDERALL, RequestParams(params), object :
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
        // Clearing before adding the token keeps num_iid and the other keys left by getLove out of
        // this request.
        params.clear()
        params.put("token", SPUtils.getToken())


        HttpClient.instance[Constant.DELETE_COLLECT_GOODS, RequestParams(params), object :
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

        // Sends a fresh RequestParams, so SHOP_BANNER2 gets no query. Failure only toasts and logs
        // without calling the view.
        HttpClient.instance[Constant.SHOP_BANNER2, RequestParams(), object :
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
        // A local RequestParams named params shadows the field, so the shared map is not sent;
        // SHOP_CATE is requested with no query.
        val params = RequestParams()
        HttpClient.instance[Constant.SHOP_CATE, params, object :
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
        // Sends only the caller's map to TIXIAN; no token is added here and the shared map is not
        // involved. The dialog opened here is closed first in both callbacks.
        customdialog.showView()
        HttpClient.instance[Constant.TIXIAN, RequestParams(params), object :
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
                customdialog.dismissView()
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopCate  onFailure$throwable")
            }
        }]
    }

    /**
     * Same pattern as getKit but against SHOP_FORWARD. Failure closes the dialog and toasts, and
     * does not notify the view.
     */
    fun getKit2(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        customdialog.showView()

        HttpClient.instance.get(Constant.SHOP_FORWARD, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getKit2  onSuccess== " + response)
                try {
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
        // Sends the shared map exactly as it stands, neither cleared nor extended, so the query
        // depends on which method ran last on this presenter.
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
        // Writes the token into the caller's RequestParams and POSTs it to SHOP_CATE, the same
        // path that getShopCate reads with a GET.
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
        // Uses a local RequestParams with the token and rid from SPUtils, so the shared map is
        // untouched. There is no view: the response only updates global state.
        val params = RequestParams()
        params.put("token", SPUtils.getToken())
        params.put("rid", SPUtils.getRid())
        HttpClient.instance.get(Constant.USER_SHOP, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getIsShop  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    // is_shop is written to Token and then the level is saved through SPUtils; if
                    // reading the first value throws, the catch runs and the level is not saved.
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
        // Sends only id, without the token, to SHARE_NUM. Success only logs and failure toasts, so
        // callers get no result back.
        val params = RequestParams()
        params.put("id", id)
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

    /**
     * Sends an empty RequestParams to WXPAYANDROID and passes the parsed WXPayBean to the view.
     */
    fun getStoreWXPay(view: BaseView<WXPayBean>) {
        val params = RequestParams()
        HttpClient.instance.get(Constant.WXPAYANDROID, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShareNum  onSuccess== " + response)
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
        // Adds the token into the caller's RequestParams and POSTs to YJ_PAY; the result is parsed
        // as BaseBean. getPayRecharge2 posts to the same path but parses a WXPayBean.
        params.put("token", SPUtils.getToken())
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
        // Adds the token into the caller's RequestParams and POSTs to SAVEHEADPIC; the parsed
        // UserMessageBean goes to the view, while a failure does not.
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
        // Same request as getPayRecharge, but the body is parsed as WXPayBean.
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


    /**
     * Adds num_iid and the token to the shared map and passes that map itself to getShopGoodsNet,
     * so any keys left by earlier calls go to the observable as well.
     */
    fun getShopGoods(num_iid: String, view: BaseView<GoodDetailBean>) {
        params["num_iid"] = num_iid
        params["token"] = SPUtils.getToken()
        val observable = RtRxOkHttp.getApiService().getShopGoodsNet(params)
        RtRxOkHttp.getInstance().createRtRx(observable, view)
    }

    /******
     * 获取馨选订单
     */
    fun getXXOrder(page: Int, type: String, view: BaseView<RecordBean>) {
        // Writes type, page and the token into the shared map without clearing, and passes that
        // map to getXXOrder on the RtRxOkHttp path.
        params["type"] = type
        params["page"] = page.toString()
        params["token"] = SPUtils.getToken()
        val observable = RtRxOkHttp.getApiService().getXXOrder(params)
        RtRxOkHttp.getInstance().createRtRx(observable, view)
    }

    /**
     * Adds the token into the caller's map, which keeps the key after the call. Failure calls
     * view.error without a toast.
     */
    fun getTaoOrder(params: HashMap<String, String>, view: BaseView<TaoOrderBean>) {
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
                view.error()
                Logger.e("ddddddd", "getTaoOrder  onFailure" + throwable)
            }
        })
    }


    /**
     * Adds the token and rid to the shared map and hands the map to getUserInfoNet, so earlier
     * keys ride along.
     */
    fun getUserInfow(view: BaseView<UserMessageBean>) {
        params["token"] = SPUtils.getToken()
        params["rid"] = SPUtils.getRid()
        val observable = RtRxOkHttp.getApiService().getUserInfoNet(params)
        RtRxOkHttp.getInstance().createRtRx(observable, view)
    }

    fun getRelationUrl(url: String, view: BaseView<VerBean>) {
        // Clearing here means getNull receives an empty parameter set, and the caller's url is
        // requested as given.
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

    /**
     * Adds the token and rid without clearing and POSTs to Constant.SHOW; eJson logs the body
     * before it is parsed into UserMessageBean.
     */
    fun getUserInfo(view: BaseView<UserMessageBean>) {
        params.put("token", SPUtils.getToken())
        params.put("rid", SPUtils.getRid())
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

    /**
     * Adds the token and a fixed type "3", without clearing, then GETs WITHDRAW and parses a
     * UserMessageBean.
     */
    fun getGold(view: BaseView<UserMessageBean>) {
        params.put("token", SPUtils.getToken())
        params.put("type", "3")
        HttpClient.instance.get(Constant.WITHDRAW, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getUserInfo  onSuccess== $response")
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<UserMessageBean>(response.toString(), UserMessageBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =$e")
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getUserInfo  onFailure$throwable")
            }
        })
    }

    /**
     * Adds shop_id and money without clearing and without a token of its own, so a token is only
     * sent if an earlier call left one in the map.
     */
    fun getShopFanli(shop_id: String, money: String, view: BaseView<BaseBean>) {
        params["shop_id"] = shop_id
        params["money"] = money
        HttpClient.instance.get(Constant.GET_FANLI, RequestParams(params), object : JsonHttpResponseHandler() {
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

    fun getShopKey(view: BaseView<BaseBean>) {
        // Sends the shared map as it stands, with nothing added or cleared.
        HttpClient.instance.get(Constant.ACCEPT_STRING, RequestParams(params), object : JsonHttpResponseHandler() {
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
     * The dialog is shown only when the caller's page key equals "1", while both callbacks close
     * it on every page. For page "2" nothing is shown, but a dialog open from another request is
     * still closed. The token is written into the caller's map.
     */
    fun getSearchGoods(params: HashMap<String, String>, view: BaseView<HomeTypeListBean>) {
        if (params["page"] == "1") {
            customdialog.showView()
        }
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(Constant.TRANSLATE, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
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
     * Adds the token to the caller's map and GETs HDKCATEGOODS. Its logs reuse the getSearchGoods
     * labels.
     */
    fun getGoodsList(params: HashMap<String, String>, view: BaseView<HomeTypeListBean>) {
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(HttpAPI.HDKCATEGOODS, RequestParams(params), object : JsonHttpResponseHandler() {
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
     * Same as getGoodsList but against HOMEGOODS; logs also use the getSearchGoods labels.
     */
    fun getHomeGoodsList(params: HashMap<String, String>, view: BaseView<HomeTypeListBean>) {
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(HttpAPI.HOMEGOODS, RequestParams(params), object : JsonHttpResponseHandler() {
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

    fun postRechage(cardNo: String, cardPass: String, view: BaseView<BaseBean>) {
        // Clears first, so only the token and the two card fields are posted to RECHAGE; the
        // dialog covers the request and is closed in both callbacks.
        params.clear()
        params["token"] = SPUtils.getToken()
        params["cardNo"] = cardNo
        params["cardPass"] = cardPass
        customdialog.showView()
        HttpClient.instance.post(HttpAPI.RECHAGE, RequestParams(params), object : JsonHttpResponseHandler() {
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

    fun postReduce(money: String, view: BaseView<BaseBean>) {
        // Clears first and sends the token and money to REDUCE with a GET. Its logs carry the
        // postRechage labels.
        params.clear()
        params["token"] = SPUtils.getToken()
        params["money"] = money
        customdialog.showView()
        HttpClient.instance.get(HttpAPI.REDUCE, RequestParams(params), object : JsonHttpResponseHandler() {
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

    fun getSign(view: BaseView<BaseBean>) {
        // Clears first so only the token goes to SIGN, and wraps the request in the dialog.
        params.clear()
        params["token"] = SPUtils.getToken()
        customdialog.showView()
        HttpClient.instance.get(HttpAPI.SIGN, RequestParams(params), object : JsonHttpResponseHandler() {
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

    fun getPddGoods(goods_sign: String, view: BaseView<BaseBean>) {
        // Clears, then sends goods_sign under both goods_sign and num_iid along with the token;
        // the dialog covers the request.
        params.clear()
        params["token"] = SPUtils.getToken()
        params["goods_sign"] = goods_sign
        params["num_iid"] = goods_sign
        customdialog.showView()
        HttpClient.instance.get(HttpAPI.PDD_ZHUANLIAN, RequestParams(params), object : JsonHttpResponseHandler() {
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

    fun getDouGoodsList(page: Int, view: BaseView<HomeTypeListBean>) {
        params.clear()
        params["token"] = SPUtils.getToken()
        // valueOf gives the same decimal text as page.toString(), e.g. 3 becomes "3".
        params["page"] = java.lang.String.valueOf(page)
        HttpClient.instance.get(HttpAPI.TRILL, RequestParams(params), object : JsonHttpResponseHandler() {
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

    fun getHomeBannerNet(view: BaseView<HomeTJBean>) {
        // Adds the token to the shared map without clearing, so leftovers from earlier calls go
        // along to HOMEBANNER.
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(HttpAPI.HOMEBANNER, RequestParams(params), object : JsonHttpResponseHandler() {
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

    /**
     *获取精选热销数据
     */
    fun getHotData(page: Int,sale_type:String,cate_id:String,view: BaseView<HomeTypeListBean>){
        // The dialog is shown only for the first page. For page 2 the request runs silently, yet
        // both callbacks still close the shared dialog.
        if (page == 1){
            customdialog.showView()
        }
        // Clearing after the page check means the query is exactly page, sale_type, cate_id and
        // token; cate_id is sent even when empty, unlike brandcat in getShopGoodsList.
        params.clear()
        params.put("page", page.toString())
        params.put("sale_type",sale_type)
        params.put("cate_id",cate_id)
        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(HttpAPI.HOTLIST,  RequestParams(params), object : JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.eJson("getHotData", response.toString())
                try {
                    val data = Gson().fromJson(response.toString(), HomeTypeListBean::class.java)
                    view.result(data)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getHotData Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getHotData  onFailure" + throwable)
                view.error()
            }

        })
    }

    /**
     *品牌特卖产品列表
     */
    fun getBrandData(page:Int,id:String,view: BaseView<BrandDataBean>){
        // Same first-page dialog rule as getHotData, followed by a cleared map with page, brandId
        // and token.
        if (page == 1){
            customdialog.showView()
        }
        params.clear()
        params.put("page",page.toString())
        params.put("brandId",id)
        params.put("token",SPUtils.getToken())
        HttpClient.instance.get(HttpAPI.BRANDLIST,RequestParams(params),object :JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.eJson("getBrandData",response.toString())
                try {
                    val data =Gson().fromJson(response.toString(),BrandDataBean::class.java)
                    view.result(data)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getBrandData Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getBrandData  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 品牌特卖产品列表第一页（不显示加载框）
     */
    fun getBrandData2(id:String,view: BaseView<BrandDataBean>){
        // Fixes page to "1" and skips showing the dialog, but both callbacks still close it, so a
        // dialog opened by another request on this presenter is closed when this one returns.
        params.clear()
        params.put("page","1")
        params.put("brandId",id)
        params.put("token",SPUtils.getToken())
        HttpClient.instance.get(HttpAPI.BRANDLIST,RequestParams(params),object :JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.eJson("getBrandData2",response.toString())
                try {
                    val data =Gson().fromJson(response.toString(),BrandDataBean::class.java)
                    view.result(data)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getBrandData2 Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getBrandData2  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 获取首页限时秒杀列表
     */
    fun getHomeLimit(view: BaseView<LimitHomeBean>){
        // Adds the token without clearing before the HOMELIMIT GET, so earlier keys are sent as
        // well.
        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(HttpAPI.HOMELIMIT, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getHomeLimit  onSuccess== " + response)
                try {
                    val data = Gson().fromJson(response.toString(), LimitHomeBean::class.java)
                    view.result(data)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getHomeLimit Exception =" + e)
                }

            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getHomeLimit  onFailure" + throwable)
                view.error()
            }
        })
    }





    /**
     * Clears, then sends the platform number under the key plateform, a fixed type "2", the page
     * and the token to KEY_SHARE.
     */
    fun getCircle4(plateform:Int,page:Int,view: BaseView<Send4Bean>){
        params.clear()
        params.put("plateform",plateform.toString())
        params.put("type","2")
        params.put("page",page.toString())
        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(HttpAPI.KEY_SHARE, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.eJson("getCircle4", " " + response)
                try {
                    val data = Gson().fromJson(response.toString(),  Send4Bean::class.java)
                    view.result(data)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getCircle4 Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getCircle4  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     *获取达人说数据
     */
    fun getSpeakData(id: String, view: BaseView<SpeakBean>){
        // Clears before showing the dialog, then sends id and the token. Both callbacks close the
        // dialog first.
        params.clear()
        customdialog.showView()
        params.put("id", id)
        params.put("token",SPUtils.getToken())
        HttpClient.instance.get(HttpAPI.TALENTARTICLE, RequestParams(params), object : JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.eJson("getSpeakData", response.toString())
                val data =Gson().fromJson(response.toString(),SpeakBean::class.java)
                view.result(data)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                customdialog.dismissView()
                ToastUtils.toast(context,"网络不稳定")
                Logger.e("ddddddd", "getSpeakData  onFailure" + throwable)
                view.error()
            }
        })
    }





    /**
     * 按类型 3 获取首页数据
     */
    fun getHomeCate2Net(view: BaseView<HomeTJBean>) {
        // Clears and sends only the fixed type "3" to GENERALLYSS; a parse failure is logged only.
        params.clear()
        params.put("type", "3")
        HttpClient.instance.get(HttpAPI.GENERALLYSS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getHomeCate2Net  onSuccess== " + response)
                try {
                    val homeTjData = Gson().fromJson<HomeTJBean>(response.toString(), HomeTJBean::class.java)
                    view.result(homeTjData)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getHomeCate2Net  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 附近店铺分类
     */
    fun getShopCate2(view: BaseView<HomeCateBean>){
        // Clears the shared map and passes it, now empty, to getStoreCate, so the observable
        // request carries no parameters.
        params.clear()
        val storeCate = RtRxOkHttp.getApiService().getStoreCate(params)
        RtRxOkHttp.getInstance().createRtRx(storeCate,view)
    }

    /**
     * 获取附近店铺列表
     */
    fun getNearbyList(params: HashMap<String, String>, view: BaseView<NearbyBean>) {
        // Longitude and latitude come from SPUtils and are written into the caller's map, which
        // keeps them after the call.
        params.put("longitude", SPUtils.getLng())
        params.put("latitude", SPUtils.getLat())
        // The !! throws before any request is sent when Token.city is null, so this must run after
        // the city has been set.
        params.put("city", Token.city!!)
        // Any type key in the caller's map is removed just before sending, so it never reaches
        // getStoreListNet.
        params.remove("type")
        val storeListNet = RtRxOkHttp.getApiService().getStoreListNet(params)
        RtRxOkHttp.getInstance().createRtRx(storeListNet, view)
    }

    /**
     * Sends only shop_id in a private map, without a token, through the RtRxOkHttp path.
     */
    fun getShopDet(id:String,view: BaseView<ShopDetBean>){
        val map = HashMap<String,String>()
        map["shop_id"]=id
        val storeDetNet = RtRxOkHttp.getApiService().getStoreDetNet(map)
        RtRxOkHttp.getInstance().createRtRx(storeDetNet,view)
    }

    /**
     * Uses a private map with the token and type, so the shared map is untouched.
     */
    fun getShopEarDet(type: String, view: BaseView<BaseBean>) {
        val map = HashMap<String, String>()
        map["token"] = SPUtils.getToken()
        map["type"] = type
        val storeEarDetNet = RtRxOkHttp.getApiService().getStoreEarDetNet(map)
        RtRxOkHttp.getInstance().createRtRx(storeEarDetNet,view)
    }

    /**
     * 获取个人收益数据
     */
    fun getEarDet(view: BaseView<BaseBean>){
        // Adds the token without clearing and GETs INCOME; the result is parsed as BaseBean.
        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(Constant.INCOME, RequestParams(params), object : JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getEarDet  onSuccess== " + response)
                try {
                    val income=Gson().fromJson(response.toString(),BaseBean::class.java)
                    view.result(income)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getEarDet  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 获取退款产品清单
     */
    fun getStoreRemoney(view: BaseView<BaseBean>){
        // Clears first so only the token goes to RETURN_MONEY.
        params.clear()
        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(Constant.RETURN_MONEY, RequestParams(params), object : JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStoreRemoney  onSuccess== " + response)
                try {
                    val bean=Gson().fromJson(response.toString(),BaseBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getStoreRemoney  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 获取状态信息
     */
    fun getStateInfo(view: BaseView<BaseBean>){
        // Adds the token without clearing and POSTs to SHOP_REFUSE.
        params.put("token", SPUtils.getToken())
        HttpClient.instance.post(Constant.SHOP_REFUSE, RequestParams(params), object : JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStateInfo  onSuccess== " + response)
                try {
                    val bean=Gson().fromJson(response.toString(),BaseBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getStateInfo  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Adds the token and page without clearing and GETs SHOP_ORDER. getGradePay POSTs to the same
     * path, and getStoreMoneyList sends the same keys through RtRxOkHttp.
     */
    fun getStoreMoneyList2(page: Int, view: BaseView<MoneyListBean>) {
        params.put("token", SPUtils.getToken())
        params.put("page", page.toString())

        HttpClient.instance.get(Constant.SHOP_ORDER, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStoreMoneyList2  onSuccess== " + response)
                try {
                    var bean = Gson().fromJson(response.toString(), MoneyListBean::class.java)
                    view.result(bean)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getStoreMoneyList2  onFailure" + throwable)
                view.error()
            }

        })

    }

    /**
     * Writes the token and page into the shared map and passes that map to getStoreMoneyList, so
     * earlier keys are included.
     */
    fun getStoreMoneyList(page: Int, view: BaseView<MoneyListBean>) {
        params.put("token", SPUtils.getToken())
        params.put("page", page.toString())
        var observable = RtRxOkHttp.getApiService().getStoreMoneyList(params);
        RtRxOkHttp.getInstance().createRtRx(observable, view)

    }
    fun getStoreBanner(view: BaseView<HomeCateBean>) {
        // Clears first so only the token goes to SHOP_BANNER.
        params.clear()
        params.put("token", SPUtils.getToken())

        HttpClient.instance.get(Constant.SHOP_BANNER, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStoreBanner  onSuccess== " + response)
                try {
                    var bean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                    view.result(bean)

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

    /**
     * Clears, sends only the token with a GET to COUPON_PAY, and wraps the request in the dialog.
     * postCouponMoney POSTs to the same path.
     */
    fun getCouponMoney( view: BaseView<HomeCateBean>) {
        params.clear()
        params.put("token", SPUtils.getToken())

        customdialog.showView()
        HttpClient.instance.get(Constant.COUPON_PAY, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getCouponMoney  onSuccess== " + response)
                try {
                    var bean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                    view.result(bean)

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
     * Clears, then POSTs the token, planId and type to COUPON_PAY. Its logs reuse the
     * getCouponMoney labels.
     */
    fun postCouponMoney(id:String,type:String, view: BaseView<BaseBean>) {
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("planId", id)
        params.put("type", type)
        customdialog.showView()
        HttpClient.instance.post(Constant.COUPON_PAY, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getCouponMoney  onSuccess== " + response)
                try {
                    var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)

                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getCouponMoney Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getCouponMoney  onFailure" + throwable)
                view.error()
            }

        })

    }

    fun getWX(type: String, view: BaseView<BaseBean>) {

        // Adds type and the token without clearing before the SIGLE_KEFU GET.
        params.put("type", type)
        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(Constant.SIGLE_KEFU, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getWX  onSuccess== " + response)
                try {
                    var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)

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

    /**
     * Clears, then maps s_id to shop_id and shopcomment to content, adds score and the token, and
     * passes the shared map to saveCommentNet.
     */
    fun addComment(s_id: String, score: String, shopcomment: String, view:BaseView<BaseBean>) {
        params.clear()
        params.put("shop_id", s_id)
        params.put("score", score)
        params.put("content", shopcomment)
        params.put("token", SPUtils.getToken())
        var observable= RtRxOkHttp.getApiService().saveCommentNet(params);
        RtRxOkHttp.getInstance().createRtRx(observable,view)

    }

    fun getGradePay(level_id: String, view: BaseView<BaseBean>) {
        // Adds the token to whatever the shared map holds and POSTs it to SHOP_ORDER.
        params.put("token", SPUtils.getToken())
        HttpClient.instance.post(Constant.SHOP_ORDER, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGradePay  onSuccess== " + response)
                try {
                    var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)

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
        // Adds the token without clearing and POSTs to LEVEL_LIST, parsing a GradeBean.
        params.put("token", SPUtils.getToken())
        HttpClient.instance.post(Constant.LEVEL_LIST, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {
                    var bean = Gson().fromJson(response.toString(), GradeBean::class.java)
                    view.result(bean)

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
        // Clears, then sends paytype and id, without a token, to AGENT_GO_PAY.
        params.clear()
        params.put("paytype", type)
        params.put("id", id)
        HttpClient.instance.post(Constant.AGENT_GO_PAY, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGradePay2  onSuccess== " + response)
                try {
                    var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)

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


    /**
     * Adds the token and level without clearing, then picks type and paytype from the caller's
     * type. "2" sends type=2 and paytype=ali; "4" sends type=2 and paytype=wx; any other value,
     * such as "1", is sent unchanged as type.
     */
    fun getUpGrade(level: String, type: String, view: BaseView<BaseBean>) {
        params.put("token", SPUtils.getToken())
        params.put("level", level)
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
        HttpClient.instance.get(Constant.UP_USER_LEVEL, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {
                    var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)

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
     * Adds the token into the caller's RequestParams and GETs AGENT_UP_DOOR; the shared map is not
     * used.
     */
    fun getUpGrade(params: RequestParams, view: BaseView<BaseBean>) {

        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(Constant.AGENT_UP_DOOR, params, object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {


                    var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)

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

    fun getUpGradeInfo(params: RequestParams, view: BaseView<BaseBean>) {

        // Same pattern against AGENT_UP_LOG, with the token added into the caller's RequestParams.
        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(Constant.AGENT_UP_LOG, params, object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {

                    var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)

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
     * 获取首页推荐
     */
    public fun getTJNet(view: BaseView<HomeTJBean>) {
        // Clears, so the POST to GENERALLY carries no parameters. The "${response}" template gives
        // the same text as toString, including "null" for a null body.
        params.clear()
        HttpClient.instance.post(Constant.GENERALLY, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getTJNet  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", HomeTJBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getTJNet  onFailure" + throwable)
                view.error()
            }
        })
    }


    /**
     * 获取商品评论
     * @param shop_id String
     * @param page Int
     */
    fun getCommentList2(shop_id:String, page: Int,view: BaseView<CommentBean>){
        // Clears, then sends the token, page and shop_id to COMMENT_LIS. A failure toasts and logs
        // but does not notify the view.
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("page", page.toString())
        params.put("shop_id", shop_id)
        HttpClient.instance.get(Constant.COMMENT_LIS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getCommentList  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", CommentBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getCommentList  onFailure" + throwable)
            }
        })
    }

    fun getShare(type:String, view: BaseView<BaseBean>) {
        // Clears, then sends the token and type to SHARE_URL3; the one-argument getShare further
        // down targets a different path.
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("type", type)
        HttpClient.instance.get(Constant.SHARE_URL3, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShare  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", BaseBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getShare  onFailure" + throwable)
            }
        })
    }

    /**
     * 获取绑定id
     */
    fun getRelation(view: BaseView<BaseBean>){
        // Clears so only the token goes to RELATION_ID.
        params.clear()
        params.put("token", SPUtils.getToken())
        HttpClient.instance.get(Constant.RELATION_ID, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getRelation  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", BaseBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getRelation  onFailure" + throwable)
            }
        })
    }


    fun getGoodsHtml(url:String, view: BaseView<GoodsHtml>){
        // Clears so getNull gets no parameters; the url is logged first, under the onSuccess
        // label, before the request is sent.
        params.clear()
        Logger.e("ddddddd", "getGoodsHtml  onSuccess== " + url)
        HttpClient.instance.getNull(url, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGoodsHtml  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", GoodsHtml::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGoodsHtml Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getGoodsHtml  onFailure" + throwable)
            }
        })
    }


    fun getZhuanLian(num_iid:String,view: BaseView<BaseBean>){
        // Clears and sets num_iid; the !! on the next line throws before any request is sent if
        // Token.relation_id is null.
        params.clear()
        params.put("num_iid", num_iid)
        params.put("relation_id", Token.relation_id!!)
        HttpClient.instance.get(Constant.ZHUANLIAN, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.eJson("getZhuanLian", response.toString())
                try {
                    val dt = Gson().fromJson("${response}", BaseBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getZhuanLian  =" + e)
                }

            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getZhuanLian  onFailure" + throwable)
            }
        })
    }

    /**
     * 获取淘宝授权链接
     * @param view BaseView<BaseBean>
     */
    fun getRelationLink(view: BaseView<BaseBean> ){
        params.clear()
        // The URL is built by string concatenation of RELATION, the id from SPUtils, "&openid="
        // and Token.tb_openid; a null openid is appended as the text "null". The cleared map adds
        // no query keys.
        HttpClient.instance.get(Constant.RELATION+ SPUtils.getID()+"&openid="+ Token.tb_openid, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getRelationLink  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", BaseBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getRelationLink Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getRelationLink  onFailure" + throwable)
            }
        })
    }

    /**
     * 根据邀请码验证用户信息
     * @param view BaseView<BaseBean>
     */
    fun getYqmInfo(id:String,view: BaseView<BaseBean>){
        // Clears and sends only id to GETINVITION.
        params.clear()
        params.put("id",id)
        HttpClient.instance.get(Constant.GETINVITION, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getYqmInfo  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", BaseBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getYqmInfo Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getYqmInfo  onFailure" + throwable)
            }
        })
    }


    /**
     * Clears, sends phone and pass to LOGIN, and shows the dialog; both callbacks close it before
     * parsing or reporting.
     */
    fun getLogin(pass:String,phone:String,view: BaseView<LoginBean>){
        params.clear()
        params.put("phone", phone)
        params.put("pass",pass)
        customdialog.showView()
        HttpClient.instance.get(Constant.LOGIN, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getLogin  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", LoginBean::class.java)
                   view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getLogin Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                customdialog.dismissView()
                ToastUtils.toast(context,"网络不稳定")
                view.error()
                Logger.e("ddddddd", "getLogin  onFailure" + throwable)
            }
        })
    }

    fun getSend(type:String,phone:String,view: BaseView<BaseBean>){
        // Clears and sends only phone to SEND.
        params.clear()
        params.put("phone",phone)
        HttpClient.instance.get(Constant.SEND, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSend  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", BaseBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSend Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context,"网络不稳定")
                view.error()
                Logger.e("ddddddd","getSend  onFailure"+throwable)
            }
        })
    }

    fun getRegister(params: HashMap<String, String>,view: BaseView<BaseBean>){
        // Writes the JPush registration ID into the caller's map as rid, replacing any rid the
        // caller set.
        params.put("rid", JPushInterface.getRegistrationID(context))
        HttpClient.instance.get(Constant.REGISTER, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSend  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", BaseBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSend Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context,"网络不稳定")
                view.error()
                Logger.e("ddddddd", "getSend  onFailure" + throwable)
            }
        })
    }

    fun getUpPass(params: HashMap<String, String>,view: BaseView<BaseBean>){
        // Sends the caller's map unchanged to SETPASS; no token or other key is added here.
        HttpClient.instance.get(Constant.SETPASS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSend  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", BaseBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSend Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context,"网络不稳定")
                view.error()
                Logger.e("ddddddd", "getSend  onFailure" + throwable)
            }
        })
    }

    fun getKitList(url: String,page:Int,view: BaseView<RecordBean>){
        // Clears, then sends the token and page to the caller's url. A failure toasts and logs but
        // does not notify the view.
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("page", page.toString())
        HttpClient.instance.get(url, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getKitList  onSuccess== " + response)
                try {
                    val dt = Gson().fromJson("${response}", RecordBean::class.java)
                    view.result(dt)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getKitList  onFailure" + throwable)
            }
        })
    }

    //评论列表
    fun getCommentList(shop_id: String,page:Int, view: BaseView<CommentBean>) {
        // Uses a local map, so the shared params stay unchanged, and sends the same three keys as
        // getCommentList2 through the RtRxOkHttp path instead of HttpClient.
        val params = HashMap<String, String>();
        params.put("token", SPUtils.getToken())
        params["page"] = java.lang.String.valueOf(page)
        params["shop_id"] = shop_id
        val commentList = RtRxOkHttp.getApiService().getCommentList(params)
        RtRxOkHttp.getInstance().createRtRx(commentList,view)
    }
    //线下店铺列表
    fun getMyStoreList(page:Int, view: BaseView<NearbyBean>) {
        // Builds a local map with the token and page and hands it to getMyStoreList.
        val params = HashMap<String, String>();
        params.put("token", SPUtils.getToken())
        params["page"] = java.lang.String.valueOf(page)
        val storeList = RtRxOkHttp.getApiService().getMyStoreList(params)
        RtRxOkHttp.getInstance().createRtRx(storeList,view)
    }

    //添加收货地址
    fun getsaveArea(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        // The !! throws before sending if SPUtils has no token. The caller's map keeps the added
        // token, and a failure calls view.error without a toast.
        params["token"] = SPUtils.getToken()!!
        HttpClient.instance.post(HttpAPI.ADDADDRESS, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getsaveArea  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getsaveArea Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getsaveArea  onFailure$throwable")
                view.error()
            }
        })
    }

    fun getFansInfo(user_id: String,view: BaseView<BaseBean>) {
        // Clears, then sends the token and user_id with the dialog shown. The failure toast uses
        // MyApp.context rather than this presenter's context.
        params.clear()
        params["token"] = SPUtils.getToken()!!
        params["user_id"] = user_id
        customdialog.showView()
        HttpClient.instance.get(HttpAPI.GET_ONE_USER_STATISTICS, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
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
                ToastUtils.toast(MyApp.context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getFansInfo  onFailure$throwable")
                view.error()
            }
        })
    }

    //修改收货地址
    fun getsUpArea(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        // Same pattern as getsaveArea, posting the caller's map with the token added to
        // UPDATEADDRESS.
        params["token"] = SPUtils.getToken()!!
        HttpClient.instance.post(HttpAPI.UPDATEADDRESS, RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Adds the token and address_id to the shared map without clearing, then POSTs to
        // DELETEADDRESS.
        params["token"] = SPUtils.getToken()!!
        params["address_id"] = id
        HttpClient.instance.post(HttpAPI.DELETEADDRESS, RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Writes the same two keys as getDelAddress, so whichever runs last decides address_id,
        // and POSTs to GETADDRESSDETAIL.
        params["token"] = SPUtils.getToken()!!
        params["address_id"] = id
        HttpClient.instance.post(HttpAPI.GETADDRESSDETAIL, RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Adds the token and page without clearing; an address_id left by getDelAddress or
        // getAddressDet is therefore also posted.
        params["token"] = SPUtils.getToken()!!
        params["page"] = java.lang.String.valueOf(page)
        HttpClient.instance.post(HttpAPI.GETADDRESS, RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Adds page, type and the token without clearing, then GETs the caller's url and parses a
        // SelfGoodsBean.
        params["page"] = java.lang.String.valueOf(page)
        params["type"] = type
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(url, RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Clears so only the token goes to show_msg. A failure logs and calls view.error, with no
        // toast.
        params.clear()
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get("/index/Treasure/show_msg", RequestParams(params), object : JsonHttpResponseHandler() {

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
        params["id"] = id
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get("/index/Treasure/goods_detail", RequestParams(params), object : JsonHttpResponseHandler() {

        })
    }

    //兑换
    fun getPayGoodsDet(id: String, view: BaseView<BaseBean>) {
        // Clears, then sends id and the token to goods_exchange.
        params.clear()
        params["id"] = id
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get("/index/Treasure/goods_exchange", RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Clears and sends only the token to share_url; this overload is told apart from
        // getShare(type, view) by its single argument.
        params.clear()
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get("/index/Treasure/share_url", RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Clears, so show_result is requested with no parameters, and the body is parsed as
        // HomeCateBean.
        params.clear()
        HttpClient.instance.get("/index/Treasure/show_result", RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Clears and requests the Treasure banner path with no parameters.
        params.clear()
        HttpClient.instance.get("/index/Treasure/banner", RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Clears, then sends the token, id and the caller's adress_id under the key address_id.
        params.clear()
        params["token"] = SPUtils.getToken()
        params["id"] = id
        params["address_id"] = adress_id
        HttpClient.instance.get("/index/Treasure/order", RequestParams(params), object : JsonHttpResponseHandler() {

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
        // Clears so only the token goes to getconAdress.
        params.clear()
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get("/index/Treasure/getconAdress", RequestParams(params), object : JsonHttpResponseHandler() {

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
        // The dialog is shown only when page is the text "1"; both callbacks close it on any page.
        // The map is then cleared, so the query is exactly page, sort and token.
        if (page.equals("1")) {
            customdialog.showView()
        }
        params.clear()
        params["page"] = page
        params["sort"] = sort
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(url, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getGoodsUrl  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), HomeTypeListBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGoodsUrl Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getGoodsUrl  onFailure$throwable")
                view.error()
            }
        })
    }

    //首页
    fun getGoodsUrl(url: String, page: Int, view: BaseView<HomeTypeListBean>) {
        // Same url-driven list request without sort and without the dialog; page is converted to
        // text before being sent.
        params.clear()
        params["page"] = java.lang.String.valueOf(page)
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(url, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGoodsUrl  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), HomeTypeListBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGoodsUrl Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGoodsUrl  onFailure$throwable")
                view.error()
            }
        })
    }

    //推荐
    fun getSendList(page: Int, view: BaseView<SendBean>) {

        // Clears, then sends page and the token to SELECTEDITEM and parses a SendBean; logs reuse
        // the getGoodsUrl labels.
        params.clear()
        params["page"] = java.lang.String.valueOf(page)
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(HttpAPI.SELECTEDITEM, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGoodsUrl  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), SendBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGoodsUrl Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGoodsUrl  onFailure$throwable")
                view.error()
            }
        })
    }

    //分享商品查看
    fun getShareGoods(num_iid: String, goods_type: String, view: BaseView<BaseBean>) {

        // Clears, then sends num_iid, goods_type, a fixed type "2" and the token to SHAREAPP.
        params.clear()
        params["num_iid"] = num_iid
        params["goods_type"] = goods_type
        params["type"] = "2"
        params["token"] = SPUtils.getToken()
        HttpClient.instance.get(HttpAPI.SHAREAPP, RequestParams(params), object : JsonHttpResponseHandler() {

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShareGoods  onSuccess== $response")
                try {
                    view.result(Gson().fromJson(response.toString(), BaseBean::class.java))
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getShareGoods Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShareGoods  onFailure$throwable")
                view.error()
            }
        })
    }

    fun getShareId() {}
}
