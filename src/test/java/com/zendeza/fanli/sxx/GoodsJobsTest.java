/*
 * Robolectric tests of the flash sale, brand sale and subjects, hot list, goods lists with sorting
 * and search, and the rank list, plus static helpers that GoodsJobs2Test also uses. The helpers
 * poll with TestApp.waitFor and read what a screen shows through TestApp.texts, joined with "|".
 * Other helpers find and tap views by text, pull a refresh layout with synthetic touches, and take
 * started intents from the shadow application's queue. route opens a banner or menu entry the way
 * the home screen does: it fetches the entry through CPresenter, passes it to
 * Adapter3.onDataOnClick and builds the screen that was started. Tests that take down server paths
 * restore them with TestApp.start in finally.
 */
package com.zendeza.fanli.sxx;

import static com.zendeza.fanli.sxx.AccountJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.bjth.fragment.LimitFragment;
import com.zendeza.fanli.sxx.activity.BrandActivity;
import com.zendeza.fanli.sxx.activity.Brand2Activity;
import com.zendeza.fanli.sxx.activity.FragmentActivity;
import com.zendeza.fanli.sxx.activity.GoodDetailsActivity;
import com.zendeza.fanli.sxx.activity.GoodsListActivity;
import com.zendeza.fanli.sxx.activity.HomeTypeAllActivity;
import com.zendeza.fanli.sxx.activity.HomeTypeMenuActivity;
import com.zendeza.fanli.sxx.activity.HotActivity;
import com.zendeza.fanli.sxx.activity.LimitActivity;
import com.zendeza.fanli.sxx.activity.RankListActivity;
import com.zendeza.fanli.sxx.activity.SearchActivity;
import com.zendeza.fanli.sxx.activity.SearchResultActivity;
import com.zendeza.fanli.sxx.adapter.Adapter3;
import com.zendeza.fanli.sxx.adapter.FragmentAdapter;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.BrandcatBean;
import com.zendeza.fanli.sxx.bean.HomeTJBean;
import com.zendeza.fanli.sxx.https.HttpClient;
import com.zendeza.fanli.sxx.utils.Token;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Flash sale, brands and subjects, hot list, goods lists and search, rank list (more in GoodsJobs2Test). */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    @BeforeClass
    public static void backend() {
        TestApp.start();
    }

    @Before
    public void noTaobaoRelation() {
        Token.INSTANCE.setRelation_id("");
    }

    // ---------------------------------------------------------------- shared

    /** Saves a seeded user the way the app does after login. */
    static void login(String id) {
        // The phone number is "1380000000" followed by the id from its fourth character on, so
        // "1002" gives "13800000002"; the id must have at least three characters.
        MyApp.saveUserInfo(id, "token" + id, "1", "1380000000" + id.substring(3), "", "", "", "");
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // The given intent is changed in place by setClass, and setup takes the screen through
        // create, start and resume.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** The next screen of this class that the app started (other starts are skipped). */
    static Intent started(Class<?> c) {
        Intent i;
        // Starts are taken off the queue in order and those for other classes, or with no
        // component (such as ACTION_VIEW), are thrown away; once the queue is empty the test
        // fails.
        while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                return i;
            }
        }
        fail(c.getSimpleName() + " not started");
        return null;
    }

    static <T extends Activity> T next(Class<T> c) {
        return open(c, started(c));
    }

    static String shown(View v) {
        // 50 ms of main-looper time are run first, so posted updates reach the views before their
        // texts are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return String.join("|", TestApp.texts(v));
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** Waits until the view shows every text. */
    static void see(View v, String... texts) {
        // When the wait runs out, the error lists the texts wanted and everything the view shows
        // at that moment.
        try {
            TestApp.waitFor(() -> {
                String all = shown(v);
                for (String t : texts) {
                    if (!all.contains(t)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("want " + String.join(",", texts) + " in " + shown(v));
        }
    }

    static void see(Activity a, String... texts) {
        see(a.getWindow().getDecorView(), texts);
    }

    static void toast(String text) {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the shown text (its nearest clickable holder). */
    static void tap(View root, String text) {
        // find returns the first visible TextView, depth first, whose trimmed text equals the
        // text; the tap then climbs to the nearest clickable ancestor, or to the top view if none
        // is clickable.
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + shown(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestApp.idle();
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = find(((ViewGroup) v).getChildAt(k), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts of each shown row of the list, first row first. */
    static List<String> rows(RecyclerView list) {
        // Only rows that are laid out are read, so the list can be shorter than the adapter's item
        // count.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> out = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            out.add(String.join("|", TestApp.texts(list.getChildAt(k))));
        }
        return out;
    }

    /** Waits until the list holds n rows and its first row shows the text. */
    static void first(RecyclerView list, int n, String text) {
        try {
            // The wait needs both the exact item count and the text in the first laid-out row; an
            // empty row list throws IndexOutOfBoundsException, which is reported with the counts
            // and rows.
            TestApp.waitFor(() -> list.getAdapter().getItemCount() == n && rows(list).get(0).contains(text));
        } catch (AssertionError | IndexOutOfBoundsException e) {
            throw new AssertionError("want " + n + " rows from " + text + " in " + list.getAdapter().getItemCount() + " " + rows(list));
        }
    }

    /** A pull on the list's refresh layout, as a finger drags it down. */
    static void pull(PullRefreshLayout p) {
        // The finger goes down at y 10, moves to y 1500 after 50 ms and lifts at 100 ms, all at x
        // 50, which is a drag long enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        p.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        p.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 1500, 0));
        p.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 1500, 0));
    }

    /** The entry of the home banner (or the home menu) with this name, as the stand-in serves it. */
    static HomeTJBean.ResultBean entry(Activity host, boolean banner, String name) {
        // error() does nothing, so a failed call only ends when waitFor runs out; the first entry
        // whose slide name equals the name is returned.
        HomeTJBean[] got = new HomeTJBean[1];
        BaseView<HomeTJBean> view = new BaseView<HomeTJBean>() {
            @Override
            public void result(HomeTJBean bean) {
                got[0] = bean;
            }

            @Override
            public void error() {
            }
        };
        if (banner) {
            new CPresenter(host).getHomeBannerNet(view);
        } else {
            new CPresenter(host).getHomeCate2Net(view);
        }
        TestApp.waitFor(() -> got[0] != null);
        for (HomeTJBean.ResultBean e : got[0].getResult()) {
            if (name.equals(e.getSlide_name())) {
                return e;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** Taps the entry as the home screen does (Adapter3.onDataOnClick) and opens the screen it starts. */
    static <T extends Activity> T route(boolean banner, String name, Class<T> c) {
        return routed(banner, name, c).get();
    }

    static <T extends Activity> ActivityController<T> routed(boolean banner, String name, Class<T> c) {
        // A plain Activity is enough to host the click; the controller is returned so tests can
        // recreate or destroy the screen that was opened.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Adapter3.INSTANCE.onDataOnClick(home, entry(home, banner, name));
        return Robolectric.buildActivity(c, started(c)).setup();
    }

    // ---------------------------------------------------------------- flash sale

    @Test
    public void flashSaleSlotsGoodsRefreshAndTimeGate() {
        ActivityController<LimitActivity> c = Robolectric.buildActivity(LimitActivity.class).setup();
        LimitActivity limit = c.get();
        // Three days and three start times must show before any slot is tapped.
        see(limit, "限时抢购", "昨日开抢", "今日开抢", "明日开抢", "20:00", "22:00", "10:00");
        ViewPager vp = limit.findViewById(R.id.vp);
        FragmentAdapter pages = (FragmentAdapter) vp.getAdapter();
        // answered waits for pages that already exist, so a load still running does not arrive in
        // the middle of the next step.
        answered(pages);

        // yesterday's 20:00 slot has begun: its goods open the detail
        tap(limit, "20:00");
        assertEquals(0, vp.getCurrentItem());
        // the pink indicator is drawn before (beneath) the titles, so the chosen slot stays readable
        View branch = find(limit.getWindow().getDecorView(), "20:00");
        ViewGroup box = (ViewGroup) branch.getParent();
        int line = -1;
        while (line < 0) {
            for (int k = 0; k < box.getChildCount(); k++) {
                if (box.getChildAt(k) instanceof LinePagerIndicator) line = k;
            }
            if (line < 0) {
                branch = box;
                box = (ViewGroup) box.getParent();
            }
        }
        // A lower child index is drawn earlier, so the indicator must come before the title's
        // branch.
        assertTrue(line < box.indexOfChild(branch));
        View past = pages.getItem(0).getView();
        RecyclerView list = past.findViewById(R.id.recy);
        first(list, 1, "纯棉短袖T恤");
        see(past, "纯棉旗舰店", "券 ¥ 20");
        // A pull, then two seconds of main-looper time for the refresh to run; the list must still
        // hold its single goods.
        pull(past.findViewById(R.id.pullRefreshLayout));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        first(list, 1, "纯棉短袖T恤");
        click(list.getChildAt(0), R.id.go);
        assertEquals("1001", started(GoodDetailsActivity.class).getStringExtra("num_iid"));

        // tomorrow's 10:00 slot has not begun: buying waits
        answered(pages);
        tap(limit, "10:00");
        // Page index 3 is the slot opened by the 10:00 tab.
        LimitFragment future = (LimitFragment) pages.getItem(3);
        RecyclerView later = future.getView().findViewById(R.id.recy);
        first(later, 1, "真丝连衣裙");
        click(later.getChildAt(0), R.id.go);
        toast("时间未到，请等待");
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a slot with a full page of goods pages on to the rest
        for (int k = 0; k < 20; k++) {
            TestApp.STUB.add("slotGoods", "timeId", "t22", "num_iid", "1006");
        }
        answered(pages);
        View full = pages.getItem(2).getView();
        RecyclerView goods = full.findViewById(R.id.recy);
        pull(full.findViewById(R.id.pullRefreshLayout));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestApp.waitFor(() -> goods.getAdapter().getItemCount() == 20);
        goods.scrollToPosition(19);
        TestApp.waitFor(() -> goods.getAdapter().getItemCount() == 21);

        // made again by the system, each slot page keeps its slot and start time
        answered(pages);
        // After recreate, each LimitFragment's first row must still take a tap on go; the
        // fragments are listed from the new activity's manager.
        c.recreate();
        see(c.get(), "22:00");
        tap(c.get(), "22:00");
        List<Fragment> again = new ArrayList<>(c.get().getSupportFragmentManager().getFragments());
        again.removeIf(f -> !(f instanceof LimitFragment));
        for (Fragment page : again) {
            RecyclerView list2 = page.getView().findViewById(R.id.recy);
            TestApp.waitFor(() -> list2.getChildCount() > 0);
            click(list2.getChildAt(0), R.id.go);
        }

        // leaving the screen during a pull's two seconds, or before the reload's answer, is no crash
        pull(again.get(0).getView().findViewById(R.id.pullRefreshLayout));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(again.get(1).getView().findViewById(R.id.pullRefreshLayout));
        new Handler(Looper.getMainLooper()).postDelayed(() -> c.pause().stop().destroy(), 1000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long end = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the slot pages made so far have their answers. */
    private static void answered(FragmentAdapter pages) {
        // A page counts as answered when its list has rows or its display view is visible; pages
        // whose view is not made yet are skipped.
        TestApp.waitFor(() -> {
            for (int k = 0; k < pages.getCount(); k++) {
                View page = pages.getItem(k).getView();
                if (page != null && ((RecyclerView) page.findViewById(R.id.recy)).getAdapter().getItemCount() == 0
                        && page.findViewById(R.id.display).getVisibility() != View.VISIBLE) return false;
            }
            return true;
        });
    }

    // ---------------------------------------------------------------- brands and subjects

    @Test
    public void brandSaleCategoriesBrandsAndMore() {
        login("1001");
        // Twelve brands are added with brandcat "3" and names 品牌0 to 品牌11; 品牌2 alone gets brand_id
        // b9, and the rest share b3.
        for (int k = 0; k < 12; k++) TestApp.STUB.add("brands", "brand_id", k == 2 ? "b9" : "b3", "tb_brand_name", "品牌" + k, "brandcat", "3");
        Brand2Activity brands = route(true, "品牌精选", Brand2Activity.class);
        see(brands, "品牌特卖", "女装", "数码", "居家", "衣品", "纯棉短袖T恤");
        tap(brands, "数码");
        see(brands, "声科", "无线蓝牙耳机");

        tap(brands, "女装");
        tap(brands, "纯棉短袖T恤");
        assertEquals("1001", started(GoodDetailsActivity.class).getStringExtra("num_iid"));
        click(brands, R.id.more);
        BrandActivity brand = next(BrandActivity.class);
        see(brand, "衣品");
        RecyclerView goods = brand.findViewById(R.id.review);
        first(goods, 3, "纯棉短袖T恤");
        tap(brand, "夏季防晒衣");
        assertEquals("1002", started(GoodDetailsActivity.class).getStringExtra("num_iid"));

        // a category paged on, swiped two tabs away and back to, starts again from its first page
        for (int k = 1; k <= 10; k++) {
            TestApp.STUB.add("brands", "brand_id", "bx" + k, "tb_brand_name", "品牌" + k, "brandcat", "1");
        }
        ViewPager vp = brands.findViewById(R.id.vp);
        Fragment women = ((FragmentAdapter) vp.getAdapter()).getItem(0);
        vp.setCurrentItem(2, false);
        vp.setCurrentItem(0, false);
        // The list is looked up again after each swipe pair, because the fragment's view may be
        // made anew.
        RecyclerView paged = women.getView().findViewById(R.id.recyc);
        TestApp.waitFor(() -> paged.getAdapter().getItemCount() >= 10);
        paged.scrollToPosition(9);
        TestApp.waitFor(() -> paged.getAdapter().getItemCount() == 11);
        vp.setCurrentItem(2, false);
        vp.setCurrentItem(0, false);
        RecyclerView back = women.getView().findViewById(R.id.recyc);
        TestApp.waitFor(() -> back.getAdapter().getItemCount() >= 10);

        // 品牌2 has no goods yet: its row asks for them, and the answer comes when the row shows another brand
        tap(brands, "居家");
        see(brands, "家乐");
        // The loop climbs from the 家乐 text to the RecyclerView that holds it.
        View v = find(brands.getWindow().getDecorView(), "家乐");
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView list = (RecyclerView) v;
        View row = null;
        // The list scrolls 20 px at a time, at most 200 times; the loop keeps the row that first
        // shows 品牌2 and stops once that row is attached again showing another brand.
        for (int k = 0; k < 200 && (row == null || row.getParent() == null || TestApp.texts(row).contains("品牌2")); k++) {
            list.scrollBy(0, 20);
            for (int i = 0; row == null && i < list.getChildCount(); i++) {
                if (TestApp.texts(list.getChildAt(i)).contains("品牌2")) row = list.getChildAt(i);
            }
        }
        // Index 3 of the adapter data is the entry waited on; the wait ends when getItems() and
        // getItem() no longer return the same reference.
        BrandcatBean.ResultBean x = ((com.chad.library.adapter.base.BaseQuickAdapter<BrandcatBean.ResultBean, ?>) list.getAdapter()).getData().get(3);
        TestApp.waitFor(() -> x.getItems() != x.getItem());
        // The rebound row must show 家用抽纸24包 once the answer has come in.
        assertTrue(shown(row).contains("家用抽纸24包"));
        click(brands, R.id.ivBack);
        assertTrue(brands.isFinishing());
    }

    @Test
    public void bannerOpensBrandListAndSubjectGoods() {
        ActivityController<FragmentActivity> brandC = routed(true, "品牌特卖", FragmentActivity.class);
        FragmentActivity brand = brandC.get();
        see(brand, "品牌特卖", "衣品", "纯棉短袖T恤");
        // The brand list opened from the banner must leave out 声科.
        assertFalse(shown(brand).contains("声科"));

        ActivityController<FragmentActivity> subjectsC = routed(true, "专题精选", FragmentActivity.class);
        FragmentActivity subjects = subjectsC.get();
        see(subjects, "专题精选", "夏日清凉", "清凉好物低至5折", "数码狂欢");
        tap(subjects, "数码狂欢");
        SearchResultActivity goods = next(SearchResultActivity.class);
        see(goods, "数码狂欢");
        RecyclerView list = goods.findViewById(R.id.recyc);
        first(list, 3, "无线蓝牙耳机");
        assertTrue(rows(list).toString().contains("智能手环"));

        // made again by the system (the screen adds a new list beside it), each list keeps its address
        brandC.recreate();
        subjectsC.recreate();
        // Each recreated screen must show its own list's texts twice, for example 衣品 in both
        // lists.
        TestApp.waitFor(() -> Collections.frequency(TestApp.texts(brandC.get()), "衣品") == 2
                && Collections.frequency(TestApp.texts(subjectsC.get()), "夏日清凉") == 2);
        assertFalse(shown(brandC.get()).contains("声科"));

        // leaving before a failed reload's answer arrives is no crash
        try {
            TestApp.STUB.takeDown("/index/brand/lists/brandcat/1");
            TestApp.STUB.takeDown("/index/subject/lists");
            ShadowToast.reset();
            for (ActivityController<FragmentActivity> c : List.of(brandC, subjectsC)) {
                // Each screen is destroyed right after its pull; one toast from each failed reload
                // (two in all) must still arrive.
                pull(c.get().findViewById(R.id.pullRefreshLayout));
                c.pause().stop().destroy();
            }
            TestApp.waitFor(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            TestApp.start();
        }
    }

    // ---------------------------------------------------------------- hot list

    @Test
    public void hotListSwitchesPeriodAndCategory() {
        HotActivity hot = route(false, "实时爆款", HotActivity.class);
        see(hot, "实时爆款", "近两小时", "今日爆款", "昨日爆款", "女装", "数码", "居家");
        RecyclerView list = hot.findViewById(R.id.review);
        // two hours: by sales, first category
        first(list, 3, "纯棉短袖T恤");
        tap(hot, "数码");
        first(list, 3, "数据线三合一");
        // a pull, then a tab before the pull's answer: once both answers are in, the tab's rows alone show
        PullRefreshLayout refresh = hot.findViewById(R.id.pullRefreshLayout);
        // The pull's answer and the 今日爆款 tab's answer are both in flight at the same time.
        pull(refresh);
        tap(hot, "今日爆款");
        first(list, 3, "无线蓝牙耳机");
        // The async HTTP client's pool is polled until no call is active, so both answers have
        // been applied before the rows are checked again.
        ThreadPoolExecutor calls = (ThreadPoolExecutor) HttpClient.Companion.getAsyncHttpClient().getThreadPool();
        TestApp.waitFor(() -> calls.getActiveCount() == 0);
        first(list, 3, "无线蓝牙耳机");
        assertFalse(refresh.isRefreshing());
        // The tap is limited to the first row, so the opened goods (1003) belongs to that row.
        tap(list.getChildAt(0), "无线蓝牙耳机");
        assertEquals("1003", started(GoodDetailsActivity.class).getStringExtra("num_iid"));
        // yesterday ranks by yesterday's orders
        tap(hot, "昨日爆款");
        first(list, 3, "数据线三合一");
    }

    // ---------------------------------------------------------------- goods lists and search

    @Test
    public void goodsListFromBannerHidesSortForItsKind() {
        GoodsListActivity list = route(true, "女装精选", GoodsListActivity.class);
        see(list, "女装精选");
        first(list.findViewById(R.id.review), 3, "纯棉短袖T恤");
        // Goods lists of this kind get an empty sort bar.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.search_cate)).getChildCount());
    }

    @Test
    public void goodsListSortsAndStopsPagingAtTheEnd() {
        // The URL, the keyword and the goods type come from extras, and the first page holds eight
        // goods.
        GoodsListActivity list = open(GoodsListActivity.class, new Intent().putExtra("url", "/index/SpendMoney/hdkcategoods/leixing/2")
                .putExtra("keyword", "全部").putExtra("goods_type", "1"));
        RecyclerView goods = list.findViewById(R.id.review);
        View sort = list.findViewById(R.id.search_cate);
        first(goods, 8, "纯棉短袖T恤");
        // A second tap on price reverses the order, moving the first row from 真丝连衣裙 to 数据线三合一;
        // sale puts 家用抽纸24包 first.
        click(sort, R.id.price);
        first(goods, 8, "真丝连衣裙");
        click(sort, R.id.price);
        first(goods, 8, "数据线三合一");
        click(sort, R.id.sale);
        first(goods, 8, "家用抽纸24包");
        // the second page is empty: paging ends and the list keeps its 8 goods
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first(goods, 8, "家用抽纸24包");
        tap(goods.getChildAt(0), "家用抽纸24包");
        assertEquals("1005", started(GoodDetailsActivity.class).getStringExtra("num_iid"));
    }

    @Test
    public void platformGoodsOpenCategoryMenuAndSearch() {
        HomeTypeAllActivity all = open(HomeTypeAllActivity.class, new Intent().putExtra("keyword", "淘宝").putExtra("goods_type", "1"));
        see(all, "淘宝", "女装", "数码", "居家");
        first(all.findViewById(R.id.review), 2, "纯棉短袖T恤");

        // the category menu numbers 2 as 拼多多: the 拼多多 tab hands on its own goods
        tap(all, "拼多多");
        // After the 拼多多 tab, tapping 数码 opens the category menu screen for that category.
        tap(all, "数码");
        HomeTypeMenuActivity menu = next(HomeTypeMenuActivity.class);
        see(menu, "数码");
        RecyclerView list = menu.findViewById(R.id.recyc);
        first(list, 1, "数据线三合一");
        tap(menu, "京东");
        first(list, 1, "智能手环");
        click(menu, R.id.ivState);
        // The list is looked up again after ivState, and it must still show 智能手环.
        first(menu.findViewById(R.id.recyc), 1, "智能手环");
        tap(list.getChildAt(0), "智能手环");
        assertEquals("1007", started(GoodDetailsActivity.class).getStringExtra("num_iid"));
        tap(all, "天猫");
        first(all.findViewById(R.id.review), 2, "无线蓝牙耳机");

        click(all, R.id.tvSearch);
        SearchActivity search = next(SearchActivity.class);
        // Searching with an empty box only gives the 请输入搜索内容 toast.
        click(search, R.id.tvSearch);
        toast("请输入搜索内容");
        ((TextView) search.findViewById(R.id.etSearch)).setText("短袖");
        click(search, R.id.tvSearch);
        SearchResultActivity found = next(SearchResultActivity.class);
        see(found, "短袖");
        first(found.findViewById(R.id.recyc), 1, "纯棉短袖T恤");
    }

    @Test
    public void categoryMenuSortsByPriceAndCommission() {
        HomeTypeMenuActivity menu = open(HomeTypeMenuActivity.class, new Intent().putExtra("cate_id", "1")
                .putExtra("keyword", "女装").putExtra("goods_type", "1"));
        RecyclerView list = menu.findViewById(R.id.recyc);
        first(list, 2, "纯棉短袖T恤");
        click(menu, R.id.btnPrice);
        first(list, 2, "夏季防晒衣");
        // back to combined: the option checked before sorts again
        click(menu, R.id.btnZH);
        // The sort popup is read from the shadow application and used again at 佣金比例, which assumes
        // the same popup content comes back.
        View pup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(pup, "综合排序");
        first(list, 2, "纯棉短袖T恤");
        click(menu, R.id.btnPrice);
        first(list, 2, "夏季防晒衣");
        click(menu, R.id.btnPrice);
        first(list, 2, "纯棉短袖T恤");
        click(menu, R.id.btnZH);
        tap(pup, "佣金比例");
        first(list, 2, "夏季防晒衣");
        // a sort asked again before the first answer (taps a frame apart): only the last answer shows
        menu.onViewClicked(menu.findViewById(R.id.btnPrice));
        menu.onViewClicked(menu.findViewById(R.id.btnPrice));
        first(list, 2, "纯棉短袖T恤");
        // a pull that fails stops the spinner
        TestApp.STUB.takeDown("/index/SpendMoney/goods_menu_list");
        try {
            PullRefreshLayout refresh = menu.findViewById(R.id.pullRefreshLayout);
            pull(refresh);
            TestApp.waitFor(() -> !refresh.isRefreshing());
        } finally {
            TestApp.start();
        }
    }

    // ---------------------------------------------------------------- rank list

    @Test
    public void rankListShowsOwnRankTopThreeAndTheRest() {
        login("1004");
        RankListActivity rank = route(false, "排行榜", RankListActivity.class);
        // User 1004's own rank shows 四季 and ¥100.00; the three top places are in fixed views.
        see(rank, "排行榜", "四季", "¥100.00");
        see(rank.findViewById(R.id.tvNameOne), "阿利");
        see(rank.findViewById(R.id.tvNameTwo), "小返");
        see(rank.findViewById(R.id.tvNameThree), "四季");
        see(rank.findViewById(R.id.money1), "¥800.00");
        RecyclerView rest = rank.findViewById(R.id.rcycView);
        first(rest, 1, "三木");
        // The rest of the ranking starts at rank 4, which is the first text of the row.
        assertTrue(rows(rest).get(0), rows(rest).get(0).startsWith("4|"));
    }
}
