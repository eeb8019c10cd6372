/*
 * Robolectric tests that drive the home tab of the main activity against a backend that
 * TestApp.start brings up once for the class. Most tests call open to reach HomeFragment through
 * the two fragment managers and wait for its data. They then scroll the list, tap views or call
 * Adapter3.onDataOnClick directly, and check the intent that StartJobsTest.started returns or the
 * latest toast. The helpers scrollTo, find and tap locate rows by their visible text, so the
 * assertions depend on the texts the backend serves. Tests that call StartJobsTest.login first see
 * routes open screens that otherwise show a login toast.
 */
package com.zendeza.fanli.sxx;

import static com.zendeza.fanli.sxx.StartJobsTest.advance;
import static com.zendeza.fanli.sxx.StartJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zendeza.fanli.sxx.activity.Brand2Activity;
import com.zendeza.fanli.sxx.activity.FragmentActivity;
import com.zendeza.fanli.sxx.activity.GoodsListActivity;
import com.zendeza.fanli.sxx.activity.HomeTypeAllActivity;
import com.zendeza.fanli.sxx.activity.HotActivity;
import com.zendeza.fanli.sxx.activity.LimitActivity;
import com.zendeza.fanli.sxx.activity.RecyActivity;
import com.zendeza.fanli.sxx.activity.SearchActivity;
import com.zendeza.fanli.sxx.activity.WebActivity;
import com.zendeza.fanli.sxx.activity.WebGoodsActivity;
import com.zendeza.fanli.sxx.activity.charge.DouVideoActivity;
import com.zendeza.fanli.sxx.activity.store.Login2Activity;
import com.zendeza.fanli.sxx.activity.web.KDWebActivity;
import com.zendeza.fanli.sxx.activity.web.WebPDDActivity;
import com.zendeza.fanli.sxx.adapter.Adapter3;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.bean.HomeTJBean;
import com.zendeza.fanli.sxx.fragment.HomePageFragment;
import com.zendeza.fanli.sxx.fragment.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab (HomeFragment inside HomePageFragment) and Adapter3.onDataOnClick's routes. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * JUnit makes a new instance for each test, so these are set again by open or by
     * noNetworkDialogRetries before each use.
     */
    private MainActivity main;
    private HomeFragment home;
    private RecyclerView review;

    /**
     * Runs once before any test in the class, so every test shares the same backend.
     */
    @BeforeClass
    public static void backend() {
        TestApp.start();
    }

    /**
     * The fragment lookups need the activity built first. The wait for 8 goods and non-null banner
     * data keeps tests from racing the asynchronous loads. Resetting ShadowDialog drops dialogs
     * shown during startup, so later dialog checks see only new ones.
     */
    private void open() {
        main = StartJobsTest.main();
        HomePageFragment page = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.flAll);
        home = (HomeFragment) page.getChildFragmentManager().findFragmentById(R.id.flHome);
        review = main.findViewById(R.id.review);
        TestApp.waitFor(() -> home.getGoodAdapter().getItemCount() == 8 && home.getBannerData() != null);
        ShadowDialog.reset();
    }

    /** Scrolls the home list until a shown TextView holds the text; returns it. */
    private TextView scrollTo(String text) {
        // RecyclerView binds only the rows near the visible area, so the list is scrolled one
        // position at a time and searched again after each step; advance(50) gives layout time to
        // run. If no position shows the text, the error lists every text on screen.
        for (int pos = 0; pos < review.getAdapter().getItemCount(); pos++) {
            review.scrollToPosition(pos);
            advance(50);
            TextView t = find(review, text);
            if (t != null) {
                return t;
            }
        }
        throw new AssertionError("not on the home screen: " + text + " " + TestApp.texts(main));
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE together with its whole subtree,
     * so hidden text never matches. Matching uses contains, so a partial text is enough, and the
     * first match in child order wins.
     */
    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the item (its R.id.all) that shows the text. */
    private void tap(String text) {
        // The text must sit inside an ancestor whose id is R.id.all; the climb stops at the
        // nearest such ancestor and clicks it, not the text view.
        View v = scrollTo(text);
        while (v.getId() != R.id.all) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void homeShowsItsSections() {
        open();
        // The 7 banners and the first slide name come from the backend's data.
        assertEquals(7, home.getBannerData().size());
        assertEquals("女装精选", home.getBannerData().get(0).getSlide_name());
        scrollTo("拼多多");
        scrollTo("公告");
        scrollTo("限时抢购");
        // getLimitTime is checked only after scrolling to the flash-sale block, which has to be
        // bound before its countdown text exists.
        TextView limit = home.getLimitTime();
        assertNotNull("flash-sale block bound", limit);
        assertTrue(limit.getText().toString(), limit.getText().length() > 0);
        assertEquals(2, home.getTimeAdapter().getItemCount());
        scrollTo("纯棉短袖T恤");
        scrollTo("不锈钢保温杯");
    }

    @Test
    public void noticeTickerShowsMessagesAndOpensNotices() {
        open();
        TextView notices = scrollTo("公告");
        // A refresh reloads the ticker; the wait ends once the flipper holds 3 message views.
        home.onRefresh();
        TestApp.waitFor(() -> home.getFlipper() != null && home.getFlipper().getChildCount() == 3);
        assertNotNull(find(home.getFlipper(), "用户138****0002 刚刚领取了20元优惠券"));
        notices.performClick();
        // The notice header opens RecyActivity with its POSITION extra set to 16.
        assertEquals(16, started(RecyActivity.class).getIntExtra(RecyActivity.Companion.getPOSITION(), -1));
    }

    @Test
    public void bannerTapRoutesThroughAdapter3() {
        open();
        // The banner's first child is its ViewPager. Moving to page 0 without animation and
        // advancing the clock lets the page attach before it is clicked. The click is routed
        // through Adapter3 to GoodsListActivity, with the slide name as keyword.
        ViewPager pager = (ViewPager) home.getBanner().getChildAt(0);
        pager.setCurrentItem(0, false);
        advance(50);
        pager.getChildAt(0).performClick();
        Intent i = started(GoodsListActivity.class);
        assertEquals("女装精选", i.getStringExtra("keyword"));
    }

    @Test
    public void categoryGridRoutesEachKind() {
        open();
        // Each pair holds a tile label and the goods_type it must send; for example, tapping 拼多多
        // should start HomeTypeAllActivity with keyword 拼多多 and goods_type "3".
        String[][] typed = {{"淘宝", "1"}, {"天猫", "2"}, {"拼多多", "3"}, {"京东", "4"}};
        for (String[] t : typed) {
            tap(t[0]);
            Intent i = started(HomeTypeAllActivity.class);
            assertEquals(t[0], i.getStringExtra("keyword"));
            assertEquals(t[1], i.getStringExtra("goods_type"));
        }
        // Without login, 快电 only shows the 请先登录 toast while 排行榜 opens Login2Activity, and 敬请期待
        // answers with a toast of its own name.
        tap("抖券");
        started(DouVideoActivity.class);
        tap("实时爆款");
        assertEquals("实时爆款", started(HotActivity.class).getStringExtra(HotActivity.Companion.getPOSITION()));
        tap("敬请期待");
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        tap("快电");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tap("排行榜");
        started(Login2Activity.class);
    }

    @Test
    public void adapter3RoutesEachKindOfEntry() {
        StartJobsTest.login();
        open();
        List<HomeTJBean.ResultBean> b = home.getBannerData();
        // One expected screen for each of banner entries 0 to 6. Only entry 6, Brand2Activity, is
        // exempt from the check that the extras mention the slide name.
        Class<?>[] expected = {GoodsListActivity.class, FragmentActivity.class, FragmentActivity.class, WebGoodsActivity.class,
                WebActivity.class, WebPDDActivity.class, Brand2Activity.class};
        for (int k = 0; k < expected.length; k++) {
            Adapter3.INSTANCE.onDataOnClick(main, b.get(k));
            Intent i = started(expected[k].asSubclass(android.app.Activity.class));
            assertTrue(b.get(k).getSlide_name() + " " + i.getExtras(), k == 6 || String.valueOf(i.getExtras()).contains(b.get(k).getSlide_name()));
        }
        // Entries 1 and 2 both open FragmentActivity and are told apart by a POSITION extra of 1
        // and 2.
        assertEquals(1, startedFragment(b.get(1)));
        assertEquals(2, startedFragment(b.get(2)));
        // A hand-built entry named 快电 of type 1 goes to KDWebActivity, which carries its url under
        // the key KDWebActivity1.
        HomeTJBean.ResultBean kd = new Gson().fromJson("{content:'快电',slide_name:'快电',url:'http://h/kd',type:'1'}", HomeTJBean.ResultBean.class);
        Adapter3.INSTANCE.onDataOnClick(main, kd);
        assertEquals("http://h/kd", started(KDWebActivity.class).getStringExtra("KDWebActivity1"));
        // A type 3 entry whose url names no existing activity falls back to the 敬请期待 toast and
        // starts nothing.
        HomeTJBean.ResultBean none = new Gson().fromJson("{content:'',slide_name:'x',url:'activity.NoSuchActivity',type:'3'}", HomeTJBean.ResultBean.class);
        Adapter3.INSTANCE.onDataOnClick(main, none);
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyScreenEntryOfTheMenuAndTilesOpens() throws Exception {
        StartJobsTest.login();
        open();
        List<HomeTJBean.ResultBean> entries = new ArrayList<>();
        // One collector takes the results of both requests, so the list ends up holding the menu
        // entries followed by the recommended tiles.
        BaseView<HomeTJBean> add = new BaseView<HomeTJBean>() {
            @Override
            public void result(HomeTJBean bean) {
                entries.addAll(bean.getResult());
            }

            @Override
            public void error() {
            }
        };
        new CPresenter(main).getHomeCate2Net(add);
        TestApp.waitFor(() -> !entries.isEmpty());
        // The menu size is kept so that the second wait can tell when getTJNet has appended its
        // entries.
        int menu = entries.size();
        new CPresenter(main).getTJNet(add);
        TestApp.waitFor(() -> entries.size() > menu);
        // Only type 3 entries are launched. Each intent they start is built and taken through
        // setup (create, start, resume), so any screen that throws on launch fails the test.
        for (HomeTJBean.ResultBean e : entries) {
            if ("3".equals(e.getType())) {
                Adapter3.INSTANCE.onDataOnClick(main, e);
                Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
            }
        }
    }

    /**
     * Clicks the entry and checks that FragmentActivity received the entry's url under the
     * POSITION key with "2" appended. Returns the plain POSITION int, or -1 if it is absent.
     */
    private int startedFragment(HomeTJBean.ResultBean bean) {
        Adapter3.INSTANCE.onDataOnClick(main, bean);
        Intent i = started(FragmentActivity.class);
        assertEquals(bean.getUrl(), i.getStringExtra(FragmentActivity.Companion.getPOSITION() + "2"));
        return i.getIntExtra(FragmentActivity.Companion.getPOSITION(), -1);
    }

    @Test
    public void youzhanNeedsLogin() {
        open();
        // Entry 4 opens WebActivity once logged in. Logged out, it only shows the login toast, so
        // no activity is queued.
        Adapter3.INSTANCE.onDataOnClick(main, home.getBannerData().get(4));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void flashSaleOpensLimitActivity() {
        open();
        tap("限时抢购");
        started(LimitActivity.class);
        // The second time-slot row's R.id.all view must also lead to LimitActivity.
        View slot = home.getReview_time().getChildAt(1);
        slot.findViewById(R.id.all).performClick();
        started(LimitActivity.class);
    }

    @Test
    public void goodsFeedPagesAndPullRefreshes() {
        open();
        // Scrolling to the last item triggers loading the next page. Each check advances the clock
        // 20 ms until the 没有更多了 footer shows, and the count staying at 8 means the next page added
        // nothing.
        review.scrollToPosition(review.getAdapter().getItemCount() - 1);
        TestApp.waitFor(() -> {
            advance(20);
            return find(review, "没有更多了") != null;
        });
        assertEquals(8, home.getGoodAdapter().getItemCount());
        review.scrollToPosition(0);
        advance(100);
        View pull = main.findViewById(R.id.pullRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag at x=100 that starts at y=10, moves to 300 and then 600, and lifts at
        // 600, with events 20 ms apart, gives a 590-pixel pull down from the top of the list.
        float[] ys = {10, 300, 600, 600};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 4; k++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, acts[k], 100, ys[k], 0));
        }
        // Once the refresh ends the feed still holds 8 goods, so refreshing replaces the items
        // rather than appending them.
        TestApp.waitFor(() -> !((com.baoyz.widget.PullRefreshLayout) pull).isRefreshing());
        assertEquals(8, home.getGoodAdapter().getItemCount());
    }

    @Test
    public void searchBoxOpensSearchAndTopButtonScrollsBack() {
        open();
        main.findViewById(R.id.tvSearch).performClick();
        started(SearchActivity.class);
        scrollTo("不锈钢保温杯");
        // The top button shows after scrolling far down. Two seconds of clock let the scroll back
        // finish, after which the button is GONE and the list cannot scroll further up.
        View top = main.findViewById(R.id.floBtn);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        advance(2000);
        assertEquals(View.GONE, top.getVisibility());
        assertFalse(review.canScrollVertically(-1));
    }

    @Test
    public void noNetworkDialogRetries() {
        // Clearing the active network before the activity is built makes the app start offline.
        // open is not used because its wait for 8 goods would never end.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        main = StartJobsTest.main();
        HomePageFragment page = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.flAll);
        home = (HomeFragment) page.getChildFragmentManager().findFragmentById(R.id.flHome);
        List<Dialog> wifi = new ArrayList<>();
        // Of all the shown dialogs, only those whose view tree contains 网络连接失败 are counted, and
        // exactly one is expected.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (find(d.getWindow().getDecorView(), "网络连接失败") != null) {
                wifi.add(d);
            }
        }
        assertEquals(1, wifi.size());
        assertEquals(0, home.getGoodAdapter().getItemCount());
        // The feed is still empty; tapping the dialog's yes button retries and must load the 8
        // goods.
        wifi.get(0).findViewById(R.id.tvDialogYes).performClick();
        TestApp.waitFor(() -> home.getGoodAdapter().getItemCount() == 8);
    }
}
