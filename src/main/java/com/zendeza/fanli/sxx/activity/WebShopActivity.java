/*
 * Shows a shop web page and, on product pages, a bottom bar that looks up the product's coupon and
 * commission and offers buying or sharing. initWebView asks the server for a list of shop keys,
 * then loads the page. Each time a title arrives, the chrome client checks the URL against those
 * keys and the "id" query parameter to show or hide the bar. Tapping btnQ requests the product
 * details into goodsView, which fills the pay and share buttons. Pay goes through goPay to
 * postReduce and then AliManage.showUrl, and share opens ShareActivity. The shared fields
 * shopKeys, currentGoodsId, coupon_money and goods_url carry state between these steps.
 */
package com.zendeza.fanli.sxx.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.bean.GoodDetailBean;
import com.zendeza.fanli.sxx.listener.TaoGoodsLitener;
import com.zendeza.fanli.sxx.utils.Logger;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.StringUtils;
import com.zendeza.fanli.sxx.utils.ToastUtils;
import com.zendeza.fanli.sxx.utils.Token;
import com.fanli.ccy.alibaic.AliManage;

/**
 *
 * 此类是网页
 *
 */
public class WebShopActivity extends BaseActivity {


    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Bottom bar holding btnQ, btnPay and btnShare. It is shown only while the URL matches a shop
     * key and carries an id.
     */
    @BindView(R.id.bm)
    RelativeLayout bm;
    @BindView(R.id.btnQ)
    TextView btnQ;
    @BindView(R.id.btnPay)
    TextView btnPay;
    @BindView(R.id.btnShare)
    TextView btnShare;
    @BindView(R.id.wb_view)
    WebView webView;

    /**
     * Same key string as WebActivity, so the extras are "WebActivity" for the title and
     * "WebActivity1" for the URL.
     */
    private static final String POSITION = "WebActivity";
    private String url;
    private String title;
    private WebChromeClient chromeClient;
    CPresenter cPresenter;
    /**
     * Id of the product the bar currently describes. A different id in a new URL resets the
     * buttons.
     */
    String currentGoodsId;
    /**
     * Set when a URL contains the app scheme, which makes both back paths close the screen.
     */
    Boolean isPDD = false;


    @Override
    public void initView() {
        setContentView(R.layout.activity_web_shop);
    }

    public static void openMain(Context context, String title, String url) {
        Intent intent = new Intent(context, WebShopActivity.class);
        intent.putExtra(POSITION, title);
        intent.putExtra(POSITION + "1", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(POSITION);
        url = getIntent().getStringExtra(POSITION + "1");
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        // Only the token is appended here, e.g. "h/youzhan/a" becomes "h/youzhan/a?token=T".
        if (url.contains("youzhan")) {
            url = url + "?token=" + SPUtils.getToken();
        }

        initWebView();


    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Filled by getShopKey from a ';'-separated value, e.g. "a;b" gives ["a","b"]. While it is
     * null, onReceivedTitle skips all bar handling.
     */
    String[] shopKeys = null;


    private void initWebView() {
        showLoading();
        // The presenter must exist before getShopKey below and before btnQ triggers getShopGoods.
        cPresenter = new CPresenter(this);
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
        //设置页面自适应
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The request is asynchronous. Pages whose title arrives before the reply get no bar until
        // a later title event.
        cPresenter.getShopKey(new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean bean) {
                if (bean.getCode() == 200) {
                    shopKeys = bean.getResult().getValue().split(";");
                }
            }

            @Override
            public void error() {

            }
        });

        chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                Logger.e("ggggggggggggg", " view.getUrl()6 == " + view.getUrl());

                // Same scheme hand-off as in WebActivity: open the installed app and finish, or
                // reload with the https host from the literal.
                if (view.getUrl().indexOf("pinduoduo://com.xunmeng.pinduoduo")!=-1){
                    webView.setVisibility(View.GONE);
                    isPDD = true;
                    // 判断手机是否安装拼多多
                    if (StringUtils.checkApkExist(WebShopActivity.this, "com.xunmeng.pinduoduo")) {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(view.getUrl()));
                        startActivity(intent);
                        finish();
                    } else {
                        view.loadUrl(view.getUrl().replace
                                ("pinduoduo://com.xunmeng.pinduoduo","https://mobile.yangkeduo.com"));
                    }
                }


