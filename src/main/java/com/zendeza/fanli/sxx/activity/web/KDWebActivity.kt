/*
 * Shows a web page in a WebView whose URL and a sequence value come from the presenter's
 * getKuaidian call, titled from the intent extra stored under POSITION. initData sets up the view
 * and WebView settings, then requests that data; on code 200, setWebUrl appends the sequence to
 * the user agent, registers a JavaScript bridge and loads the page. When the page asks the bridge
 * to scan, openQr checks the camera permission and starts CommonScanActivity with request code
 * 333. onActivityResult then hands the scanned text to setQrcode, which passes it back into the
 * page as JSON.
 */
package com.zendeza.fanli.sxx.activity.web

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.store.CommonScanActivity
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.PaxWebChromeClient
import com.zendeza.fanli.sxx.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_k_d_web.*

import org.json.JSONException
import org.json.JSONObject

class KDWebActivity : BaseActivity() {

    /**
     * Assigned in initData and read in setWebUrl, so the user-agent change only takes effect once
     * initData has run; before that the null-safe calls do nothing.
     */
    var webSettings:WebSettings? = null

    /**
     * Kept as a field so onActivityResult can forward results to the same client instance.
     */
    private var chromeClient: PaxWebChromeClient? = null

    var url:String = ""

    companion object {
        private val POSITION:String = "KDWebActivity"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
         * Activity.
         */
        fun openMain(context: Context,title:String,url:String){
            val intent:Intent = Intent(context,KDWebActivity::class.java)
            intent.putExtra(POSITION,title)
            intent.putExtra("KDWebActivity1",url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_k_d_web)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        // The back icon follows the same rule as the hardware back key in onKeyDown: step back in
        // the page history first, and close the screen only when there is none.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            if (x5webView.canGoBack()) {
                x5webView.goBack()
            } else {
                finish()
            }
        }

        findViewById<TextView>(R.id.tvTitle).setText(intent.getStringExtra(POSITION))
        // cPresenter was created just above, so the non-null assertion holds here.
        chromeClient = PaxWebChromeClient(this@KDWebActivity, cPresenter!!.customdialog)
        x5webView.webChromeClient = chromeClient
        x5webView.settings.setGeolocationEnabled(true)
        x5webView.webViewClient = mWebViewClient
        webSettings = x5webView.settings
        webSettings!!.javaScriptEnabled = true
        webSettings?.setDomStorageEnabled(true) //开启DOMstorage（DOM缓存机制）
        webSettings?.loadWithOverviewMode = true//视窗开启
        webSettings?.useWideViewPort = true
        webSettings?.builtInZoomControls = true // 支持缩放
        webSettings?.displayZoomControls = false // 不显示缩放控制条。。
        webSettings?.setSupportZoom(true) // 支持缩放。前面两条设置生效
        webSettings?.defaultTextEncodingName = "utf-8" // 默认编码
        // Only code 200 loads a page; any other code shows the server message, and error() is
        // empty, so the WebView stays blank on failure.
        cPresenter.getKuaidian(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.code == 200) {
                    setWebUrl(bean.result.url, bean.result.seq)
                } else {
                    ToastUtils.toast(bean.msg)
                }
            }

            override fun error() {

            }
        })
    }

    /**
     * Example: user agent "UA" and seq "s1" give "UA s1"; calling this again would append the
     * sequence a second time.
     */
    fun setWebUrl(url: String, seq: String) {
        val userAgent = webSettings?.userAgentString
        val newUserAgent = userAgent.toString() + " " + seq
        webSettings?.userAgentString = newUserAgent
        // The bridge is exposed to page scripts as "dadaInfo" and is added before loadUrl so the
        // page can reach it from its first load.
        val webJsBridge = WebJsBridge(this)
        x5webView.addJavascriptInterface(webJsBridge, "dadaInfo")
        webJsBridge.setOnStartScanQrListener(object : OnStartScanQrListener() {
            override fun onStartScanQr() {
                openQr()
            }
        })

        // When the bridge supplies a key, that key/value pair is sent as an extra HTTP request
        // header with the initial load.
        if (null != webJsBridge.key) {
            val map = HashMap<String, String>()
            map[webJsBridge.key] = webJsBridge.value
            x5webView.loadUrl(url, map)
        } else {
            x5webView.loadUrl(url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5webView.canGoBack()) {
                x5webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Example: code "123" runs javascript: showCodeResult({"result":"123"}) in the loaded page.
     */
    fun setQrcode(code:String){
        var jsonObject:JSONObject? = null
        try {
            jsonObject = JSONObject()
            jsonObject.put("result",code)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        x5webView.loadUrl("javascript: showCodeResult("+jsonObject+")")
    }

    protected var mWebViewClient: WebViewClient = object : WebViewClient() {
        // Returning true stops the WebView from loading the URL itself; returning false lets it
        // load normally.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger.e("KDWebActivity", "url == $url")
            if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                // The WebView steps back before the external app is opened, so the page that
                // triggered the link stays on screen.
                x5webView.goBack()
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.toast("未安装相应的客户端")
                }
                return true
            } else if (url.startsWith("androidamap://route")) { //跳转至高德客户端
                x5webView.goBack()
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.toast("未安装高德的客户端")
                }
                return true
            } else if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com")) {
                return true
            }
            return false
        }
    }

    fun openQr(){
        // Runtime permissions apply from API 23 on. When the camera is denied, a toast is shown
        // and the permission is requested with code 222, and the scanner is not started on that
        // call; when it is granted, the scanner opens directly.
        if (Build.VERSION.SDK_INT>22){
            if (ContextCompat.checkSelfPermission(context,Manifest.permission.CAMERA)== PackageManager.PERMISSION_DENIED){
                Toast.makeText(context,"请手动打开相机权限",Toast.LENGTH_SHORT).show()
            }
            if (ContextCompat.checkSelfPermission(context,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),222)
            }else{
                val intent = Intent(context,CommonScanActivity::class.java)
                startActivityForResult(intent,333)
            }
        }else{
            val intent = Intent(context,CommonScanActivity::class.java)
            startActivityForResult(intent,333)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The chrome client sees every result first, whatever its request code.
        chromeClient?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Only a scan that returns 333 as both request and result code is handled; its text is
        // read from the "data" extra.
        if (requestCode==333&&resultCode==333){
            if (null!=data){
                setQrcode(data.getStringExtra("data"))
            }
        }
    }

    override fun addActivity() {
    }

}
