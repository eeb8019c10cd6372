/*
 * Lets the user enter an invitation code, look up who owns it, and then finish registering with
 * it. When the CustomerCodeView reports a full code, inputComplete sends it to getQYMInfoNet with
 * request sort 1. On a 200 reply, httpResponse shows the owner's avatar and nickname and sets
 * isYQM. Shortening the code below six characters clears isYQM and hides the owner panel again.
 * The submit button calls getRegNet only while isYQM is true; it sends the phone, captcha and
 * WeChat values from the launching Intent together with the code. A successful registration reply
 * (sort 2) stores the new user and opens MainActivity.
 */
package com.zendeza.fanli.sxx.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.zendeza.fanli.sxx.MainActivity
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity2
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.UserInfoBean
import com.zendeza.fanli.sxx.https.HttpRxListener
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.StringUtils
import com.zendeza.fanli.sxx.view.CustomerCodeView
import kotlinx.android.synthetic.main.activity_yqid.*

class YQIDActivity : BaseActivity2(), CustomerCodeView.InputCompleteListener,HttpRxListener<Any?> {


    /**
     * 邀请码
     */
    var editContent: String = ""
    // Set only by a successful lookup of the current code and cleared when the code is shortened,
    // so it decides whether submitting registers or shows a prompt.
    var isYQM: Boolean = false
    var phone: String = ""
    var unionid: String = ""
    var captcha: String = ""
    var weixin_name: String = ""
    var weixin_avatar: String = ""
    var wx_unionid: String = ""
    /**
     * 邀请码输入完成
     */
    override fun inputComplete() {
        // Kept in a field because getRegNet later sends this same value as "id".
        editContent = editCode.editContent
        getNet(editContent)

    }

    /**
     * 获取该邀请码的信息
     */
    private fun getNet(editContent: String) {
        val map = HashMap<String, String>()
        map["id"] = editContent
        val observable = RtRxOkHttp.getApiService().getQYMInfoNet(map)
        // The final 1 is the sort value that httpResponse uses to send this reply to the lookup
        // branch.
        RtRxOkHttp.getInstance().createRtRx(this,observable,this,1)
    }

    override fun deleteContent(isDelete: Boolean) {
        // Any deletion that leaves fewer than six characters invalidates a previously verified
        // code, so the user must complete and look up a code again before submitting.
        if(isDelete&&editCode.editContent.length<6){
            isYQM = false
            llUserInfo.visibility = View.GONE
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_yqid)
        // These extras are read once here and sent unchanged by getRegNet.
        phone = intent.getStringExtra("phone")
        captcha = intent.getStringExtra("captcha")
        weixin_avatar = intent.getStringExtra("weixin_avatar")
        weixin_name = intent.getStringExtra("weixin_name")
        wx_unionid = intent.getStringExtra("wx_unionid")
    }

    override fun initData() {
        initListener()
    }

    private fun initListener() {
        editCode.setInputCompleteListener(this)
        tvSubmit.setOnClickListener {
        }
        tvSubmit.setOnClickListener (object : View.OnClickListener{

            override fun onClick(v: View?) {
                if(isYQM){
                    getRegNet()
                }else{
                    toastMsg("请先完善邀请码")
                }
            }

        })
        tvCopy2.setOnClickListener {
            var copy =  StringUtils.getCopy(this)
            copy = copy.trim ()
            if(copy.length>6){
                copy = copy.substring(0,7)
            }
            Logger.e("czy","-----copy---"+copy)
            if(TextUtils.isEmpty(copy)){
                toastMsg("请先去复制")
            }else{
                editCode.setContent(copy)
            }

        }

    }

    /**
     * 注册
     */
    private fun getRegNet() {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["weixininfo"] = MyApp.wxUserInfo
        map["captcha"] = captcha
        map["weixin_name"] = weixin_name
        map["weixin_avatar"] = weixin_avatar
        map["wx_unionid"] = wx_unionid
        map["id"] = editContent
        val observable = RtRxOkHttp.getApiService().getRegYQMNet(map)
        // Sort 2 sends the reply to the registration branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this,observable,this,2)
    }

    override fun addActivity() {
        MyApp.instance.addActivity(this)
    }

    override fun httpResponse(info: Any?, isSuccess: Boolean, sort: Int) {
        when(sort){
            1->{
                //查询邀请码信息
                info as BaseBean
                // The lookup reply is judged on code2, while registration uses code. A non-200
                // lookup changes nothing and shows no message.
                if(info.code2 == 200){
                    isYQM = true
                    llUserInfo.visibility = View.VISIBLE
                    AdapterUtil.setImg(sdvHead,info.result.avatar)
                    tvName.text = info.result.nick_name

                }
            }
            2->{
                //注册
                info as UserInfoBean
                if(info.code == 200){

                    // The previous user's data is cleared and finishAllActivity is called before
                    // the new account is saved. Numeric fields are turned into strings by
                    // concatenating them with an empty string.
                    MyApp.clearUserInfo()
                    MyApp.getInstance().finishAllActivity()
                    MyApp.saveUserInfo(
                        ""+info.result.id, info.result.token,
                        ""+info.result.level,info.result.phone,""+info.result.ali_account,
                        info.result.name,info.result.nick_name,info.result.avatar
                    )
                    startActivity(
                        Intent(this,
                            MainActivity::class.java
                        )
                    )
                    finish()
                }else{
                    // A failed registration stays on this screen and only toasts the server's msg.
                    toastMsg(info.msg)
                }
            }
        }

    }


}
