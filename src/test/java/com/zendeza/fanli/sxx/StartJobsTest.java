/*
 * Robolectric tests for start-up and the main screen against the stub backend. They cover the
 * splash agreement dialog and ad countdown, the guide pages and ad screen, saving a location fix,
 * tab switching while logged in and out, the server switch that hides the brand tab, the home ad
 * dialog, and pressing back twice to exit. Time moves only when advance(ms) runs the main looper
 * forward, so countdowns finish without waiting in real time. started(Class) takes the
 * application's next started intent and checks its target, so each call must come right after the
 * action that opened that screen. Tests that change the stub restore it with TestApp.start in a
 * finally block.
 */
package com.zendeza.fanli.sxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zendeza.fanli.sxx.activity.GGActivity;
import com.zendeza.fanli.sxx.activity.GoodsListActivity;
import com.zendeza.fanli.sxx.activity.ShowActivity;
import com.zendeza.fanli.sxx.activity.SplashActivity;
import com.zendeza.fanli.sxx.activity.WebShopActivity;
import com.zendeza.fanli.sxx.activity.store.Login2Activity;
import com.zendeza.fanli.sxx.adapter.Adapter3;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.HomeTJBean;
import com.zendeza.fanli.sxx.fragment.Circle2Fragment;
import com.zendeza.fanli.sxx.fragment.HomePageFragment;
import com.zendeza.fanli.sxx.fragment.MyFragment;
import com.zendeza.fanli.sxx.fragment.ShopGoodsFragment;
import com.zendeza.fanli.sxx.fragment.home.HomeFragment;
import com.zendeza.fanli.sxx.fragment.store.NearbyFragment;
import com.zendeza.fanli.sxx.utils.Token;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash screen, the main tabs (home tab jobs are in HomeJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @BeforeClass
    public static void backend() {
        TestApp.start();
    }

    static void advance(long ms) {
        // Runs the main looper's queued and delayed tasks up to ms milliseconds ahead on
        // Robolectric's clock; this is how countdown ticks fire.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen the app started last (fails when none). */
    static Intent started(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // one after it.
        Intent i = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static void login() {
        // Saves user 1001 so that screens treat the app as logged in.
        MyApp.saveUserInfo("1001", "token1001", "1", "13800000001", "", "", "", "");
    }

    private static SplashActivity splash(boolean accept) {
        // setup takes the activity through create, start and resume, by which point the agreement
        // dialog must already be showing.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // accept decides whether the dialog's yes or no button is pressed.
        agreement.findViewById(accept ? R.id.tvDialogYes : R.id.tvDialogNo).performClick();
        return s;
    }

    @Test
    public void splashAgreementThenAdCountdownThenMain() {
        SplashActivity s = splash(true);
        assertFalse(Token.INSTANCE.getAgent());
        TextView time = s.findViewById(R.id.tvTime);
        TestApp.waitFor(() -> time.getVisibility() == View.VISIBLE);
        // The countdown starts at 5. After 2100 ms two ticks have passed and it shows 3; 3100 ms
        // more reach the end and open MainActivity.
        assertEquals("5s 跳过", time.getText().toString());
        advance(2100);
        assertEquals("3s 跳过", time.getText().toString());
        advance(3100);
        started(MainActivity.class);
        assertTrue(s.isFinishing());
        // accepted once: the next start asks no more
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashDeclineClosesApp() {
        SplashActivity s = splash(false);
        assertTrue(s.isFinishing());
        assertTrue(Token.INSTANCE.getAgent());
    }

    @Test
    public void splashSkipAd() {
        SplashActivity s = splash(true);
        TextView time = s.findViewById(R.id.tvTime);
        TestApp.waitFor(() -> time.getVisibility() == View.VISIBLE);
        // Tapping the countdown skips the rest of the ad.
        time.performClick();
        started(MainActivity.class);
        assertTrue(s.isFinishing());
    }

    @Test
    public void splashOpenAdThenMainOnReturn() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogYes).performClick();
        TextView time = c.get().findViewById(R.id.tvTime);
        TestApp.waitFor(() -> time.getVisibility() == View.VISIBLE);
        // Tapping the ad picture opens its page, with the text 开屏活动 somewhere in the intent's
        // extras.
        c.get().findViewById(R.id.sdvHead).performClick();
        Intent ad = started(WebShopActivity.class);
        assertTrue(ad.getExtras().toString().contains("开屏活动"));
        // 6000 ms is longer than the whole 5-second countdown, yet nothing opens while the ad page
        // is in front.
        advance(6000);
        assertNull("countdown cancelled", Shadows.shadowOf(c.get()).getNextStartedActivity());
        // Pausing and then resuming, as happens on returning from the ad, is what opens
        // MainActivity.
        c.pause().resume();
        started(MainActivity.class);
    }

    @Test
    public void splashGoesOnWithoutAnAdOrWhenItsRequestFails() {
        try {
            // Removing the position-220 ad from the stub means the splash finds no ad to show.
            TestApp.STUB.remove("ads", "pos", "220");
            splash(true);
            // Each poll advances the clock by 200 ms and only peeks at the queue, so started()
            // below still receives the intent.
            TestApp.waitFor(() -> {
                advance(200);
                return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            });
            started(MainActivity.class);

            // Taking the endpoint down makes the ad request fail, rather than return an empty
            // answer.
            TestApp.STUB.takeDown("/addons/taobaoke/index/getpic");
            SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestApp.waitFor(() -> {
                advance(200);
                return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            });
            started(MainActivity.class);
            assertTrue(again.isFinishing());
            // 3000 ms more with no further intent shows that the failure path opens MainActivity
            // only once.
            advance(3000);
            assertNull("opened once", Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            TestApp.start();
        }
    }

    @Test
    public void locationFixIsSaved() throws Exception {
        // Granted before main() builds the activity, so the permission checks it makes at start-up
        // pass.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE");
        MainActivity m = main();
        // no location service runs here (a device): the fix it would report goes to the listener the app set on
        // its AMap 5.5.0 client, found in the client's own listener list
        java.util.List<?> listeners = (java.util.List<?>) field(field(m.mlocationClient, "b"), "e");
        // The listener is registered some time after the client is set up, so the list is awaited
        // before its first entry is used.
        TestApp.waitFor(() -> !listeners.isEmpty());
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        // Error code 0 marks a successful fix.
        fix.setErrorCode(0);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setCity("杭州市");
        ((com.amap.api.location.AMapLocationListener) listeners.get(0)).onLocationChanged(fix);
        // Delivering the fix stores latitude and longitude as strings in SPUtils, so 30.25 is
        // saved as "30.25"; the city goes to Token.
        assertEquals("30.25", com.zendeza.fanli.sxx.utils.SPUtils.getLat());
        assertEquals("120.16", com.zendeza.fanli.sxx.utils.SPUtils.getLng());
        assertEquals("杭州市", Token.INSTANCE.getCity());
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own runtime class, not its superclasses, so
        // each name must be declared on that exact class.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void guidePagesThenTheAdScreenCountsDownToMain() throws Exception {
        login();
        // A bare Activity is enough as the context Adapter3 starts the screen from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 3, with a url naming activity.ShowActivity, makes the adapter open that activity,
        // which started(ShowActivity.class) then checks.
        Adapter3.INSTANCE.onDataOnClick(from, new Gson().fromJson(
                "{\"type\":\"3\",\"content\":\"\",\"slide_name\":\"新手引导\",\"url\":\"activity.ShowActivity\"}", HomeTJBean.ResultBean.class));
        // Passing the caught intent to buildActivity starts ShowActivity with the extras the
        // adapter put into it.
        ShowActivity show = Robolectric.buildActivity(
                ShowActivity.class, started(ShowActivity.class)).setup().get();
        ViewPager pages = show.findViewById(R.id.show_vp);
        TestApp.waitFor(() -> pages.getAdapter() != null);
        assertTrue(pages.getAdapter().getCount() > 1);
        // Jumping to the last guide page without smooth scrolling shows the button that leaves the
        // guide.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        advance(100);
        show.findViewById(R.id.btn).performClick();
        Intent gg = started(GGActivity.class);
        assertTrue(show.isFinishing());

        // the ad screen shows the splash ad that the app fetched and kept
        new CPresenter(show).getAdImage("220", new BaseView<HomeTJBean>() {
            @Override
            public void result(HomeTJBean bean) {
            }

            @Override
            public void error() {
            }
        });
        TestApp.waitFor(() -> Token.INSTANCE.getShantu() != null);
        Activity ad = Robolectric.buildActivity(GGActivity.class, gg).setup().get();
        // The ad screen counts down from 3, so 3100 ms reaches the end and opens MainActivity.
        assertEquals("3s 跳过", ((TextView) ad.findViewById(R.id.tvTime)).getText().toString());
        advance(3100);
        started(MainActivity.class);
        assertTrue(ad.isFinishing());
        // left before the countdown ends: nothing opens
        ActivityController<GGActivity> left = Robolectric.buildActivity(GGActivity.class, gg).setup();
        // Going back and destroying the screen before the 3100 ms pass means the countdown must
        // not start anything.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        advance(3100);
        assertNull(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing 100 ms lets start-up tasks post their intents before the loop below drains
        // them.
        advance(100);
        // the location permission request is not a screen of the app
        while (Shadows.shadowOf(m).getNextStartedActivity() != null) {
            continue;
        }
        return m;
    }

    private static boolean shown(MainActivity m, Class<?> tab) {
        // Several tab fragments can be attached at the same time, so a tab counts as shown only
        // when a fragment of its class is attached and not hidden.
        for (android.support.v4.app.Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }

    private static void tab(MainActivity m, int id) {
        m.findViewById(id).performClick();
        // Advancing 100 ms lets the fragment switch triggered by the click take effect.
        advance(100);
    }

    @Test
    public void tabsLoggedOutAskForLogin() {
        MainActivity m = main();
        assertTrue(shown(m, HomePageFragment.class));
        // While logged out, the member and my tabs open login instead: their radio button stays
        // unchecked and the home tab remains shown.
        tab(m, R.id.btnmember);
        started(Login2Activity.class);
        assertFalse(((android.widget.RadioButton) m.findViewById(R.id.btnmember)).isChecked());
        tab(m, R.id.btnmy);
        started(Login2Activity.class);
        assertTrue(shown(m, HomePageFragment.class));
        tab(m, R.id.btnfriend);
        assertTrue(shown(m, Circle2Fragment.class));
        assertFalse(shown(m, HomePageFragment.class));
        tab(m, R.id.btnStore);
        assertTrue(shown(m, ShopGoodsFragment.class));
        tab(m, R.id.btnHome);
        assertTrue(shown(m, HomePageFragment.class));
    }

    @Test
    public void tabsLoggedInOpenMemberAndMy() {
        login();
        MainActivity m = main();
        tab(m, R.id.btnmember);
        assertTrue(shown(m, NearbyFragment.class));
        tab(m, R.id.btnmy);
        assertTrue(shown(m, MyFragment.class));
        assertFalse(shown(m, NearbyFragment.class));
    }

    @Test
    public void serverShowSwitchOffHidesBrandTabAndHomeSections() {
        // Turns the stub's ifshow switch off. The finally block restores the stub and sets Token's
        // ifShow back to true, because the value read during the test stays there.
        TestApp.STUB.config("ifshow", "0");
        try {
            // Running the splash first lets the app read the switch before MainActivity is built.
            splash(true);
            TestApp.waitFor(() -> {
                advance(200);
                return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            });
            started(MainActivity.class);
            MainActivity m = main();
            assertEquals(View.GONE, m.findViewById(R.id.btnStore).getVisibility());
            HomePageFragment page = (HomePageFragment) m.getSupportFragmentManager().findFragmentById(R.id.flAll);
            HomeFragment home = (HomeFragment) page.getChildFragmentManager().findFragmentById(R.id.flHome);
            android.support.v7.widget.RecyclerView review = m.findViewById(R.id.review);
            // Waiting for eight goods makes sure the home list is filled before its rows are
            // scanned.
            TestApp.waitFor(() -> home.getGoodAdapter().getItemCount() == 8);
            java.util.List<String> seen = new java.util.ArrayList<>();
            // Scrolling to each position and idling 50 ms lets the RecyclerView bind that row;
            // every text seen along the way is collected.
            for (int pos = 0; pos < review.getAdapter().getItemCount(); pos++) {
                review.scrollToPosition(pos);
                advance(50);
                seen.addAll(TestApp.texts(review));
            }
            assertTrue(seen.contains("限时抢购"));
            assertFalse("grid", seen.contains("排行榜"));
            assertFalse("ticker", seen.contains("公告"));
            // getImageViews staying null shows that the tiles were never built.
            assertNull("tiles", home.getImageViews());
        } finally {
            TestApp.start();
            Token.INSTANCE.setIfShow(true);
        }
    }

    @Test
    public void homeAdDialogOpensItsTarget() {
        MainActivity m = main();
        // The home ad dialog appears after its data loads, so the test waits until it both exists
        // and is showing.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        // Tapping the picture closes the dialog and opens the goods list with keyword, url and
        // goods_type extras taken from the ad.
        ad.findViewById(R.id.ivAd).performClick();
        assertFalse(ad.isShowing());
        Intent i = started(GoodsListActivity.class);
        assertEquals("首页弹窗", i.getStringExtra("keyword"));
        assertEquals("/index/SpendMoney/hdkcategoods/leixing/1/cate_id/1", i.getStringExtra("url"));
        assertEquals("1", i.getStringExtra("goods_type"));
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity m = main();
        assertFalse("other keys go on", m.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The first back press only shows a toast; a second press right after it finishes the
        // activity, with no time advanced between the two presses.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次退出应用程序", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(m.isFinishing());
    }
}
