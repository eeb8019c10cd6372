/*
 * Builds the shop-opening entry screen: it sizes a header image from the app-wide screen width,
 * starts one network request, and wires four buttons to other screens. The request only updates
 * the option field. The routing buttons read Token.is_shop at tap time, so they act on whatever
 * status is current then, not on its value when the screen was created.
 */
package com.zendeza.fanli.sxx.activity.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.RecyActivity
import com.zendeza.fanli.sxx.activity.user.ShareNewPosterActivity
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.SharePoster1Bean
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.Token
import com.jaeger.library.StatusBarUtil

/**
 * Entry screen for opening a shop. The apply and store buttons both route by the shop status
 * string from Token.is_shop.
 */
class StoreOptionActivity : AppCompatActivity() {
    var cPresenter: CPresenter? = null
    /**
     * Starts at 0 and becomes 1 only when getNet's response reports code 200. It stays 0 on error
     * or on any other code.
     */
    var option = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_option)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "开店"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        // Uses the jaeger StatusBarUtil call to make the status bar translucent over the image,
        // with alpha 0 and no offset view.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        cPresenter = CPresenter(this)
        val img = findViewById<ImageView>(R.id.img)
        // The image keeps a fixed ratio to screen width. For MyApp.width = 1080, the height is
        // (1080 * 0.533).toInt() = 575.
        img.layoutParams.width = MyApp.width
        img.layoutParams.height = (MyApp.width * 0.533).toInt()
        // The request is asynchronous, so the button handlers set up below never wait for it.
        getNet()
        findViewById<TextView>(R.id.invite).setOnClickListener { ShareNewPosterActivity.openMain(this, 2) }
        findViewById<TextView>(R.id.my_stores).setOnClickListener { RecyActivity.openMain(this, 2) }
        findViewById<TextView>(R.id.apply).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A null value, or any string other than "0" to "3", matches no branch, and the
                // tap does nothing.
                when (Token.is_shop) {
                    "1","3" -> {
                        // Only reached for "1" or "3", so parseInt always gets a one-digit string.
                        // StoreStateActivity shows a different panel for each value.
                        StoreStateActivity.openMain(this@StoreOptionActivity, Integer.parseInt(Token.is_shop!!))
                    }
                    "0" -> startActivity(Intent(this@StoreOptionActivity, StoreApplyActivity::class.java))
                    "2" -> startActivity(Intent(this@StoreOptionActivity, ShopInfoActivity::class.java))
                }
            }

        })
        // Holds the same when block as the apply button, with a log line added first. A change to
        // the routing in one handler has to be copied into the other.
        findViewById<TextView>(R.id.store).setOnClickListener {
            Logger.e("ddddddd",  "Token.is_shop == " + Token.is_shop)
            when (Token.is_shop) {
                "1","3" -> {
                    StoreStateActivity.openMain(this@StoreOptionActivity, Integer.parseInt(Token.is_shop!!))
                }
                "0" -> startActivity(Intent(this@StoreOptionActivity, StoreApplyActivity::class.java))
                "2" -> startActivity(Intent(this@StoreOptionActivity, ShopInfoActivity::class.java))
            }
        }
    }

    /**
     * Builds the request map from the stored token and a fixed type of "2", then hands the call to
     * RtRxOkHttp, which reports back through the BaseView callbacks below.
     */
    private fun getNet() {
        BaseActivity.showLoading()
        val map = mutableMapOf<String, String>()
        val token = SPUtils.getToken()
        map["token"] = token
        map["type"] = "2"
        val shareFriendNet = RtRxOkHttp.getApiService().getShareFriendNet(map)
        RtRxOkHttp.getInstance().createRtRx(shareFriendNet, object : BaseView<SharePoster1Bean> {
            override fun result(bean: SharePoster1Bean) {
                // Only code 200 changes state. Any other code is treated the same as a failure.
                if (bean.code == 200) {
                    option = 1
                }
            }

            // A failed request leaves option at 0.
            override fun error() {

            }
        })
    }
}
