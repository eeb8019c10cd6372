package com.zendeza.fanli.sxx.base

import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.BrandDataBean
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.bean.HomeTJBean
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.zendeza.fanli.sxx.bean.LimitHomeBean
import com.zendeza.fanli.sxx.bean.NearbyBean
import com.zendeza.fanli.sxx.bean.Send4Bean
import com.zendeza.fanli.sxx.bean.ShopDetBean
import com.zendeza.fanli.sxx.bean.SpeakBean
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

/**
 * Holds the request builders for several screens. Each call reports back through its BaseView,
 * either with result() or with error().
 */
class CPresenter {

    /**
     * One map shared by every request from this instance. Methods that don't clear it first send
     * along whatever keys the previous call left in it.
     */
    private var params: HashMap<String, String> = HashMap()


    /**
     * Must be assigned before any method that shows or dismisses the dialog is called. Otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var customdialog: CustomDialog


    /**
     *获取精选热销数据
     */
    fun getHotData(page: Int,sale_type:String,cate_id:String,view: BaseView<HomeTypeListBean>){
        // The dialog is shown only for the first page, so later pages load without it. Both
        // callbacks still dismiss it on every page.
        if (page == 1){
            customdialog.showView()
        }
        // Clearing first means keys from an earlier call, like brandId or id, are not sent with
        // this list request.
        params.clear()
        params.put("page", page.toString())
        params.put("sale_type",sale_type)
        params.put("cate_id",cate_id)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.HOTLIST,  RequestParams(params), object : JsonHttpResponseHandler(){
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

            // Every failure path shows the same toast and hands off to view.error(). The status
            // code and response body are only logged.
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
        // Same rule as getHotData: only page 1 shows the loading dialog.
        if (page == 1){
            customdialog.showView()
        }
        params.clear()
        params.put("page",page.toString())
        params.put("brandId",id)
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.BRANDLIST,RequestParams(params),object :JsonHttpResponseHandler(){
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
        // Always asks for page 1 and never calls showView(). The dismissView() in the callbacks
        // still runs either way.
        params.clear()
        params.put("page","1")
        params.put("brandId",id)
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.BRANDLIST,RequestParams(params),object :JsonHttpResponseHandler(){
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
        // No clear() here, so this request carries any entries left over from the last call on
        // this presenter, plus the token.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.HOMELIMIT, RequestParams(params), object : JsonHttpResponseHandler() {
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
     * The type is fixed at "2" for this share list. Only plateform and page vary.
     */
    fun getCircle4(plateform:Int,page:Int,view: BaseView<Send4Bean>){
        params.clear()
        params.put("plateform",plateform.toString())
        params.put("type","2")
        params.put("page",page.toString())
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.KEY_SHARE, RequestParams(params), object : JsonHttpResponseHandler() {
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
        // Unlike the other loaders, this one shows the dialog on every call, not just for page 1.
        params.clear()
        customdialog.showView()
        params.put("id", id)
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.TALENTARTICLE, RequestParams(params), object : JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.eJson("getSpeakData", response.toString())
                // This parse has no try/catch. A malformed body throws inside the success callback
                // instead of being logged.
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
        // The token is not sent here. Only type "3" goes with the request.
        params.clear()
        params.put("type", "3")
        HttpClient.getInstance().get(HttpAPI.GENERALLYSS, RequestParams(params), object : JsonHttpResponseHandler() {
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
        // The store categories are requested with an empty map. Delivery to the view is left to
        // RtRxOkHttp.createRtRx.
        params.clear()
        val storeCate = RtRxOkHttp.getApiService().getStoreCate(params)
        RtRxOkHttp.getInstance().createRtRx(storeCate,view)
    }

    /**
     * 获取附近店铺列表
     */
    fun getNearbyList(params: HashMap<String, String>, view: BaseView<NearbyBean>) {
        params.put("longitude", SPUtils.getLng())
        params.put("latitude", SPUtils.getLat())
        // Throws NullPointerException if no city has been set in Token yet.
        params.put("city", Token.city!!)
        // The key is removed after the location is added, so a "type" the caller put in is never
        // sent to the store list.
        params.remove("type")
        val storeListNet = RtRxOkHttp.getApiService().getStoreListNet(params)
        RtRxOkHttp.getInstance().createRtRx(storeListNet, view)
    }

    fun getShopDet(id:String,view: BaseView<ShopDetBean>){
        // A fresh map is used, so the shared params and the token are not part of this request.
        val map = HashMap<String,String>()
        map["shop_id"]=id
        val storeDetNet = RtRxOkHttp.getApiService().getStoreDetNet(map)
        RtRxOkHttp.getInstance().createRtRx(storeDetNet,view)
    }

    fun getShopEarDet(type: String, view: BaseView<BaseBean>) {
        // A local map again, built from just the token and the given type. Nothing from the shared
        // params is included.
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
        // Not cleared first, so leftover keys from the previous call are sent along with the
        // token.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.INCOME, RequestParams(params), object : JsonHttpResponseHandler(){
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
        // Cleared first, so only the token goes to the refund list endpoint.
        params.clear()
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.RETURN_MONEY, RequestParams(params), object : JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStoreRemoney  onSuccess== " + response)
                try {
                    val income=Gson().fromJson(response.toString(),BaseBean::class.java)
                    view.result(income)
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
        // This is the only POST among these calls. Like getEarDet, it doesn't clear params before
        // adding the token.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().post(Constant.SHOP_REFUSE, RequestParams(params), object : JsonHttpResponseHandler(){
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStateInfo  onSuccess== " + response)
                try {
                    val income=Gson().fromJson(response.toString(),BaseBean::class.java)
                    view.result(income)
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
}
