/*
 * Shows a web page in a BridgeWebView and, for some pages, lets the user share a link through
 * ShareUrlPopupwindow. openMain packs a title and URL into the intent, and initData reads them
 * back and may add query parameters before initWebView loads the page. initData also decides
 * whether the share icon appears and how shareUrl is filled: from a server call (getShareNet, then
 * httpResponse) or by building it from the page URL. The chrome client hands app-scheme URLs to
 * other apps, and it hides the page until 500 ms after loading completes. Back navigation walks
 * the WebView history unless isPDD was set.
 */
package com.zendeza.fanli.sxx.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseParameter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;
import com.zendeza.fanli.sxx.utils.Constant;
import com.zendeza.fanli.sxx.utils.Logger;
import com.zendeza.fanli.sxx.utils.QQShare;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.StringUtils;
import com.zendeza.fanli.sxx.utils.WXShare;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;

import rx.Observable;

/**
 *
 * 此类是网页
 *
 */
public class WebActivity extends BaseActivity implements ShareUrlPopupwindow.OnShareClickListener, HttpRxListener {


    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.right_share)
    ImageView right_share;

    /**
     * Extra key for the title. The URL travels under POSITION + "1", i.e. "WebActivity1", so
     * openMain and initData must build both keys the same way.
     */
    private static final String POSITION = "WebActivity";
    private String url;
    private String title;
    private WebChromeClient chromeClient;
    /**
     * Link handed to every share callback. It is set in httpResponse for the tutorial page or in
     * the "rules" click handler, and stays null until one of them runs.
     */
    private String shareUrl;
    /**
     * Created only in the two share branches of initData. On any other page it stays null and the
     * share icon stays hidden.
     */
    private ShareUrlPopupwindow mPopupwindow;


    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * Title and summary passed to the QQShare calls. shareSummary is always the app name, and
     * shareTitle depends on which share branch matched.
     */
    String shareSummary = "", shareTitle = "";
    /**
     * Set once a page URL contains the app scheme. From then on both back paths close the activity
     * instead of walking history.
     */
    Boolean isPDD = false;


    @Override
    public void initView() {
        setContentView(R.layout.activity_web);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity Context, such as the
     * application context.
     */
    public static void openMain(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(POSITION, title);
        intent.putExtra(POSITION + "1", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void initData() {
        // Both extras must be present, because url.contains and title.equals below dereference
        // them.
        title = getIntent().getStringExtra(POSITION);
        url = getIntent().getStringExtra(POSITION + "1");
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        // Parameters are joined with a leading '?'. For example, "h/youzhan/a" becomes
        // "h/youzhan/a?token=T&lat=1&lng=2" using the stored token and coordinates.
        if (url.contains("youzhan")) {
            url = url + "?token=" + SPUtils.getToken()+"&lat="+SPUtils.getLat()+"&lng="+SPUtils.getLng();
        }

        initWebView();

        shareSummary = getString(R.string.app_name);

        // Tutorial page: the share link is fetched from the server on each tap of the share icon,
        // and the popup opens only when the reply arrives.
        if (title.equals("新手教程")) {
            shareTitle = getString(R.string.app_name)+"新手必看";
            mPopupwindow = new ShareUrlPopupwindow(this, this, false);
            right_share.setVisibility(View.VISIBLE);
            right_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getShareNet();

                }
            });
        }

        // Rules page: the link is built locally, e.g. "h/rules?k=1" gives
        // "h/rules?k=1&is_mobile=1". If both branches match, this listener replaces the tutorial
        // one, and shareTitle becomes the page title.
        if (url.indexOf("rules") != -1) {
            shareTitle = title;
            mPopupwindow = new ShareUrlPopupwindow(this, this, false);
            right_share.setVisibility(View.VISIBLE);
            right_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareUrl = url + "&is_mobile=1";
                    mPopupwindow.showAtLocation(WebActivity.this.getWindow().
                            getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }


    /**
     * Shows the loading indicator. onProgressChanged dismisses it once progress passes 70.
     */
    private void initWebView() {
        showLoading();
        // Defaults to false. openMain never sets this extra, so zoom is enabled only by callers
        // that build their own intent.
        boolean supportZoom = getIntent().getBooleanExtra("supportZoom", false);
        // 设置支持js
        webView.getSettings().setJavaScriptEnabled(true);
        //设置编码格式
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 设置支持手势缩放
        webView.getSettings()
                .setSupportZoom(supportZoom);   // 启用对显示页面进行缩放的功能。默认为 false
        webView.getSettings()
                .setBuiltInZoomControls(supportZoom); // 启用内置缩放控件。默认false

        // 设置支持插件可加载视频等内容
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 启用地理定位。如果要支持定位权限必须启用。
        webView.getSettings().setGeolocationEnabled(true);
        // 访问本地存储
        webView.getSettings().setDomStorageEnabled(true);
        //扩大比例的缩放
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);


        chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                Logger.e("ggggggggggggg", " view.getUrl()6 == " + view.getUrl());

                // Runs on every received title. If the package is installed, the scheme URL goes
                // to the system via ACTION_VIEW and this screen closes. Otherwise the scheme
                // prefix is rewritten to the https host in the literal and the page reloads in
                // place.
                if (view.getUrl().indexOf("pinduoduo://com.xunmeng.pinduoduo")!=-1){
                    webView.setVisibility(View.GONE);
                    isPDD = true;
                    // 判断手机是否安装拼多多
                    if (StringUtils.checkApkExist(WebActivity.this, "com.xunmeng.pinduoduo")) {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(view.getUrl()));
                        startActivity(intent);
                        view.destroy();
                        finish();
                    } else {
                        view.loadUrl(view.getUrl().replace
                                ("pinduoduo://com.xunmeng.pinduoduo","https://mobile.yangkeduo.com"));
                    }
                }

                // Any URL starting with one of the listed schemes is handed to the system, then
                // goBack drops that entry from history. If no app handles the scheme,
                // startActivity throws and the exception is only logged.
                try {
                    Logger.e("ggggggggggggg", " view.getUrl()2 == " + view.getUrl());
                    if (view.getUrl().startsWith("weixin://") || view.getUrl().startsWith("alipays://") || view.getUrl().startsWith("mailto://") || view.getUrl().startsWith("tbopen://") || view.getUrl().startsWith("tel://") || view.getUrl().startsWith("pinduoduo://") || view.getUrl().startsWith("openapp.jdmobile://") || view.getUrl().startsWith("dianping://")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(view.getUrl()));
                        startActivity(intent);
                        webView.goBack();
                    }
                }catch (Exception e){
                    Logger.e("ggggggggggggg", " Exception == " + e);
                }

                super.onReceivedTitle(view, pageTitle);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.e("ggggggggggggg", " newProgress == " + newProgress);
                // The loading indicator is dismissed above 70, before the page finishes loading.
                if (newProgress>70){
                    dismissLoading();
                }
                // At 100 a background thread waits 500 ms, then posts to the UI thread to make the
                // view visible again, for example after the GONE set in the scheme branch.
                if (newProgress == 100) {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(500);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.setVisibility(View.VISIBLE);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }
        };
        webView.setWebChromeClient(chromeClient);
        Logger.e("ggggggggggggg"," url== "+url);
        webView.loadUrl(url);
        if (url.indexOf("taobao")!=-1){
        }

    }


    /**
     * isPDD closes the screen directly. Otherwise a tap steps back through WebView history and
     * closes only when none is left.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        if (isPDD){
            finish();
        }else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }


    /**
     * The WebView is destroyed after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();

    }


    /**
     * Handles the hardware back key the same way as the back icon. Returning true stops the
     * default handling from also finishing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isPDD){
                finish();
            }else {

                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }


            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 分享
     * */
    private void getShareNet() {
        showLoading();
        BaseParameter hashMap = BaseParameter.getHashMap();

        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSetShareAppNet(hashMap);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("type", "1");
        // Request type 1 is the value httpResponse checks before treating the result as the
        // share-link reply.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    /**
     * Only a successful type-1 reply with code2 200 sets shareUrl and opens the popup. Any other
     * result is ignored here.
     */
    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestType) {
        if (isSuccess) {
            dismissLoading();
            if (requestType == 1) {
                BaseBean bean = ((BaseBean) result);
                if (bean.getCode2() == 200) {
                    shareUrl = bean.getResult().getUrl();
                    mPopupwindow.showAtLocation(WebActivity.this.getWindow().
                            getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }
    }

    /**
     * Image list passed to shareToQzone. It is not assigned in this class, so it is passed as
     * null.
     */
    ArrayList<String> list;


    /**
     * Calls shareWX with 1, while pengyou passes 0. Both share the current shareUrl.
     */
    @Override
    public void weixin() {
        WXShare.getInstance(this).shareWX(1,shareUrl);
    }

    @Override
    public void qq() {
        QQShare.getInstance(this).onClickShare(shareUrl, Constant.HTTP_LOGO,shareTitle,shareSummary);
    }

    @Override
    public void zone() {
        QQShare.getInstance(this).shareToQzone(shareUrl,list,shareTitle,shareSummary);
    }

    @Override
    public void wb() {

    }

    @Override
    public void pengyou() {
        WXShare.getInstance(this).shareWX(0,shareUrl);
    }
}
