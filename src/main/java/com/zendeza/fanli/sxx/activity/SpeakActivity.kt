/*
 * Shows one article chosen by id. openMain puts the id and title into the intent, onCreate asks
 * CPresenter for the SpeakBean, and setData renders the article in a WebView. getNewContent
 * sanitises the HTML, widens each img and records its src together with its data-itemid in
 * imgList. Once the page loads, injected script routes image clicks through the imagelistener
 * bridge to openImage, which opens GoodDetailsActivity for the matching goods id.
 */
package com.zendeza.fanli.sxx.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.SpeakBean
import com.zendeza.fanli.sxx.popup.DetailedPopupwindow
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.ToastUtils
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist

class SpeakActivity : BaseActivity() {

    /**
     * Pairs an image URL with the goods id from that image's data-itemid; goods_id is an empty
     * string when the attribute is absent.
     */
    class WebGoods(var img: String, var goods_id: String)

    /**
     * getNewContent rebuilds this list, and openImage reads it when a page script calls the
     * bridge.
     */
    var imgList: ArrayList<WebGoods> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speak)
        cPresenter = CPresenter(this)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        /**
         * The keys must match openMain: the id is stored under POSITION and the title under
         * POSITION + 1, which is "SpeakActivity1".
         */
        id = intent.getStringExtra(POSITION)
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra(POSITION + 1)
        /**
         * Stays hidden unless setData finds items in the result.
         */
        findViewById<TextView>(R.id.detailed).visibility = View.GONE
        cPresenter!!.getSpeakData(
            id,
            object : BaseView<SpeakBean> {
                override fun result(bean: SpeakBean) {
                    if (bean.code == 200) {
                        setData(bean.result)
                    } else {
                        ToastUtils.toast(bean.msg)
                    }

                }

                // On a failed request the screen stays empty and no message is shown.
                override fun error() {
                }

            })
        /**
         * Does nothing while popup is null, that is, until a result with items has arrived.
         */
        findViewById<TextView>(R.id.detailed).setOnClickListener {
            if (popup != null) {
                popup!!.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    var popup: DetailedPopupwindow? = null

    /**
     * initWeb runs before the HTML is loaded, so JavaScript, the bridge and the WebViewClient are
     * in place when the page finishes.
     */
    private fun setData(result: SpeakBean.DataBean?) {
        initWeb()
        result!!.let {
            // fromHtml decodes entities and toString yields plain text. For example,
            // "&lt;p&gt;hi&lt;/p&gt;" becomes "<p>hi</p>", which getNewContent then parses as
            // markup.
            val fromHtml = Html.fromHtml(it.article.toString()).toString()
            val newContent = getNewContent(fromHtml)
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null)
            AdapterUtil.setImgB(findViewById(R.id.face), it.head_img)
            findViewById<TextView>(R.id.name).text = it.talent_name
            findViewById<TextView>(R.id.time).text = it.name
            // Inside this block, it is the items list; it shadows the outer result.
            it.items?.let {
                popup = DetailedPopupwindow(this, it)
                findViewById<TextView>(R.id.detailed).visibility = View.VISIBLE
            }
        }

    }

    companion object {
        val POSITION: String = "SpeakActivity"
        /**
         * FLAG_ACTIVITY_NEW_TASK allows a context that is not an Activity to start this screen.
         */
        fun openMain(context: Context, id: String, title: String) {
            val intent = Intent(context, SpeakActivity::class.java)
            intent.putExtra(POSITION, id)
            intent.putExtra(POSITION + 1, title)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 解析出img标签，设置宽高并记录图片链接与商品id
     */
    fun getNewContent(htmltext: String): String {
        // Cleared first so that images from an earlier article cannot match clicks on this one.
        imgList.clear()
        // The relaxed whitelist is extended with style on every tag and data-itemid on img, so the
        // goods ids survive cleaning.
        val cleaned = Jsoup.clean(
            htmltext,
            Whitelist.relaxed()
                .addAttributes(":all", "style")
                .addAttributes("img", "data-itemid")
        )
        try {
            val doc = Jsoup.parse(cleaned)
            val elements = doc.getElementsByTag("img")
            Logger.e("elementselements", elements.size.toString())
            for (element in elements) {
                Logger.e("elementselementsss", element.attr("src"))
                Logger.e("elementselementsss", element.attr("data-itemid"))
                // Width 100% with height auto scales each image to the WebView width and keeps its
                // aspect ratio.
                element.attr("width", "100%").attr("height", "auto")
                imgList.add(WebGoods(element.attr("src"), element.attr("data-itemid")))
            }
            Logger.e("elementselements", "imgList.size ==" + imgList.size)
            return doc.toString()
        } catch (e: Exception) {
            Logger.e("elementselements", "Exception ==$e")
            return cleaned
        }

    }

    fun initWeb() {
        // JavaScript is required, and the bridge is exposed to page scripts as
        // window.imagelistener, the name the injected script calls.
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).addJavascriptInterface(
            MJavascriptInterface(this),
            "imagelistener"
        )
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            // The click handlers are injected here, once the page's img elements exist.
            override fun onPageFinished(view: WebView?, url: String?) {
                view!!.settings.javaScriptEnabled = true

                super.onPageFinished(view, url)
                //在页面结束的时候执行
                addImageClickListener(view!!)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                view!!.settings.javaScriptEnabled = true
                super.onPageStarted(view, url, favicon)

            }
        }
    }

    /**
     * The injected script sets onclick on every img so that it passes this.src to openImage, where
     * it is compared by exact string equality with the stored src values.
     */
    private fun addImageClickListener(view: WebView) {
        //这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        findViewById<WebView>(R.id.webview).loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()")

    }

    //js接口类
    inner class MJavascriptInterface(private val context: Context) {

        /**
         * Checks every entry, so duplicate images with ids each open a detail screen. An image
         * without data-itemid has an empty goods_id and opens nothing.
         */
        @JavascriptInterface
        fun openImage(img: String) {
            //根据被点击图片的url找到对应商品并打开详情
            for (goods in imgList) {
                if (goods.img == img) {
                    Logger.e("MJavascriptInterface"," id == "+goods.goods_id )
                    if(goods.goods_id!=""){
                        GoodDetailsActivity.openMain(this@SpeakActivity,goods.goods_id,"1","","")
                    }
                }
            }
        }
    }

    /**
     * Read from the intent in onCreate before it is passed to getSpeakData.
     */
    var id: String = ""
    override fun initView() {

    }

    override fun initData() {

    }

    override fun addActivity() {

    }
}
