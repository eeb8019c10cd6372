package com.zendeza.fanli.sxx.base

import android.content.Context

import cn.jpush.android.api.JPushInterface
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.CommentBean
import com.zendeza.fanli.sxx.bean.GoodsHtml
import com.zendeza.fanli.sxx.bean.HomeTJBean
import com.zendeza.fanli.sxx.bean.LoginBean
import com.zendeza.fanli.sxx.bean.RecordBean
import com.zendeza.fanli.sxx.dialog.CustomDialog
import com.zendeza.fanli.sxx.https.HttpClient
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

class CPresenter(var context: Context) {

    var params: HashMap<String, String> = HashMap()
    lateinit var customdialog: CustomDialog
    /**
     * 获取首页推荐
     */
    public fun getTJNet(view: BaseView<HomeTJBean>) {
        params.clear()
        HttpClient.getInstance().post(Constant.GENERALLY, RequestParams(params), object : JsonHttpResponseHandler() {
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
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("page", page.toString()+"")
        params.put("shop_id", shop_id)
        HttpClient.getInstance().get(Constant.COMMENT_LIS, RequestParams(params), object : JsonHttpResponseHandler() {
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
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("type", type)
        HttpClient.getInstance().get(Constant.SHARE_URL3, RequestParams(params), object : JsonHttpResponseHandler() {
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
        params.clear()
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.RELATION_ID, RequestParams(params), object : JsonHttpResponseHandler() {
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
        params.clear()
        Logger.e("ddddddd", "getGoodsHtml  onSuccess== " + url)
        HttpClient.getInstance().getNull(url, RequestParams(params), object : JsonHttpResponseHandler() {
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
        params.clear()
        params.put("num_iid", num_iid)
        params.put("relation_id", Token.relation_id!!)
        HttpClient.getInstance().get(Constant.ZHUANLIAN, RequestParams(params), object : JsonHttpResponseHandler() {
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
        HttpClient.getInstance().get(Constant.RELATION+ SPUtils.getID()+"&openid="+ Token.tb_openid, RequestParams(params), object : JsonHttpResponseHandler() {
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
        params.clear()
        params.put("id",id)
        HttpClient.getInstance().get(Constant.GETINVITION, RequestParams(params), object : JsonHttpResponseHandler() {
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


    fun getLogin(pass:String,phone:String,view: BaseView<LoginBean>){
        params.clear()
        params.put("phone", phone)
        params.put("pass",pass)
        customdialog.showView()
        HttpClient.getInstance().get(Constant.LOGIN, RequestParams(params), object : JsonHttpResponseHandler() {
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
        params.clear()
        params.put("phone",phone)
        HttpClient.getInstance().get(Constant.SEND, RequestParams(params), object : JsonHttpResponseHandler() {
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
        params.put("rid", JPushInterface.getRegistrationID(context))
        HttpClient.getInstance().get(Constant.REGISTER, RequestParams(params), object : JsonHttpResponseHandler() {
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
        HttpClient.getInstance().get(Constant.SETPASS, RequestParams(params), object : JsonHttpResponseHandler() {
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
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("page", page.toString()+"")
        HttpClient.getInstance().get(url, RequestParams(params), object : JsonHttpResponseHandler() {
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
}
