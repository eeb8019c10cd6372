/*
 * Robolectric tests of the circles tab, covering its post list and material list, copying and
 * sharing, Taobao authorisation, and the talent article screen. openCircles logs in a seeded user,
 * builds MainActivity, switches to the circles tab and empties the queue of started activities. It
 * then takes the post and material views from the child fragments of Circle2Fragment and waits for
 * the first post to load. Tests act on list rows through post and material, then check the
 * clipboard, toasts and started intents. The four fields are replaced on every openCircles call,
 * so each test that uses them must call it first. The failure test changes the TestApp.STUB data
 * and restores it with TestApp.start in finally.
 */
package com.zendeza.fanli.sxx;

import static com.zendeza.fanli.sxx.AccountJobsTest.clip;
import static com.zendeza.fanli.sxx.AccountJobsTest.click;
import static com.zendeza.fanli.sxx.StoreJobsTest.open;
import static com.zendeza.fanli.sxx.StoreJobsTest.toastAfter;
import static com.zendeza.fanli.sxx.StoreJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zendeza.fanli.sxx.activity.GoodDetailsActivity;
import com.zendeza.fanli.sxx.activity.SpeakActivity;
import com.zendeza.fanli.sxx.activity.web.WebRelatiionActivity;
import com.zendeza.fanli.sxx.fragment.Circle2Fragment;
import com.zendeza.fanli.sxx.fragment.Circle3Fragment;
import com.zendeza.fanli.sxx.fragment.Circle4Fragment;
import com.zendeza.fanli.sxx.utils.Constant;
import com.zendeza.fanli.sxx.utils.Token;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Circles: posts, materials, sharing, the talent article. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
    /**
     * Kept so the authorisation test can pause and resume the same MainActivity and make it look
     * up the relation again.
     */
    private ActivityController<MainActivity> tab;
    private MainActivity main;
    private View posts;
    private View materials;

    @BeforeClass
    public static void backend() {
        TestApp.start();
    }

    /**
     * The id builds both the login and the phone number, so "1002" logs in with "13800001002". The
     * relation id is emptied before the screen is built, so any relation id seen later was set
     * after opening; for user 1002 the tests wait for it to become "2233".
     */
    private void openCircles(String id) {
        StoreJobsTest.login(id, "1380000" + id);
        Token.INSTANCE.setRelation_id("");
        tab = Robolectric.buildActivity(MainActivity.class).setup();
        main = tab.get();
        click(main, R.id.btnfriend);
        // The loop has no body; it only removes every queued start, so that each later
        // getNextStartedActivity call sees only starts caused by the test's own taps.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // the start-up permission requests
        }
        Fragment c2 = null;
        // If several fragments match, the last one found is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Circle2Fragment) {
                c2 = f;
            }
        }
        // posts and materials are the root views of the two child fragments, and every later
        // lookup searches them by id.
        for (Fragment f : c2.getChildFragmentManager().getFragments()) {
            if (f instanceof Circle3Fragment) {
                posts = f.getView();
            } else if (f instanceof Circle4Fragment) {
                materials = f.getView();
            }
        }
        // Waiting for the first post's text means the posts list has had its answer before any
        // test taps a row.
        until(() -> TestApp.texts(posts).contains("纯棉T恤\n券后仅39元"));
    }

    /**
     * getChildAt counts the rows currently laid out, not adapter positions, and returns null
     * before layout; this is why tests wait for post(0) != null before using it.
     */
    private View post(int index) {
        return ((RecyclerView) posts.findViewById(R.id.review)).getChildAt(index);
    }

    /**
     * Only touchable views are searched, and the trimmed text must match exactly; the first match
     * is clicked and the main looper is run, and if none matches an AssertionError names the text.
     */
    private static void clickText(View root, String text) {
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
                v.performClick();
                TestApp.idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Grants what the screen asked for, in the system's dialog. */
    private void grant() {
        // The next started activity is expected to be the system permission request; its requested
        // names are granted in the shadow application, and the result is delivered back with the
        // same names marked granted.
        Intent asked = Shadows.shadowOf(main).getNextStartedActivity();
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_GRANTED}));
    }

    /** 分享 on a post or material, then a target of the share popup. */
    private static void share(View item, int target) {
        // StoreJobsTest.popup() gives the share popup; waiting until it shows guards against
        // tapping a target before it exists, and dismissing it afterwards leaves the next share to
        // open a fresh one.
        item.findViewById(R.id.shareBtn).performClick();
        until(() -> StoreJobsTest.popup() != null && StoreJobsTest.popup().isShowing());
        StoreJobsTest.popup().getContentView().findViewById(target).performClick();
        StoreJobsTest.popup().dismiss();
    }

    /** Drops the stand-in's pictures from Picasso's memory, so that they load again. */
    private static void uncache(String... paths) {
        // Each path is resolved against the server's base URL, so the key matches the URL the app
        // asked Picasso for, and the next load goes back to the network.
        for (String p : paths) {
            Picasso.get().invalidate(TestApp.STUB.baseUrl() + p);
        }
    }

    private View material(int index) {
        return ((RecyclerView) materials.findViewById(R.id.review)).getChildAt(index);
    }

    @Test
    public void browsesPostsAndMaterialsByTab() {
        openCircles("1002");
        // distinct posts: a user with a Taobao relation gets page 1 twice (reported, not mended here)
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) posts.findViewById(R.id.review))
                .getAdapter()).getData().stream().map(p -> ((com.zendeza.fanli.sxx.bean.SendBean.ResultBean) p).getItem_id()).distinct().count());
        // the last post shows too (each post has an image)
        ((RecyclerView) posts.findViewById(R.id.review)).scrollToPosition(2);
        // Scrolling to position 2 lays out the third post, whose text only then becomes readable.
        until(() -> TestApp.texts(posts).contains("真丝连衣裙"));
        // The material list opens on its first tab, whose content includes "120"; after 宣传素材 it
        // must show "45", and "120" must be gone, proving the tab replaced the rows.
        until(() -> TestApp.texts(materials).contains("120"));
        clickText(materials, "宣传素材");
        until(() -> TestApp.texts(materials).contains("45"));
        assertTrue(!TestApp.texts(materials).contains("120"));
        clickText(materials, "达人说");
        until(() -> TestApp.texts(materials).contains("穿搭小美"));
        // The teaser text ends with "...查看详情"; tapping it must start SpeakActivity with extra
        // "SpeakActivity" set to "1", which is the same value the talent article test opens it
        // with.
        clickText(materials, "轻薄透气才是夏天的答案。...查看详情");
        Intent speak = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SpeakActivity.class.getName(), speak.getComponent().getClassName());
        assertEquals("1", speak.getStringExtra("SpeakActivity"));
    }

    @Test
    public void copiesTextsAndTaobaoPasswordAndOpensGoods() {
        openCircles("1002");
        // The relation id "2233" must be in place before copy_tkl is tapped, because copying a 淘口令
        // needs a Taobao relation.
        until(() -> "2233".equals(Token.INSTANCE.getRelation_id()));
        until(() -> post(0) != null);
        post(0).findViewById(R.id.copy_txt).performClick();
        assertEquals("纯棉T恤\n券后仅39元", clip());
        post(0).findViewById(R.id.copy_commit).performClick();
        assertEquals("复制口令打开淘宝\n立即领券", clip());
        toastAfter(() -> post(0).findViewById(R.id.copy_tkl).performClick());
        // The copied text must be one or more word characters between two ￥ signs, for example
        // ￥abc123￥; the clipboard text is the assertion message.
        assertTrue(clip(), clip().matches("￥\\w+￥"));
        // share_money starts the goods detail for the post's goods, here num_iid "1001".
        post(0).findViewById(R.id.share_money).performClick();
        Intent goods = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("num_iid"));
    }

    /** Without a Taobao relation, 分享 signs in to Taobao and opens the authorisation page; once it is done, 复制淘口令 copies a 淘口令. */
    @Test
    public void taobaoAuthorisationFromPostsThenPasswordCopies() throws Exception {
        // User 1001 has no Taobao relation, so sharing is refused with the toast and the
        // authorisation page follows.
        openCircles("1001");
        until(() -> post(0) != null);
        assertEquals("淘宝商品授权之后才可以分享", toastAfter(() -> post(0).findViewById(R.id.shareBtn).performClick()));
        // A one-element array lets the lambda keep the intent it took from the queue.
        Intent[] started = new Intent[1];
        until(() -> (started[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(WebRelatiionActivity.class.getName(), started[0].getComponent().getClassName());
        WebRelatiionActivity page = open(WebRelatiionActivity.class, started[0]);
        assertTrue(TestApp.texts(page).contains("应用授权"));
        // The WebView was given the relation page for user 1001 on the server's base URL.
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(TestApp.STUB.baseUrl() + "/page/relation?id=1001", url);
        // the page's part, as a WebView would load it
        try (InputStream in = new URL(url).openStream()) {
            // The fetched page must contain 授权成功; after that, the pause and resume of MainActivity
            // are expected to bring in relation id "R1001".
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("授权成功"));
        }
        page.onBackPressed();
        // The back press must finish the authorisation page.
        assertTrue(page.isFinishing());
        tab.pause().resume();
        until(() -> "R1001".equals(Token.INSTANCE.getRelation_id()) && post(0) != null);
        toastAfter(() -> post(0).findViewById(R.id.copy_tkl).performClick());
        assertTrue(clip(), clip().matches("￥\\w+￥"));
    }

    @Test
    public void savesImagesAndSharesPosterToEachTarget() {
        // the start-up request was answered before; writing to storage is asked for when sharing
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage is reported as mounted so the images can be written; the failure test sets it to
        // unmounted to make writing fail.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the device's media store, which takes _data from a targetSdk 28 app (Robolectric's own refuses it)
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            private int rows;
            public boolean onCreate() { return true; }
            public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return "image/png"; }
            public Uri insert(Uri u, android.content.ContentValues v) { return android.content.ContentUris.withAppendedId(u, ++rows); }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
        openCircles("1002");
        until(() -> "2233".equals(Token.INSTANCE.getRelation_id()) && post(0) != null);
        // Resetting toasts keeps an older 保存成功 from satisfying the wait below.
        ShadowToast.reset();
        // The post's two pictures are saved, so the folder must gain exactly two files, for
        // example going from 5 to 7.
        int saved = Constant.IMAGE_DIR.list().length;
        post(0).findViewById(R.id.share_friend).performClick();
        grant();
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved + 2, Constant.IMAGE_DIR.list().length);

        // targets and packages are read pair by pair by index; for the fourth target the package
        // is null, and the share intent is read from EXTRA_INTENT of the started intent.
        int[] targets = {R.id.shareWeixin, R.id.shareQQ, R.id.shareWb, R.id.shareZone};
        String[] packages = {"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo", null};
        for (int i = 0; i < targets.length; i++) {
            post(0).findViewById(R.id.shareBtn).performClick();
            until(() -> StoreJobsTest.popup() != null && StoreJobsTest.popup().isShowing());
            // The cache is cleared only after the popup is showing, so the target tap downloads
            // both pictures again.
            uncache("/static/circle1001_0.png", "/static/circle1001_1.png");
            StoreJobsTest.popup().getContentView().findViewById(targets[i]).performClick();
            // a collection while the pictures load (Picasso holds targets weakly)
            TestApp.idle();
            System.gc();
            Intent[] sent = new Intent[1];
            until(() -> (sent[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
            Intent share = packages[i] == null ? sent[0].getParcelableExtra(Intent.EXTRA_INTENT) : sent[0];
            assertEquals(packages[i], share.getPackage());
            assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
            // Each target receives both pictures as a list of two stream URIs under
            // ACTION_SEND_MULTIPLE.
            assertEquals(2, share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
            StoreJobsTest.popup().dismiss();
        }
        // After sharing, the ivCode2 image in the post view holds a drawable, and the clipboard
        // still holds the post's text.
        assertNotNull(((ImageView) posts.findViewById(R.id.ivCode2)).getDrawable());
        assertEquals("纯棉T恤\n券后仅39元", clip());
        // Write access is removed again, so sharing a material asks for it and grant() answers the
        // new request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // goods1002.png is cleared from Picasso's memory, so the material share downloads it
        // again.
        uncache("/static/goods1002.png");
        share(material(0), R.id.shareWeixin);
        grant();
        TestApp.idle();
        System.gc();
        Intent[] sent = new Intent[1];
        until(() -> (sent[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getPackage());
        post(0).findViewById(R.id.shareBtn).performClick();
        until(() -> StoreJobsTest.popup().isShowing());
        ShadowToast.reset();
        // The test expects sharePengyou to toast 您还没有安装微信.
        StoreJobsTest.popup().getContentView().findViewById(R.id.sharePengyou).performClick();
        until(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A post without pictures shows; a picture that fails to download or a file that cannot be written ends the share with a message. */
    @Test
    public void postWithoutImagesShowsAndFailedSharesSaySo() {
        // A fourth circle post is added for item 1002 with no images and an empty copy_comment;
        // TestApp.start in finally restores the seeded data.
        TestApp.STUB.add("circle", "item_id", "1002", "copy_content", "无图", "copy_comment", "", "dummy_click_statistics", "1", "images", 0);
        try {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            openCircles("1002");
            until(() -> "2233".equals(Token.INSTANCE.getRelation_id()) && post(0) != null);
            // Storage is unmounted after the lists load, so only file creation fails and the
            // screens themselves are unaffected.
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
            post(0).findViewById(R.id.share_friend).performClick();
            until(() -> "创建文件失败!".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            until(() -> material(1) != null);
            share(material(1), R.id.shareWeixin);
            until(() -> "创建文件失败!".equals(ShadowToast.getTextOfLatestToast()));
            // The loading dialog must be closed and no share started when the file cannot be
            // created.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(Shadows.shadowOf(main).getNextStartedActivity());

            // The two pictures are made to fail on the server and removed from Picasso's memory,
            // so each share below has to download them and fails with 图片加载失败.
            TestApp.STUB.takeDown("/static/circle1001_1.png");
            TestApp.STUB.takeDown("/static/goods1002.png");
            uncache("/static/circle1001_1.png", "/static/goods1002.png");
            // Each of the three share paths (post save, post share, material share) must report
            // the failed download and close its dialog.
            assertEquals("图片加载失败", toastAfter(() -> post(0).findViewById(R.id.share_friend).performClick()));
            assertEquals("图片加载失败", toastAfter(() -> share(post(0), R.id.shareWeixin)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("图片加载失败", toastAfter(() -> share(material(0), R.id.shareWeixin)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            ((RecyclerView) posts.findViewById(R.id.review)).scrollToPosition(3);
            until(() -> TestApp.texts(posts).contains("无图"));
        } finally {
            TestApp.start();
        }
    }

    @Test
    public void talentArticleOpensGoodsFromImageAndListsGoods() throws Exception {
        // The extras name the article; "SpeakActivity" is "1", as in the intent the materials list
        // starts.
        SpeakActivity a = open(SpeakActivity.class,
                new Intent().putExtra("SpeakActivity", "1").putExtra("SpeakActivity1", "夏季通勤穿搭"));
        until(() -> TestApp.texts(a).contains("穿搭小美"));
        WebView web = a.findViewById(R.id.webview);
        // The article is given to the WebView as HTML through loadDataWithBaseURL, so its markup
        // can be read from the shadow.
        String page = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("轻薄透气才是夏天的答案。"));
        // The greedy leading .* makes the regex capture the src of the last <img> in the page; if
        // the page has no image, replaceAll returns the whole page unchanged.
        String src = page.replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1");
        // The method is called by reflection on the object registered as imagelistener, with the
        // same source the page's script would pass; it must open the goods detail for num_iid
        // "1001".
        Object js = Shadows.shadowOf(web).getJavascriptInterface("imagelistener");
        js.getClass().getMethod("openImage", String.class).invoke(js, src);
        Intent goods = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("num_iid"));
        // The detailed button shows a popup whose list holds three goods.
        click(a, R.id.detailed);
        View list = StoreJobsTest.popup().getContentView();
        assertTrue(StoreJobsTest.popup().isShowing());
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyDetailed)).getAdapter().getItemCount());
    }
}
