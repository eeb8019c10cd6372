/*
 * Robolectric tests of the short-video goods screen, the two goods detail screens and the login
 * and Taobao authorisation checks before favouriting, buying and sharing. Helpers come from
 * GoodsJobsTest: login saves a seeded user, open builds a screen from an intent, see and toast
 * wait for texts, and started and nextStarted read starts from the shadow application's queue.
 * Every test starts with an empty relation id; tests for user 1002 wait for "2233" before sharing.
 * Tests that take down server paths restore them with TestApp.start.
 */
package com.zendeza.fanli.sxx;

import static com.zendeza.fanli.sxx.AccountJobsTest.click;
import static com.zendeza.fanli.sxx.GoodsJobsTest.login;
import static com.zendeza.fanli.sxx.GoodsJobsTest.open;
import static com.zendeza.fanli.sxx.GoodsJobsTest.see;
import static com.zendeza.fanli.sxx.GoodsJobsTest.shown;
import static com.zendeza.fanli.sxx.GoodsJobsTest.started;
import static com.zendeza.fanli.sxx.GoodsJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.zendeza.fanli.sxx.activity.GoodDetailsActivity;
import com.zendeza.fanli.sxx.activity.GoodVideoDetailsActivity;
import com.zendeza.fanli.sxx.activity.GradeActivity;
import com.zendeza.fanli.sxx.activity.ShareActivity;
import com.zendeza.fanli.sxx.activity.charge.DouVideoActivity;
import com.zendeza.fanli.sxx.activity.web.WebRelatiionActivity;
import com.zendeza.fanli.sxx.utils.Token;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Short-video goods and the goods detail, with the Taobao authorisation gate. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobs2Test {
    @BeforeClass
    public static void backend() {
        TestApp.start();
    }

    @Before
    public void noTaobaoRelation() {
        // Emptying the relation id before each test means a later "2233" must have been fetched
        // during that test.
        Token.INSTANCE.setRelation_id("");
    }

    /**
     * The detail screens read the goods id, the goods type and the two money amounts from these
     * string extras.
     */
    private static Intent goods(String id, String type) {
        return new Intent().putExtra("num_iid", id).putExtra("goods_type", type).putExtra("fanli_money", "1.00").putExtra("upgrade_money", "2.00");
    }

    /**
     * Returns null when no start is queued, so callers poll it inside TestApp.waitFor; every call
     * removes the intent it returns.
     */
    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void shortVideosSwipeFavouriteShareBuyUpgrade() {
        login("1002");
        DouVideoActivity dou = open(DouVideoActivity.class, new Intent());
        see(dou, "夏季防晒衣", "券后价59.00", "预估佣金¥5.90", "淘宝价89.00");
        RecyclerView videos = dou.findViewById(R.id.review);
        // The first page holds two videos; scrolling to index 1 brings up the second goods.
        TestApp.waitFor(() -> videos.getAdapter().getItemCount() == 2);
        videos.scrollToPosition(1);
        see(dou, "无线蓝牙耳机", "券后价149.00", "天猫价199.00");

        // The favourite applies to the goods now showing, which the buy button below opens as
        // num_iid "1003".
        click(dou, R.id.goLove);
        toast("收藏成功");
        TestApp.waitFor(() -> "2233".equals(Token.INSTANCE.getRelation_id()));
        click(dou, R.id.goShare);
        // Starts that are not ShareActivity with goods_type "1" are taken off the queue and
        // ignored while polling.
        TestApp.waitFor(() -> {
            Intent i = nextStarted();
            return i != null && i.getComponent().getClassName().equals(ShareActivity.class.getName()) && "1".equals(i.getStringExtra("goods_type"));
        });
        click(dou, R.id.goPay);
        assertEquals("1003", started(GoodDetailsActivity.class).getStringExtra("num_iid"));
        click(dou, R.id.go_up);
        started(GradeActivity.class);

        // the favourite is now the server's: the detail shows it
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, goods("1003", "2"));
        see(detail.findViewById(R.id.tvCollect), "已收藏");
    }

    @Test
    public void shortVideosThatFailLeaveButtonsAndLoadingQuiet() {
        login("1002");
        try {
            // no first page: favourite and buy have no goods to act on
            TestApp.STUB.takeDown("/index/spendmoney/trill");
            DouVideoActivity none = open(DouVideoActivity.class, new Intent());
            toast("网络不稳定");
            click(none, R.id.goLove);
            click(none, R.id.goPay);
            TestApp.start();
            // a share whose link, detail or goods cannot be had closes its loading
            DouVideoActivity dou = open(DouVideoActivity.class, new Intent());
            see(dou, "夏季防晒衣");
            TestApp.waitFor(() -> "2233".equals(Token.INSTANCE.getRelation_id()));
            // Taken-down paths stay down until TestApp.start, so the second share runs with both
            // the share link and the detail path down; after the reset only goods 1002 is removed.
            TestApp.STUB.takeDown("/index/Team/share_app_url");
            click(dou, R.id.goShare);
            // The loading dialog held by cPresenter must be closed after every failed share.
            TestApp.waitFor(() -> !dou.cPresenter.getCustomdialog().isShowing());
            TestApp.STUB.takeDown("/index/SpendMoney/goodsdetails");
            click(dou, R.id.goShare);
            TestApp.waitFor(() -> !dou.cPresenter.getCustomdialog().isShowing());
            TestApp.start();
            TestApp.STUB.remove("goods", "num_iid", "1002");
            click(dou, R.id.goShare);
            TestApp.waitFor(() -> !dou.cPresenter.getCustomdialog().isShowing());
        } finally {
            TestApp.start();
        }
    }

    @Test
    public void goodsDetailFavouriteShareAndBuy() {
        login("1002");
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, goods("1004", "2"));
        // The detail shows the coupon price, the original price, the coupon, the shop, the picture
        // counter "1/2" and the estimated rebate.
        see(detail, "真丝连衣裙", "券后价 ¥259.00", "¥299.00", "40元优惠券", "领券购买", "天猫好店", "1/2", "预估返 ¥25.90");
        see(detail.findViewById(R.id.tvCollect), "收藏");
        // Two taps on collect toggle the favourite on and off, and the label and toast change with
        // each tap.
        click(detail, R.id.tvCollect);
        toast("收藏成功");
        see(detail.findViewById(R.id.tvCollect), "已收藏");
        click(detail, R.id.tvCollect);
        toast("已取消收藏");
        see(detail.findViewById(R.id.tvCollect), "收藏");

        TestApp.waitFor(() -> "2233".equals(Token.INSTANCE.getRelation_id()));
        click(detail, R.id.tvShare);
        assertEquals("2", started(ShareActivity.class).getStringExtra("goods_type"));
        click(detail, R.id.tvBuy);
        // Buying with a relation starts an ACTION_VIEW whose data ends with the coupon page for
        // the goods, id 1004.
        TestApp.waitFor(() -> {
            Intent i = nextStarted();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction()) && i.getDataString().endsWith("/page/coupon?id=1004");
        });
    }

    @Test
    public void buyWithoutTaobaoRelationAsksForAuthorisation() {
        login("1001");
        GoodVideoDetailsActivity detail = open(GoodVideoDetailsActivity.class, goods("1002", "1"));
        see(detail, "夏季防晒衣", "券后价 ¥59.00", "1/3");
        // 500 ms of main-looper time are run before tapping buy, so work the screen posted after
        // opening has finished.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(detail, R.id.tvBuy);
        toast("完成淘宝授权方可购买");
        click(detail, R.id.tvShare);
        toast("完成淘宝授权方可分享商品");
        // each goes on to the Taobao sign-in and then the authorisation page
        int[] pages = {0};
        TestApp.waitFor(() -> {
            Intent i = nextStarted();
            if (i != null) {
                assertEquals(WebRelatiionActivity.class.getName(), i.getComponent().getClassName());
                assertTrue(i.getStringExtra("url").endsWith("/page/relation?id=1001"));
                pages[0]++;
            }
            return pages[0] == 2;
        });
        // The refused actions must not leave the goods marked as a favourite.
        assertFalse(shown(detail).contains("已收藏"));
    }

    @Test
    public void loggedOutGoodsAskForLogin() {
        // No user is saved in this test, so collecting and buying are expected to answer 请先登录.
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, goods("1002", "1"));
        see(detail, "夏季防晒衣");
        click(detail, R.id.tvCollect);
        toast("请先登录");
        DouVideoActivity dou = open(DouVideoActivity.class, new Intent());
        see(dou, "夏季防晒衣");
        // Resetting keeps the detail's toast from satisfying the second wait.
        ShadowToast.reset();
        click(dou, R.id.goPay);
        toast("请先登录");
        assertTrue(shown(detail.findViewById(R.id.tvCollect)).contains("收藏"));
    }
}
