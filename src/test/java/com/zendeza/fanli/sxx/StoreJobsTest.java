/*
 * Drives the recharge card, online recharge, single-goods purchase, shop application, shop lists,
 * nearby tab and treasure screens through Robolectric, and checks their toasts, dialog texts,
 * popups and started intents. Static helpers here are shared with other test classes: they open
 * activities, poll while moving the main looper clock, capture the toast an action raises and open
 * the screen an activity started. Each test begins logged in as user 1001 with phone 13800000001,
 * because the @Before hook saves that user before every test. A test that calls
 * TestApp.STUB.takeDown calls TestApp.start again in a finally block.
 */
package com.zendeza.fanli.sxx;

import static com.zendeza.fanli.sxx.AccountJobsTest.click;
import static com.zendeza.fanli.sxx.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zendeza.fanli.sxx.activity.charge.GoodsCardActivity;
import com.zendeza.fanli.sxx.activity.charge.LinkFullActivity;
import com.zendeza.fanli.sxx.activity.RecyActivity;
import com.zendeza.fanli.sxx.activity.user.ShareNewPosterActivity;
import com.zendeza.fanli.sxx.activity.award.NameActivity;
import com.zendeza.fanli.sxx.activity.store.OneGoodsActivity;
import com.zendeza.fanli.sxx.activity.store.ShopInfoActivity;
import com.zendeza.fanli.sxx.activity.store.StoreApplyActivity;
import com.zendeza.fanli.sxx.activity.store.StoreOptionActivity;
import com.zendeza.fanli.sxx.activity.store.StoreStateActivity;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.self.SelfOrderActivity;
import com.zendeza.fanli.sxx.utils.Token;
import com.zendeza.fanli.sxx.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge and pay, store goods, shops. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * Runs once before any test of the class, so every test and helper below finds TestApp's
     * backend answering.
     */
    @BeforeClass
    public static void backend() {
        TestApp.start();
    }

    /**
     * Saves the user again before each test, so a test that switches to 1002 does not carry that
     * user into the next one.
     */
    @Before
    public void login() {
        login("1001", "13800000001");
    }

    static void login(String id, String phone) {
        // The token is built from the id, so id 1001 gives token1001; the third field is "1" and
        // the last four fields are empty.
        MyApp.saveUserInfo(id, "token" + id, "1", phone, "", "", "", "");
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible before it
        // is returned, so its first requests are already under way.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        // For screens that read no extras.
        return open(cls, null);
    }

    /** Waits with the clock moving, for delayed posts (Picasso batches its results). */
    static void until(java.util.function.BooleanSupplier cond) {
        // TestApp.waitFor decides how long to keep polling; this lambda only adds a clock step
        // before each check.
        TestApp.waitFor(() -> {
            // Without moving the clock 100 ms per poll, runnables posted with a delay never run,
            // and the condition could stay false until the wait gives up.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /**
     * Earlier toasts are cleared first, so the text returned belongs to this action. If the action
     * raises two toasts, the later one is returned.
     */
    static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static List<String> dialogTexts() {
        // Fails at once when no dialog has been shown, so a caller that polls must check
        // getLatestDialog for null first, as unpaidShown does.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return TestApp.texts(d.getWindow().getDecorView());
    }

    static android.widget.PopupWindow popup() {
        // Null when no popup window has been shown. The missing-goods case relies on this to prove
        // that no payment is offered.
        return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The activity that the given one started last, built and set up. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent out of the shadow's queue, so a second call for
        // the same start gets null. The class-name check fails with both names when a different
        // screen was started.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    private static String redeem(GoodsCardActivity a, String no, String pw) {
        // Returns the toast raised by the submit, either 充值成功 or one of the refusals.
        type(a, R.id.et_card_code, no);
        type(a, R.id.et_card_pw, pw);
        return toastAfter(() -> click(a, R.id.btn));
    }

    @Test
    public void goodsCardShowsPromoAndRedeemsCard() {
        GoodsCardActivity a = open(GoodsCardActivity.class);
        ImageView image = a.findViewById(R.id.image);
        // The promo image arrives through a delayed post, so only the clock-moving until sees its
        // drawable set.
        until(() -> image.getDrawable() != null);
        // Card 8800000002 with password 222222 is accepted. Success also opens a dialog with the
        // same text and empties the card number field, which is checked next.
        assertEquals("充值成功", redeem(a, "8800000002", "222222"));
        assertTrue(dialogTexts().contains("充值成功"));
        assertEquals("", ((EditText) a.findViewById(R.id.et_card_code)).getText().toString());
    }

    @Test
    public void goodsCardRefusesEmptyUsedAndWrongCards() {
        GoodsCardActivity a = open(GoodsCardActivity.class);
        // Each refusal gets its own toast: an empty number gets a prompt, 8800000003 is already
        // used, and 8800000001 with 000000 has the wrong password.
        assertEquals("请输入充值卡号", redeem(a, "", "111111"));
        assertEquals("该卡已被使用", redeem(a, "8800000003", "333333"));
        assertEquals("卡号或密码错误", redeem(a, "8800000001", "000000"));
    }

    /** 在线充值, opened from the card page, with its second plan (97.00元) chosen. */
    private static ActivityController<LinkFullActivity> linkFullPlan2() {
        // Returns the controller rather than the activity, so the WeChat test can pause and resume
        // it around the pay response. The right text of the card page starts LinkFullActivity, and
        // the plans count as loaded once 100元话费 shows.
        GoodsCardActivity card = open(GoodsCardActivity.class);
        click(card, R.id.right_txt);
        Intent i = Shadows.shadowOf(card).getNextStartedActivity();
        assertEquals(LinkFullActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<LinkFullActivity> c = Robolectric.buildActivity(LinkFullActivity.class, i).setup();
        LinkFullActivity a = c.get();
        until(() -> TestApp.texts(a).contains("100元话费"));
        // getChildAt(1) is the second row laid out, which is the second plan only while the list
        // shows its first rows.
        View plan2 = ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recy)).getChildAt(1).findViewById(R.id.all);
        plan2.performClick();
        assertTrue(TestApp.texts(a).contains("97.00元"));
        // Dialogs opened while loading are forgotten here, so unpaidShown only sees the dialog
        // shown after paying.
        ShadowDialog.reset();
        return c;
    }

    private static void unpaidShown() {
        // Checks for a null dialog before dialogTexts, which would otherwise fail on the first
        // poll. The expected message carries the ¥97.00 price, so it only fits flows started by
        // linkFullPlan2.
        until(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("支付失败"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("订单 ¥97.00 未支付成功，请重新支付"));
    }

    @Test
    public void linkFullPaysPlanWithAlipayUnpaid() {
        LinkFullActivity a = linkFullPlan2().get();
        // Alipay is chosen before paying; the unpaid dialog then appears with no further step from
        // the test.
        click(a, R.id.pay_ali);
        click(a, R.id.btn);
        unpaidShown();
    }

    @Test
    public void linkFullPaysPlanWithWeChatUnpaid() {
        ActivityController<LinkFullActivity> c = linkFullPlan2();
        // No pay method is tapped, so the screen's default WeChat route is taken. The test pauses
        // only after getMsgApi is no longer null.
        click(c.get(), R.id.btn);
        until(() -> c.get().getMsgApi() != null);
        c.pause();
        // WeChat's part (it is not on this machine): the user cancelled, and WeChat hands the pay response to the app
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Intent delivered = TestApp.fromWeChat(resp, WXPayEntryActivity.class);
        // WXPayEntryActivity takes the delivered response and finishes itself. The unpaid dialog
        // is expected after LinkFullActivity resumes.
        assertTrue(open(WXPayEntryActivity.class, delivered).isFinishing());
        c.resume();
        unpaidShown();
    }

    @Test
    public void oneGoodsShowsDetailAndPaysQuantityUnpaid() {
        // a goods that cannot be had offers no payment
        OneGoodsActivity gone = open(OneGoodsActivity.class, new Intent().putExtra("AliinfoActivity", "w0"));
        // Goods w0 is answered with 商品不存在. After that, tapping pay must open no popup.
        until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(gone, R.id.pay);
        assertNull(popup());
        OneGoodsActivity a = open(OneGoodsActivity.class, new Intent().putExtra("AliinfoActivity", "w2"));
        until(() -> TestApp.texts(a).contains("拿铁"));
        assertTrue(TestApp.texts(a).contains("¥22.90"));
        click(a, R.id.pay);
        View ex = popup().getContentView();
        // Two taps on plus give a quantity of three, so the pay popup's total is 3 × 22.90 =
        // 68.70.
        ex.findViewById(R.id.tvExPlus).performClick();
        ex.findViewById(R.id.tvExPlus).performClick();
        ex.findViewById(R.id.tvExConfirm).performClick();
        View chong = popup().getContentView();
        assertTrue(TestApp.texts(chong).toString(), TestApp.texts(chong).contains("¥68.70"));
        ((android.widget.RadioButton) chong.findViewById(R.id.rbChongAli)).setChecked(true);
        // Cleared so that the dialog awaited below is the pay result, not one shown while loading.
        ShadowDialog.reset();
        chong.findViewById(R.id.tvChongPay).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("支付失败"));
        assertTrue(dialogTexts().contains("订单 ¥68.70 未支付成功，请重新支付"));
    }

    private static StoreOptionActivity storeOption(String isShop) {
        // getIsShop asks the server for the shop state. The wait lasts until Token holds the
        // expected is_shop, so the option screen reads the new state. The values used below are 0
        // before applying, 3 after a refusal and 2 once approved.
        new CPresenter(MyApp.context).getIsShop();
        until(() -> isShop.equals(Token.INSTANCE.is_shop()));
        return open(StoreOptionActivity.class);
    }

    @Test
    public void storeApplyIsReviewedRefusedWithReasonThenApproved() {
        StoreOptionActivity opt = storeOption("0");
        click(opt, R.id.apply);
        StoreApplyActivity apply = next(opt, StoreApplyActivity.class);
        android.widget.RadioGroup cates = apply.findViewById(R.id.rgCate);
        until(() -> cates.getChildCount() > 0);
        type(apply, R.id.etName, "一号小店");
        // Submitting without a category is refused before any other field is checked.
        assertEquals("请选择店铺分类", toastAfter(() -> click(apply, R.id.tvSubmit)));
        cates.getChildAt(0).performClick();
        type(apply, R.id.etAddress, "北京路1号");
        type(apply, R.id.etPhone, "13800000001");
        // The toast text of this second submit is not checked; the state screen it starts must
        // show state1.
        toastAfter(() -> click(apply, R.id.tvSubmit));
        StoreStateActivity state = next(apply, StoreStateActivity.class);
        assertEquals(View.VISIBLE, state.findViewById(R.id.state1).getVisibility());

        // The refusal reason carries b tags. The refused screen must list exactly 营业执照不清晰, so the
        // tags are not shown as text.
        TestApp.STUB.reviewShop("13800000001", false, "<b>营业执照不清晰</b>");
        opt = storeOption("3");
        click(opt, R.id.store);
        StoreStateActivity refused = next(opt, StoreStateActivity.class);
        until(() -> TestApp.texts(refused).contains("营业执照不清晰"));
        // The refused state's button leads back to the application form.
        click(refused, R.id.btn);
        next(refused, StoreApplyActivity.class);

        // After approval, the same apply button opens ShopInfoActivity with the name, address and
        // phone entered in the form.
        TestApp.STUB.reviewShop("13800000001", true, "");
        opt = storeOption("2");
        click(opt, R.id.apply);
        ShopInfoActivity info = next(opt, ShopInfoActivity.class);
        until(() -> TestApp.texts(info).contains("一号小店"));
        assertTrue(TestApp.texts(info).contains("地址：北京路1号"));
        assertTrue(TestApp.texts(info).contains("电话：13800000001"));
    }

    @Test
    public void storeOptionInvitesAndListsMyShops() {
        login("1002", "13800000002");
        // From the backend's data, user 1002 is expected at shop state 2 without applying.
        StoreOptionActivity opt = storeOption("2");
        click(opt, R.id.invite);
        assertEquals(ShareNewPosterActivity.class.getName(),
                Shadows.shadowOf(opt).getNextStartedActivity().getComponent().getClassName());
        click(opt, R.id.my_stores);
        RecyActivity shops = next(opt, RecyActivity.class);
        until(() -> TestApp.texts(shops).contains("街角咖啡"));
        // The store button opens that shop's info page, which lists both the shop and its goods
        // 拿铁.
        click(opt, R.id.store);
        ShopInfoActivity info = next(opt, ShopInfoActivity.class);
        until(() -> TestApp.texts(info).contains("街角咖啡"));
        until(() -> TestApp.texts(info).contains("拿铁"));
    }

    @Test
    public void nearbyTabOpensShopsAndListsThemByCategory() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btnmember);
        until(() -> TestApp.texts(main).contains("悦己美甲"));
        assertTrue(TestApp.texts(main).contains("街角咖啡"));
        android.support.v7.widget.RecyclerView shops = main.findViewById(R.id.recy);
        // Rows are found by their text, because their order is not asserted. Every child row
        // showing 悦己美甲 is clicked.
        for (int k = 0; k < shops.getChildCount(); k++) {
            if (TestApp.texts(shops.getChildAt(k)).contains("悦己美甲")) shops.getChildAt(k).performClick();
        }
        ShopInfoActivity shop = next(main, ShopInfoActivity.class);
        until(() -> TestApp.texts(shop).contains("基础美甲"));
        assertTrue(TestApp.texts(shop).contains("地址：解放路12号"));
        ((android.support.v7.widget.RecyclerView) shop.findViewById(R.id.recy)).getChildAt(0).performClick();
        OneGoodsActivity goods = next(shop, OneGoodsActivity.class);
        until(() -> TestApp.texts(goods).contains("基础美甲"));
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.cateTab);
        // Category tabs arrive later than the shop list. Selecting the second tab must keep 街角咖啡
        // and drop 悦己美甲.
        until(() -> tabs.getTabCount() > 2);
        tabs.getTabAt(1).select();
        until(() -> TestApp.texts(main).contains("街角咖啡") && !TestApp.texts(main).contains("悦己美甲"));
    }

    @Test
    public void treasureListsItemsAndClaimsWonItemWithAddress() {
        // Eight extra entries for item t1 make the mine list longer than the screen, so scrolling
        // recycles its rows.
        for (int k = 0; k < 8; k++) TestApp.STUB.add("treasureMine", "id", "t1", "user_id", "1001", "ex_code", "EX20" + k, "state", "");
        NameActivity a = open(NameActivity.class);
        until(() -> TestApp.texts(a).contains("蓝牙音箱"));
        android.support.v4.view.ViewPager vp = a.findViewById(R.id.nameVp);
        // The third page lists the user's own entries, and the won entry offers 领取商品.
        vp.setCurrentItem(2);
        until(() -> TestApp.texts(a).contains("领取商品"));
        // the won row, scrolled away and shown again for an entry still running, claims nothing
        android.support.v7.widget.RecyclerView mine = ((com.zendeza.fanli.sxx.adapter.FragmentAdapter) vp.getAdapter()).getItem(2).getView().findViewById(R.id.recy);
        // In each of 100 steps the list scrolls 20 px and every touchable showing 夺宝中 is tapped.
        // If a recycled view kept the won row's click, an activity would start, and the assertNull
        // below catches that.
        for (int k = 0; k < 100; k++) {
            mine.scrollBy(0, 20);
            for (View v : mine.getTouchables()) {
                if (v instanceof android.widget.TextView && "夺宝中".equals(((android.widget.TextView) v).getText().toString())) v.performClick();
            }
        }
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        // Back at the top, the last touchable in the pager that reads 领取商品 is kept. If none is
        // found, det stays null and performClick throws.
        mine.scrollBy(0, -10000);
        View det = null;
        for (View v : a.findViewById(R.id.nameVp).getTouchables()) {
            if (v instanceof android.widget.TextView && "领取商品".equals(((android.widget.TextView) v).getText().toString())) {
                det = v;
            }
        }
        det.performClick();
        SelfOrderActivity order = next(a, SelfOrderActivity.class);
        until(() -> TestApp.texts(order).toString().contains("收货人"));
        // Submitting the claim toasts 领取成功 and finishes the order form.
        assertEquals("领取成功", toastAfter(() -> click(order, R.id.tvSubmit)));
        assertTrue(order.isFinishing());
        // made again by the system, each page keeps its list
        NameActivity again = Robolectric.buildActivity(NameActivity.class).setup().recreate().get();
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.nameVp)).setCurrentItem(2);
        // The third page must show the claimed state after the rebuild.
        until(() -> TestApp.texts(again).contains("已领取"));

        // more than a page: a failed page is asked for again, and coming back shows the first page once
        Runnable more = () -> {
            for (int k = 1; k <= 10; k++) {
                TestApp.STUB.add("treasure", "id", "tx" + k, "type", "2", "title", "宝物" + k, "price", "9.00", "trea_coupon", "1",
                        "peoples_all", "10", "peoples_now", "1", "days", 3);
            }
        };
        // Ten items fill exactly one page, as the first count wait shows. more runs again after
        // TestApp.start, because the later count of 12 needs the ten added again.
        more.run();
        ActivityController<NameActivity> c = Robolectric.buildActivity(NameActivity.class).setup();
        View page = ((com.zendeza.fanli.sxx.adapter.FragmentAdapter) ((android.support.v4.view.ViewPager) c.get().findViewById(R.id.nameVp))
                .getAdapter()).getItem(0).getView();
        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.recy);
        // 10 is one full page. The rows after the first ten come only from a second page request.
        until(() -> list.getAdapter().getItemCount() == 10);
        try {
            TestApp.STUB.takeDown("/index/Treasure/goods");
            list.scrollToPosition(9);
            // This wait runs on wall-clock time for one second, so the failed page request can
            // answer before the backend comes back.
            long end = System.currentTimeMillis() + 1000;
            until(() -> System.currentTimeMillis() > end);
            TestApp.start();
            more.run();
            list.scrollBy(0, -100000);
            list.scrollBy(0, 100000);
            // Scrolling away and back must ask again for the page that failed. 12 means the two
            // rows after the first ten were added, not the first page a second time.
            until(() -> list.getAdapter().getItemCount() == 12);
            list.scrollBy(0, -100000);
            // Pausing and resuming reloads from the first page, so the count falls back to exactly
            // 10 rather than adding rows.
            c.pause().resume();
            until(() -> list.getAdapter().getItemCount() == 10);

            // leaving before a failed reload's answer arrives is no crash
            TestApp.STUB.takeDown("/index/Treasure/goods");
            // With the path down, a pull refresh starts and the activity is destroyed before its
            // failure answers. The second-long wait lets that late answer arrive, and the test
            // passes only if nothing throws.
            GoodsJobsTest.pull(page.findViewById(R.id.pullRefreshLayout));
            c.pause().stop().destroy();
            long later = System.currentTimeMillis() + 1000;
            until(() -> System.currentTimeMillis() > later);
        } finally {
            // Runs even when an assertion fails, so the path taken down above does not stay down
            // for later tests.
            TestApp.start();
        }
    }
}