                // This local url shadows the field, so the checks below use the page's current
                // URL.
                String url = view.getUrl();
                if (shopKeys != null) {
                    // The product id comes from the "id" query parameter, e.g. "h/item?id=123&x=1"
                    // gives "123". It is null when absent, and then no key can match.
                    String goodsId = Uri.parse(url).getQueryParameter("id");
                    // canPass stays true only while no key has matched. After the first match it
                    // turns false, and a second matching key returns early, which skips the scheme
                    // check and super.onReceivedTitle. For example, with keys ["a","b"] and both
                    // in the URL, the bar is set up on "a" and the method returns on "b".
                    boolean canPass = true;
                    for (int i = 0; i < shopKeys.length; i++) {
                        Logger.e("dddddddd", " ssskkkkkks == " + (url.indexOf(shopKeys[i]) != -1));
                        if (url.indexOf(shopKeys[i]) != -1 && goodsId != null) {

                            if (!canPass) {
                                return;
                            }
                            bm.setVisibility(View.VISIBLE);
                            // A new product clears the previous result: btnQ reappears, labels
                            // reset and the pay and share listeners are removed. The same id
                            // leaves the earlier result in place.
                            if (!goodsId.equals(currentGoodsId)) {
                                // 换了商品：找券栏回到查询前
                                btnQ.setVisibility(View.VISIBLE);
                                btnShare.setText("分享");
                                btnPay.setText("购买");
                                btnShare.setOnClickListener(null);
                                btnPay.setOnClickListener(null);
                            }

                            btnQ.setText("一键找券查佣金");

                            currentGoodsId = goodsId;


                            Logger.e("dddddddd", " ssss == " + currentGoodsId);

                            // A logged-out user gets a toast. Without a relation id the user is
                            // prompted to authorise through sRelation or tbLogin. Otherwise the
                            // product details are requested into goodsView.
                            btnQ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (SPUtils.isLogin()) {
                                        if (Token.INSTANCE.getRelation_id().equals("")) {
                                            ToastUtils.toast(WebShopActivity.this, "完成淘宝授权方可享受此项服务");
                                            if (AlibcLogin.getInstance().isLogin()) {
                                                sRelation("");
                                            } else {
                                                tbLogin("");
                                            }
                                        } else {
                                            showLoading();
                                            cPresenter.getShopGoods(currentGoodsId, goodsView);
                                        }

                                    } else {
                                        ToastUtils.toast(WebShopActivity.this, "请先登录");
                                    }
                                }
                            });
                            canPass = false;
                        }
                    }
                    // No key matched, so the bar is hidden and btnQ made visible for the next
                    // product page.
                    if (canPass) {
                        bm.setVisibility(View.GONE);
                        btnQ.setVisibility(View.VISIBLE);
                    }

                }


                try {
                    Logger.e("ggggggggggggg", " view.getUrl()2 == " + view.getUrl());
                    // The first test reads view.getUrl and the others the local url, which hold
                    // the same value. Matching URLs go to the system and are popped from history,
                    // and any exception is dropped silently.
                    if (view.getUrl().startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto://") || url.startsWith("tbopen://") || url.startsWith("tel://") || url.startsWith("pinduoduo://") || url.startsWith("openapp.jdmobile://") || url.startsWith("dianping://")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(view.getUrl()));
                        startActivity(intent);
                        webView.goBack();
                    }
                } catch (Exception e) {
                }

                super.onReceivedTitle(view, pageTitle);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Injects a script that hides the first element matching the class selector. It
                // runs on every progress callback, not only once.
                view.loadUrl("javascript:" +
                        "function setTop(){" +
                        "document.querySelector('._3wPMj2-wcRhm5ZXLjBAhPm').style.display=\"none\";" +
                        "}" +
                        "setTop();");
                super.onProgressChanged(view, newProgress);
                Logger.e("ggggggggggggg", " newProgress == " + newProgress);
                // The loading indicator is dismissed above 70, and the view is made visible 500 ms
                // after progress reaches 100.
                if (newProgress>70){
                    dismissLoading();
                }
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
        // Installing a WebViewClient keeps link navigation inside this WebView. Every override
        // defers to the default except the SSL callback.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书无效时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        };
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);

    }

    /**
     * Must run after goodsView's pay listener has set goods_url and coupon_money. On code 200 it
     * opens goods_url through AliManage, on other codes it shows the server message, and errors
     * are ignored.
     */
    void goPay() {
        cPresenter.postReduce(coupon_money, new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean result) {
                if (result.getCode() == 200) {
                    AliManage.getInstance(WebShopActivity.this).showUrl(goods_url, new TaoGoodsLitener());
                } else {
                    ToastUtils.toast(result.getMsg());
                }

            }

            @Override
            public void error() {

            }
        });
    }


    /**
     * The btnQ, btnPay and btnShare cases do nothing. Those buttons act only through listeners set
     * at runtime, which replace this binding or remove it with null.
     */
    @OnClick({R.id.ivBack, R.id.btnQ, R.id.btnShare, R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnQ:
                break;
            case R.id.btnPay:
                break;
            case R.id.btnShare:
                break;
            case R.id.ivBack:
                if (isPDD){
                    finish();
                }else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Coupon link read from the product result when the pay button is tapped, then opened by
     * goPay.
     */
    String goods_url = "";
    /**
     * Coupon amount from the last successful product lookup, sent by goPay to postReduce. It may
     * be null when the product has no coupon.
     */
    String coupon_money;

    /**
     * Receives the getShopGoods reply. On success it hides btnQ and arms the pay and share
     * buttons, and it always dismisses the loading indicator.
     */
    BaseView<GoodDetailBean> goodsView = new BaseView<GoodDetailBean>() {
        @Override
        public void result(GoodDetailBean bean) {
            dismissLoading();
            if (bean.getCode() == 200) {
                btnQ.setVisibility(View.GONE);
                btnShare.setText("分享赚：¥" + bean.getResult().getFanli_money());
                // Without a coupon the pay label reads "立即购买". Otherwise it shows the amount, e.g.
                // "5" gives "领：5元券".
                if (bean.getResult().getCoupon_money() == null) {
                    btnPay.setText("立即购买");
                } else {
                    btnPay.setText("领：" + bean.getResult().getCoupon_money() + "元券");
                }
                coupon_money = bean.getResult().getCoupon_money();
                btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // goods_url is read when the button is tapped, so it always matches the
                        // product shown.
                        goods_url = bean.getResult().getCoupon_click_url();
                        goPay();
                    }
                });
                btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // share_url is overwritten with short_links before the result is sent to
                        // ShareActivity as the "info" extra.
                        bean.getResult().setShare_url(bean.getResult().getShort_links());
                        startActivity(new Intent(WebShopActivity.this, ShareActivity.class)
                                .putExtra("info", bean.getResult())
                                .putExtra("goods_type", bean.getResult().getGoods_type()));
                    }
                });
            } else if (bean.getCode() == 401){
                // Code 401 shows the server message on btnQ instead of a toast.
                btnQ.setText(bean.getMsg());
            }else{
                ToastUtils.toast(WebShopActivity.this, bean.getMsg());
            }
        }

        @Override
        public void error() {
            dismissLoading();
        }
    };


    /**
     * Hardware back matches the ivBack case. Returning true stops the default handling from also
     * finishing the activity.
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

}
