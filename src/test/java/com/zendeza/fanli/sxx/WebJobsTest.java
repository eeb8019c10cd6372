/*
 * Runs the app's web screens under Robolectric against the backend stub, with user 1002 signed in
 * before each test. Each test opens a screen with intent extras, then checks the URL its WebView
 * last loaded, the intents it started and the texts shown. pageAt imitates a page finishing
 * loading by loading a URL and then firing the chrome client's title callback. For links the
 * screens hand to other apps, the test calls the WebViewClient's shouldOverrideUrlLoading directly
 * and checks its return value. The expected tokens, ids, coupon texts and paths come from this
 * user and from the stub's data.
 */
package com.zendeza.fanli.sxx;

import static com.zendeza.fanli.sxx.AccountJobsTest.click;
import static com.zendeza.fanli.sxx.StoreJobsTest.open;
import static com.zendeza.fanli.sxx.StoreJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zendeza.fanli.sxx.activity.HelpActivity;
import com.zendeza.fanli.sxx.activity.ShareActivity;
import com.zendeza.fanli.sxx.activity.WebActivity;
import com.zendeza.fanli.sxx.activity.WebGoodsActivity;
import com.zendeza.fanli.sxx.activity.WebShopActivity;
import com.zendeza.fanli.sxx.activity.store.CommonScanActivity;
import com.zendeza.fanli.sxx.activity.store.TaoOrderActivity;
import com.zendeza.fanli.sxx.activity.store.Web;
import com.zendeza.fanli.sxx.activity.store.Web2Activity;
import com.zendeza.fanli.sxx.activity.web.KDWebActivity;
import com.zendeza.fanli.sxx.activity.web.WebPDDActivity;
import com.zendeza.fanli.sxx.utils.CodeUtils;
import com.zendeza.fanli.sxx.utils.Token;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Web pages: URLs with their parameters, schemes handed to other apps, the shop page, help. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * Reading TestApp.STUB runs TestApp's static block, which starts the stub and sets the
     * fanli.http property, before any app class is touched here.
     */
    private static final String BASE = TestApp.STUB.baseUrl();

    @BeforeClass
    public static void backend() {
        // Resets the shared stub from its data file so this class sees the same backend data
        // whatever ran before it.
        TestApp.start();
    }

    @Before
    public void login() {
        // Expectations below such as token1002, uid=1002 and the " KD1002" user agent follow from
        // signing in as this user.
        StoreJobsTest.login("1002", "13800000002");
    }

    private static ShadowWebView web(Activity a, int id) {
        return Shadows.shadowOf((WebView) a.findViewById(id));
    }

    private static Intent intent(String key, String title, String url) {
        // The screens read the title under key and the URL under key plus "1". For example,
        // intent("WebActivity", "有赞", url) gives extras WebActivity=有赞 and WebActivity1=url.
        return new Intent().putExtra(key, title).putExtra(key + "1", url);
    }

    /** The page reports its title for the URL it is on, as the WebView does after loading it. */
    private static void pageAt(Activity a, int id, String url) {
        // loadUrl makes the shadow record the URL as the last loaded one, and the title callback
        // is where the screens react to the new page. Idling the looper lets their posted work run
        // before the asserts.
        WebView w = a.findViewById(id);
        w.loadUrl(url);
        Shadows.shadowOf(w).getWebChromeClient().onReceivedTitle(w, "page");
        TestApp.idle();
    }

    private static Intent started(Activity a) {
        // Each call removes the next queued started intent, so a second call sees the one after
        // it, or null when none is left.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void webActivityAddsTokenAndLocationAndHandsSchemesOn() {
        WebActivity a = open(WebActivity.class, intent("WebActivity", "有赞", BASE + "/page/youzhan"));
        assertTrue(TestApp.texts(a).contains("有赞"));
        String url = web(a, R.id.webView).getLastLoadedUrl();
        // The screen appends the token and the current latitude and longitude to the URL it was
        // given.
        assertTrue(url, url.startsWith(BASE + "/page/youzhan?token=token1002&lat="));
        assertTrue(url, url.contains("&lng="));
        assertFalse("other keys go on", a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        pageAt(a, R.id.webView, "weixin://dl/business");
        assertEquals(Uri.parse("weixin://dl/business"), started(a).getData());
        pageAt(a, R.id.webView, "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=7");
        // A pinduoduo: link starts no other app; the screen loads the same path and query over
        // https on mobile.yangkeduo.com instead.
        assertNull(started(a));
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=7", web(a, R.id.webView).getLastLoadedUrl());
    }

    @Test
    public void webShopFindsCouponThenBuysOrShares() {
        // Set before open so the relation id is already in Token when the shop screen starts.
        Token.INSTANCE.setRelation_id("2233");
        WebShopActivity a = open(WebShopActivity.class, intent("WebActivity", "淘宝", "https://item.taobao.com/item.htm?id=1001&spm=x"));
        assertEquals("https://item.taobao.com/item.htm?id=1001&spm=x", web(a, R.id.wb_view).getLastLoadedUrl());
        // The bar appears only after a page reports its title, so each round loads the item page
        // again until the prompt text shows.
        until(() -> {
            pageAt(a, R.id.wb_view, "https://item.taobao.com/item.htm?id=1001&spm=x");
            return TestApp.texts(a).contains("一键找券查佣金");
        });
        // a shop page has no goods id
        pageAt(a, R.id.wb_view, "https://item.taobao.com/shop.htm");
        // shop.htm has no id parameter, so the coupon bar stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.bm).getVisibility());
        pageAt(a, R.id.wb_view, "https://item.taobao.com/item.htm?id=1001&spm=x");
        click(a, R.id.btnQ);
        // Tapping the prompt asks the stub about item 1001. The stub's data gives a 20元 coupon and
        // ¥3.90 for sharing.
        until(() -> TestApp.texts(a).contains("领：20元券"));
        assertTrue(TestApp.texts(a).toString(), TestApp.texts(a).contains("分享赚：¥3.90"));
        click(a, R.id.btnShare);
        Intent share = started(a);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        click(a, R.id.btnPay);
        // The lambda stores the intent it pops in a one-element array, because each started() call
        // consumes that intent.
        Intent[] buy = new Intent[1];
        until(() -> (buy[0] = started(a)) != null);
        assertEquals(BASE + "/page/coupon?id=1001", buy[0].getDataString());
        // another product: the bar asks again, for that product's own id
        pageAt(a, R.id.wb_view, "https://item.taobao.com/item.htm?uid=7&id=1002");
        // Here uid=7 comes before id=1002, and the bar asks about 1002. The exact list shows the
        // bar went back to its prompt and dropped the old coupon texts.
        assertEquals(java.util.List.of("淘宝", "一键找券查佣金", "分享", "购买"), TestApp.texts(a));
        click(a, R.id.btnQ);
        until(() -> TestApp.texts(a).contains("领：30元券"));
        assertFalse("other keys go on", a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // A page that is not a Taobao item hides the bar.
        pageAt(a, R.id.wb_view, "https://www.example.com/news");
        assertEquals(View.GONE, a.findViewById(R.id.bm).getVisibility());
    }

    @Test
    public void kuaidianPageLoadsWithSeqAndScansQrCode() throws Exception {
        // Granting the camera up front lets the scan screen start without a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The URL extra is empty: the screen builds its own URL from the backend address and the
        // user id, and the wait covers that load happening later.
        KDWebActivity a = open(KDWebActivity.class, intent("KDWebActivity", "快电", ""));
        until(() -> web(a, R.id.x5webView).getLastLoadedUrl() != null);
        assertEquals(BASE + "/page/kuaidian?uid=1002", web(a, R.id.x5webView).getLastLoadedUrl());
        assertTrue(((WebView) a.findViewById(R.id.x5webView)).getSettings().getUserAgentString().endsWith(" KD1002"));
        Object bridge = web(a, R.id.x5webView).getJavascriptInterface("dadaInfo");
        // Called by reflection and by name, as the page's script would call the dadaInfo bridge.
        bridge.getClass().getMethod("startScanQr").invoke(bridge);
        TestApp.idle();
        Intent scan = started(a);
        assertEquals(CommonScanActivity.class.getName(), scan.getComponent().getClassName());

        // Writes a real QR image of the text PILE-0001 to the cache. The scanner opens it from the
        // intent's data, decodes it and finishes with result code 333.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            CodeUtils.create2Code("PILE-0001", 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommonScanActivity scanner = open(CommonScanActivity.class, new Intent(scan).setData(Uri.fromFile(png)));
        assertTrue(scanner.isFinishing());
        Intent result = Shadows.shadowOf(scanner).getResultIntent();
        assertEquals(333, Shadows.shadowOf(scanner).getResultCode());
        // Passes the scanner's result back to the web screen, which loads a javascript: URL
        // calling showCodeResult with the decoded text.
        Shadows.shadowOf(a).receiveResult(scan, 333, result);
        assertEquals("javascript: showCodeResult({\"result\":\"PILE-0001\"})", web(a, R.id.x5webView).getLastLoadedUrl());

        WebView w = a.findViewById(R.id.x5webView);
        // true means the WebView does not load the URL: alipays: is handed to another app, while
        // the amap link is swallowed without starting anything. The app's own http page returns
        // false and loads in place.
        assertTrue(web(a, R.id.x5webView).getWebViewClient().shouldOverrideUrlLoading(w, "alipays://platformapi/startapp?x=1"));
        assertEquals("alipays://platformapi/startapp?x=1", started(a).getDataString());
        assertTrue(web(a, R.id.x5webView).getWebViewClient().shouldOverrideUrlLoading(w, "https://ditu.amap.com/x"));
        assertNull(started(a));
        assertFalse(web(a, R.id.x5webView).getWebViewClient().shouldOverrideUrlLoading(w, BASE + "/page/next"));
        // keys other than back keep their usual handling
        assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void goodsPagesOpenHttpInPlaceAndHandOtherSchemes() {
        for (Class<? extends Activity> cls : new Class[] {WebGoodsActivity.class, WebPDDActivity.class}) {
            // Both goods screens take the plain title and url extras and behave the same way, so
            // one loop checks both.
            Activity a = open(cls, new Intent().putExtra("title", "专题").putExtra("url", BASE + "/page/thematic"));
            assertTrue(TestApp.texts(a).contains("专题"));
            assertEquals(BASE + "/page/thematic", web(a, R.id.webView).getLastLoadedUrl());
            WebView w = a.findViewById(R.id.webView);
            assertFalse(web(a, R.id.webView).getWebViewClient().shouldOverrideUrlLoading(w, "https://mobile.yangkeduo.com/a"));
            assertTrue(web(a, R.id.webView).getWebViewClient().shouldOverrideUrlLoading(w, "tbopen://m.taobao.com/x"));
            assertEquals("tbopen://m.taobao.com/x", started(a).getDataString());
        }
    }

    @Test
    public void helpListAndPlainPages() {
        HelpActivity help = open(HelpActivity.class);
        until(() -> TestApp.texts(help).contains("如何领取返利？"));
        assertTrue(TestApp.texts(help).contains("如何提现？"));
        // TaoOrderActivity is only checked for its fixed team text.
        assertTrue(TestApp.texts(open(TaoOrderActivity.class)).contains("我的团队"));
        // Web2Activity is only opened; the test passes if creating it does not throw.
        open(Web2Activity.class);
    }

    @Test
    public void guideOpensItsPageAndShares() {
        // The guide screen finishes at once and starts WebActivity. Its intent is reused to open
        // that screen, which loads /index/help/noob.
        Web noob = open(Web.class);
        assertTrue(noob.isFinishing());
        WebActivity guide = open(WebActivity.class, started(noob));
        assertTrue(TestApp.texts(guide).contains("新手教程"));
        assertEquals(BASE + "/index/help/noob", web(guide, R.id.webView).getLastLoadedUrl());
        click(guide, R.id.right_share);
        until(() -> StoreJobsTest.popup() != null && StoreJobsTest.popup().isShowing());
    }
}
