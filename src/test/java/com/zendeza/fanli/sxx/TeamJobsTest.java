/*
 * Covers team counts, member lists, Taobao and Pdd orders, income periods, earnings, pots with
 * their details, withdrawals, grade upgrades and the list modes of RecyActivity. Most tests open a
 * screen, wait until its text shows and check what it started. A tap's start is found by class in
 * the application's started-activity queue and then opened from that intent, so other starts in
 * between do not matter. Login, shown text and toast checks come from GoodsJobsTest, and click
 * from AccountJobsTest. Tests that take a path down or change backend data call TestApp.start
 * afterwards.
 */
package com.zendeza.fanli.sxx;

import static com.zendeza.fanli.sxx.AccountJobsTest.click;
import static com.zendeza.fanli.sxx.GoodsJobsTest.login;
import static com.zendeza.fanli.sxx.GoodsJobsTest.shown;
import static com.zendeza.fanli.sxx.GoodsJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sxx.activity.FragmentActivity;
import com.zendeza.fanli.sxx.activity.GradeActivity;
import com.zendeza.fanli.sxx.activity.OrderOptionActivity;
import com.zendeza.fanli.sxx.activity.RecyActivity;
import com.zendeza.fanli.sxx.activity.store.EarActivity;
import com.zendeza.fanli.sxx.activity.store.FansActivity;
import com.zendeza.fanli.sxx.activity.store.TeamActivity;
import com.zendeza.fanli.sxx.activity.user.IncomeActivity;
import com.zendeza.fanli.sxx.activity.user.PotActivity;
import com.zendeza.fanli.sxx.activity.user.PotDesActivity;
import com.zendeza.fanli.sxx.activity.user.ShareNewPosterActivity;
import com.zendeza.fanli.sxx.activity.user.TXActivity;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.BaseBean;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Team, orders, income, pots, withdrawals, grades and the lists of RecyActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    @BeforeClass
    public static void backend() {
        TestApp.start();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setClass sets the component on the given intent and returns it, so an intent taken from
        // the queue, or one built by recy, opens the class asked for.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private static <T extends Activity> T open(Class<T> c) {
        return open(c, new Intent());
    }

    /** The grade screen asks for its levels on create and again on resume: both answers land before the rows are used. */
    private static GradeActivity grades() {
        // Only create runs here, so the first answer can be seen before resume asks again.
        ActivityController<GradeActivity> c = Robolectric.buildActivity(GradeActivity.class).create();
        RecyclerView levels = c.get().findViewById(R.id.recy);
        TestApp.waitFor(() -> levels.getAdapter() != null);
        // The adapter from the first answer is kept. Waiting until a different adapter is set
        // after resume shows that the second answer has landed; rows used earlier could be
        // replaced right after.
        RecyclerView.Adapter<?> first = levels.getAdapter();
        c.start().postCreate(null).resume().visible();
        TestApp.waitFor(() -> levels.getAdapter() != first);
        return c.get();
    }

    /** Waits for the app to start a screen of this class (starts of other screens are skipped). */
    private static Intent started(Class<?> c) {
        // The one-element array carries the match out of the lambda.
        Intent[] found = {null};
        TestApp.waitFor(() -> {
            Intent i;
            // Each poll drains the queue, so every start it reads is consumed. Starts of other
            // classes are dropped for good, and a later call for the same class needs a new start.
            while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(c.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the screen shows every text. */
    private static void see(Activity a, String... texts) {
        try {
            TestApp.waitFor(() -> {
                // let layout passes run, so rows below the first ones are laid out too
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                String all = shown(a);
                for (String t : texts) {
                    if (!all.contains(t)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            // A timeout is turned into an error that names the wanted texts and everything the
            // screen showed.
            throw new AssertionError("want " + String.join(",", texts) + " in " + shown(a));
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent recy(int position) {
        // RecyActivity picks its list from this int. From the tests below: 2 lists joined shops, 4
        // shop-owner withdrawals, 5 online withdrawals, 6 shop orders, 7 favourites, 8 recharge
        // income, 9 offline withdrawals, 12 comments and 18 team income.
        return new Intent().putExtra("RecyActivity", position);
    }

    // ---------------------------------------------------------------- team

    @Test
    public void teamShowsUplineCountsAndOrders() {
        login("1002");
        TeamActivity team = open(TeamActivity.class);
        // Texts must match as the views hold them, line breaks included, as in 总人数\n 1人. User 1002
        // has one direct member and none below.
        see(team, "小返", "(邀请码：AB1001)", "总人数\n 1人", "1人\n直属会员", "0人\n直属会员下级");
        click(team, R.id.order);
        // The order tap's start is taken from the queue and opened, so the order list itself is
        // checked.
        see(open(OrderOptionActivity.class, started(OrderOptionActivity.class)), "无线蓝牙耳机");
    }

    @Test
    public void eachCountOpensItsMembers() {
        login("1001");
        TeamActivity team = open(TeamActivity.class);
        see(team, "总人数\n 3人");
        // The three tables are read by index: tapping ids[k] must list every name in members[k]
        // and none in absent[k]. For example, k = 3 (R.id.zsx) lists only 三木.
        int[] ids = {R.id.persons, R.id.personz, R.id.zs, R.id.zsx, R.id.today, R.id.yesterday};
        String[][] members = {{"阿利", "四季", "三木"}, {"阿利"}, {"阿利", "四季"}, {"三木"}, {"阿利"}, {"三木"}};
        String[][] absent = {{}, {"四季", "三木"}, {"三木"}, {"阿利", "四季"}, {"四季", "三木"}, {"阿利", "四季"}};
        for (int k = 0; k < ids.length; k++) {
            click(team, ids[k]);
            // Every count is tapped on the same team screen, and each start is taken from the
            // queue before the next tap.
            FansActivity fans = open(FansActivity.class, started(FansActivity.class));
            see(fans, members[k]);
            for (String other : absent[k]) {
                assertFalse(other + " in list " + k, shown(fans).contains(other));
            }
        }
    }

    @Test
    public void memberShowsWhatTheirOrdersEarned() {
        login("1001");
        // The director_num extra asks for direct members. Tapping the first row's all view opens a
        // dialog, which is polled until it shows the earnings ¥14.90.
        FansActivity fans = open(FansActivity.class, new Intent().putExtra("FansActivity", "director_num"));
        see(fans, "阿利");
        ((RecyclerView) fans.findViewById(R.id.recyc)).getChildAt(0).findViewById(R.id.all).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("贡献收益：¥14.90"));
    }

    @Test
    public void emptyMemberListSaysSo() {
        login("1002");
        // User 1002 has no direct members, so the list answers only with the 暂无数据 toast.
        open(FansActivity.class, new Intent().putExtra("FansActivity", "director_num"));
        toast("暂无数据");
    }

    // ---------------------------------------------------------------- orders

    @Test
    public void ordersSwitchBetweenTaobaoAndPdd() {
        login("1001");
        OrderOptionActivity orders = open(OrderOptionActivity.class);
        see(orders, "纯棉短袖T恤", "夏季防晒衣");
        click(orders, R.id.pdd);
        see(orders, "家用抽纸24包");
        // Only the selected flags are checked after the switches. The Taobao rows are not checked
        // again after switching back.
        assertTrue(orders.findViewById(R.id.pdd).isSelected());
        assertFalse(orders.findViewById(R.id.tb).isSelected());
        click(orders, R.id.tb);
        assertTrue(orders.findViewById(R.id.tb).isSelected());
    }

    @Test
    public void ordersPageThroughOnScroll() {
        login("1004");
        OrderOptionActivity orders = open(OrderOptionActivity.class);
        see(orders, "往年订单1", "预估返利：¥0.50");
        RecyclerView list = orders.findViewById(R.id.recy);
        // At least one full page of ten must be shown before scrolling, or scrollToPosition(9)
        // would not reach the end.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(9);
        // Scrolling to row 9 asks for the next page, and the count must become exactly 11, one row
        // more than a page.
        TestApp.waitFor(() -> {
            shown(orders);
            return list.getAdapter().getItemCount() == 11;
        });
    }

    // ---------------------------------------------------------------- income

    @Test
    public void incomeSwitchesPeriods() {
        login("1001");
        // figures that could not be had: picking a period shows nothing
        TestApp.STUB.takeDown("/index/main/income_detail");
        // Opened with income_detail down, so the screen holds no figures when it toasts the
        // network error.
        IncomeActivity failed = open(IncomeActivity.class);
        toast("网络不稳定,请稍后重试");
        TestApp.start();
        // The tap on a period is made on the screen that failed to load; the test only needs it
        // not to throw. A fresh screen is opened for the checks after it.
        click(failed, R.id.rbYesterday);
        IncomeActivity income = open(IncomeActivity.class);
        see(income, "收益:");
        assertEquals("3.90", text(income, R.id.tvTBPrice));
        assertEquals("2.00", text(income, R.id.tvPDDPrice));
        assertEquals("14.90", text(income, R.id.tvTeamTBPrice));
        click(income, R.id.rbYesterday);
        assertEquals("5.90", text(income, R.id.tvTBPrice));
        assertEquals("1.20", text(income, R.id.tvTeamPDDPrice));
        java.time.LocalDate today = java.time.LocalDate.now();
        click(income, R.id.rbMonth);
        // On the first of a month, this month has only today's 3.90. Otherwise it also includes
        // yesterday's 5.90, giving 3.90 + 5.90 = 9.80.
        assertEquals(today.getDayOfMonth() > 1 ? "9.80" : "3.90", text(income, R.id.tvTBPrice));
        click(income, R.id.rblastMonth);
        // The expected JD figure is 9.50 only when the day 40 days back lies in the previous
        // calendar month; otherwise last month shows 0.00.
        boolean jdLast = java.time.YearMonth.from(today.minusDays(40)).equals(java.time.YearMonth.from(today).minusMonths(1));
        assertEquals(jdLast ? "9.50" : "0.00", text(income, R.id.tvJDPrice));
    }

    @Test
    public void earningsOfSelfAndShop() {
        login("1001");
        EarActivity ear = open(EarActivity.class);
        see(ear, "¥120.00");
        // The shop tab switches the same screen to the shop's earnings.
        click(ear, R.id.rbShop);
        see(ear, "¥0.00");
    }

    // ---------------------------------------------------------------- pots and withdrawals

    @Test
    public void potsShowFiguresAndOpenDetailsAndWithdraw() {
        login("1002");
        PotActivity pot = open(PotActivity.class);
        see(pot, "累计收益：14.90", "累计收益：22.00");
        click(pot, R.id.tvCTX);
        // The pot buttons pass the TXActivity type as a string, "4" for tvCTX and "3" for tvYTX.
        // The details button passes an int, 2, so the two extras are read with different getters.
        assertEquals("4", started(TXActivity.class).getStringExtra("type"));
        click(pot, R.id.tvYTX);
        assertEquals("3", started(TXActivity.class).getStringExtra("type"));
        click(pot, R.id.tvCDes);
        Intent des = started(PotDesActivity.class);
        assertEquals(2, des.getIntExtra("type", 0));

        PotDesActivity details = open(PotDesActivity.class, des);
        // Each tab of the details screen changes the title of the figure and its value, checked
        // one tab at a time.
        see(details, "储蓄罐明细", "充值卡充值");
        click(details, R.id.rbSY);
        see(details, "累计收益(元)", "22.00");
        click(details, R.id.rbTX);
        see(details, "提现总额(元)");
        click(details, R.id.rbYJC);
        see(details, "累计佣金池(元)", "0.00");
        click(details, R.id.tvTI);
        assertEquals("4", started(TXActivity.class).getStringExtra("type"));

        // each pot its own balance; the pool: its orders, and what the direct members' orders earned
        login("1001");
        // tvCPrice shows 100 without decimals, while tvYPrice shows 50.00 to two places.
        PotActivity mine = open(PotActivity.class);
        see(mine, "累计收益：21.30", "累计收益：0.00");
        assertEquals("100", text(mine, R.id.tvCPrice));
        assertEquals("50.00", text(mine, R.id.tvYPrice));
        // The int type 1 opens the commission pool details instead of the piggy pot.
        PotDesActivity pool = open(PotDesActivity.class, new Intent().putExtra("type", 1));
        see(pool, "佣金池明细", "纯棉短袖T恤");
        click(pool, R.id.rbYJC);
        see(pool, "累计佣金池(元)", "21.60");

        // more than a page: the rows past the tenth come when the list is scrolled to its end
        for (int k = 1; k <= 12; k++) {
            // After these twelve charges, the first page holds ten rows, and scrolling to row 9
            // brings the count to exactly 12.
            TestApp.STUB.add("charges", "user_id", "1001", "type", "1", "title", "充值卡充值" + k, "money", "1.00");
        }
        PotDesActivity piggy = open(PotDesActivity.class, new Intent().putExtra("type", 2));
        RecyclerView list = piggy.findViewById(R.id.recyc);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        see(piggy, "充值卡充值12");
        // another tab starts from its first page; a pull that fails stops spinning
        click(piggy, R.id.rbTX);
        // Another tab starts with an empty list before its first page arrives.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
        TestApp.STUB.takeDown("/index/main/pot_detail");
        PullRefreshLayout pull = piggy.findViewById(R.id.pullRefreshLayout);
        GoodsJobsTest.pull(pull);
        toast("网络不稳定,请稍后重试");
        TestApp.start();
        // The spinner must be stopped once the failure toast has shown.
        assertFalse(pull.isRefreshing());
    }

    /** Withdraws one yuan with TXActivity of this type; returns the balance it showed before. */
    private static BigDecimal withdraw(String type, String amount, String reply) {
        TXActivity tx = open(TXActivity.class, new Intent().putExtra("type", type));
        see(tx, "可提现金额：¥");
        // The balance is read as a string once it is non-empty and then parsed, because the screen
        // fills it after a request.
        TestApp.waitFor(() -> !tx.getBalance().isEmpty());
        BigDecimal before = new BigDecimal(tx.getBalance());
        ((EditText) tx.findViewById(R.id.etMoney)).setText(amount);
        ((EditText) tx.findViewById(R.id.etAccount)).setText("ali@example.com");
        click(tx, R.id.tvSubmit);
        toast(reply);
        if (reply.equals("提现申请已提交")) {
            // Only a submitted withdrawal is checked. The shown balance must drop by the amount at
            // two decimals, so 20 − 1 shows as 19.00. Other replies leave the balance unchecked.
            see(tx, "可提现金额：¥" + before.subtract(new BigDecimal(amount)).setScale(2));
        }
        return before;
    }

    @Test
    public void withdrawEachTypeAndRefuseOverBalance() {
        login("1002");
        // Types 1, 3 and 5 read one balance, which falls from 300.00 to 299.00 to 298.00 over
        // these calls, while type 4 reads 20.
        assertEquals("300.00", withdraw("1", "1", "提现申请已提交").toPlainString());
        assertEquals("299.00", withdraw("3", "1", "提现申请已提交").toPlainString());
        // 储蓄罐提现 draws on the 储蓄罐 that 我的 shows
        assertEquals("20", withdraw("4", "1", "提现申请已提交").toPlainString());
        assertEquals("298.00", withdraw("5", "1", "提现申请已提交").toPlainString());
        // Asking 99999 is refused with 余额不足. A fresh screen must still show the balance from
        // before the refused call.
        BigDecimal before = withdraw("3", "99999", "余额不足");
        TXActivity tx = open(TXActivity.class, new Intent().putExtra("type", "3"));
        see(tx, "可提现金额：¥" + before.toPlainString());
    }

    @Test
    public void withdrawalRecordsOfEachKind() {
        login("1004");
        // User 1004 withdraws 1 as type 1 and 2 as type 5. List 4 must hold only the first, list 9
        // only the second, and list 5 both.
        withdraw("1", "1", "提现申请已提交");
        withdraw("5", "2", "提现申请已提交");
        RecyActivity shop = open(RecyActivity.class, recy(4));
        see(shop, "店主提现记录", "¥1.00");
        assertFalse(shown(shop).contains("¥2.00"));
        RecyActivity offline = open(RecyActivity.class, recy(9));
        see(offline, "线下提现记录", "¥2.00");
        assertFalse(shown(offline).contains("¥1.00"));
        see(open(RecyActivity.class, recy(5)), "线上提现记录", "¥1.00", "¥2.00");
    }

    // ---------------------------------------------------------------- grades

    @Test
    public void gradeClaimedWhenTargetsAreMet() {
        login("1001");
        // the My tab, which also fills these, has not been opened
        com.zendeza.fanli.sxx.utils.Token.INSTANCE.setInvitation("");
        com.zendeza.fanli.sxx.utils.Token.INSTANCE.setShareUrl("");
        // Because the two Token fields were just emptied, the poster's 邀请码：AB1001 below cannot
        // come from values set earlier.
        GradeActivity grade = grades();
        RecyclerView levels = grade.findViewById(R.id.recy);
        see(grade, "点击升级 普通会员", "点击升级 VIP会员");
        levels.scrollToPosition(2);
        see(grade, "点击升级 合伙人");
        // findViewByPosition returns null for a row not laid out, so this runs only after the
        // texts have shown. Position 1 is the VIP row.
        levels.getLayoutManager().findViewByPosition(1).findViewById(R.id.all).performClick();
        Intent task = started(FragmentActivity.class);
        FragmentActivity page = open(FragmentActivity.class, task);
        // Every target is met or passed, as in 120.00/100元, so the page offers the upgrade.
        see(page, "升级VIP会员", "2/2人", "3/3人", "120.00/100元", "我已完成任务，立即升级合伙人");
        click(page, R.id.grade_btn11);
        ShareNewPosterActivity poster = open(ShareNewPosterActivity.class, started(ShareNewPosterActivity.class));
        see(poster, "邀请码：AB1001");
        assertNotNull(((ImageView) poster.findViewById(R.id.ivCode)).getDrawable());
        // A successful upgrade toasts 升级成功 and finishes the task page.
        click(page, R.id.grade_up);
        toast("升级成功");
        assertTrue(page.isFinishing());

        // the server now holds level 2: asking for it again is refused
        levels.getLayoutManager().findViewByPosition(1).findViewById(R.id.all).performClick();
        // The same grade screen and rows are reused. Tapping VIP again is refused with this toast
        // instead of opening the task page.
        toast("您已是该等级");
    }

    @Test
    public void gradeClaimedWhenOneTargetIsMet() {
        login("1004");
        GradeActivity grade = grades();
        see(grade, "点击升级 VIP会员");
        ((RecyclerView) grade.findViewById(R.id.recy)).getLayoutManager().findViewByPosition(1).findViewById(R.id.all).performClick();
        FragmentActivity page = open(FragmentActivity.class, started(FragmentActivity.class));
        // User 1004 meets only the amount target, 100.00/100元, with 0/2 members, and the upgrade
        // is still offered.
        see(page, "0/2人", "100.00/100元", "我已完成任务，立即升级合伙人");
        try {
            click(page, R.id.grade_up);
            toast("升级成功");
        } finally {
            // back to the data file: 四季 stays out of the VIP member lists
            TestApp.start();
        }
    }

    @Test
    public void gradeTargetsUnmetKeepUpgradeShut() {
        login("1002");
        GradeActivity grade = grades();
        RecyclerView levels = grade.findViewById(R.id.recy);
        see(grade, "点击升级 普通会员");
        levels.scrollToPosition(2);
        see(grade, "点击升级 合伙人");
        levels.getLayoutManager().findViewByPosition(2).findViewById(R.id.all).performClick();
        // made again by the system, the page keeps its level
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class, started(FragmentActivity.class)).setup().recreate().get();
        // With targets unmet, the upgrade tap must keep the page open.
        see(page, "还未完成晋升任务，请继续努力！", "1/10人", "800.00/1000元");
        click(page, R.id.grade_up);
        assertFalse(page.isFinishing());
        // This button starts MainActivity, sets MyApp.share to 333 and finishes the page.
        click(page, R.id.grade_btn21);
        started(MainActivity.class);
        assertEquals(333, MyApp.share);
        assertTrue(page.isFinishing());
    }

    // ---------------------------------------------------------------- lists

    @Test
    public void myShopsAndCommentsAndShopOrders() {
        login("1002");
        see(open(RecyActivity.class, recy(2)), "我的入住商家", "街角咖啡");
        // List 12 with RecyActivity4 set to s1 shows the comments on shop s1.
        see(open(RecyActivity.class, recy(12).putExtra("RecyActivity4", "s1")), "咖啡很香，环境不错", "出餐有点慢");

        login("1001");
        // User 1001 buys two of goods w1 with paytype 1. The one-element array carries the answer
        // code out of the callback.
        com.loopj.android.http.RequestParams buy = new com.loopj.android.http.RequestParams();
        buy.put("good_id", "w1");
        buy.put("num", "2");
        buy.put("paytype", "1");
        int[] done = {0};
        new CPresenter(RuntimeEnvironment.getApplication()).getPayRecharge(buy, new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean bean) {
                done[0] = bean.getCode();
            }

            @Override
            public void error() {
            }
        });
        // Waiting for code 200 makes sure the order exists before 1002 looks for it. ¥39.80 is 2 ×
        // 19.90, and the order is still 待支付.
        TestApp.waitFor(() -> done[0] == 200);
        login("1002");
        see(open(RecyActivity.class, recy(6)), "店主订单", "¥39.80", "待支付");
    }

    /** A page that failed to load is the one asked again when the list retries. */
    @Test
    public void commentsRetryTheFailedPage() {
        // Ten comments on shop s1 fill the first page exactly.
        Runnable ten = () -> {
            for (int k = 1; k <= 10; k++) {
                TestApp.STUB.add("comments", "shop_id", "s1", "user_id", "1003", "content", "好评" + k, "score", "4");
            }
        };
        ten.run();
        RecyActivity a = open(RecyActivity.class, recy(12).putExtra("RecyActivity4", "s1"));
        RecyclerView list = a.findViewById(R.id.review);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        TestApp.STUB.takeDown("/index/Store/comments");
        // With comments down, scrolling to row 9 makes the second page request fail. The
        // wall-clock wait lets that failure answer.
        list.scrollToPosition(9);
        long failed = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> {
            shown(a);
            return System.currentTimeMillis() > failed;
        });
        TestApp.start();
        // The comments are added again after TestApp.start, so a second page exists.
        ten.run();
        TestApp.waitFor(() -> {
            // Rebinding row 9 on each poll gives the list the chance to ask again. Reaching 12
            // shows that the rows after the first ten were fetched.
            list.getAdapter().notifyItemChanged(9);
            shown(a);
            return list.getAdapter().getItemCount() == 12;
        });
    }

    @Test
    public void favouritesRemoveOneClearAllShare() {
        login("1003");
        CPresenter cp = new CPresenter(RuntimeEnvironment.getApplication());
        int[] added = {0};
        // Goods 1001 and 1003 are favourited one at a time. The target, 1 then 2, makes each
        // answer arrive before the next request.
        for (String id : new String[] {"1001", "1003"}) {
            cp.getLove(id, "", "", "1", "", new BaseView<BaseBean>() {
                @Override
                public void result(BaseBean bean) {
                    added[0]++;
                }

                @Override
                public void error() {
                }
            });
            TestApp.waitFor(() -> added[0] == (id.equals("1001") ? 1 : 2));
        }
        RecyActivity love = open(RecyActivity.class, recy(7));
        see(love, "我的收藏", "纯棉短袖T恤", "无线蓝牙耳机");
        RecyclerView rows = love.findViewById(R.id.review);
        // The first row's del must remove 纯棉短袖T恤 from the open list and from a freshly opened one
        // too.
        rows.getChildAt(0).findViewById(R.id.del).performClick();
        toast("已取消收藏");
        TestApp.waitFor(() -> !shown(love).contains("纯棉短袖T恤"));
        RecyActivity reopened = open(RecyActivity.class, recy(7));
        see(reopened, "无线蓝牙耳机");
        assertFalse(shown(reopened).contains("纯棉短袖T恤"));

        // The favourites list shows a share button, and tapping it must open a popup window.
        assertEquals(View.VISIBLE, love.findViewById(R.id.right_share).getVisibility());
        click(love, R.id.right_share);
        TestApp.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        // Clearing all toasts 已清空收藏. A fresh list must then have zero rows in its adapter.
        click(love, R.id.right_txt);
        toast("已清空收藏");
        TestApp.waitFor(() -> !shown(love).contains("无线蓝牙耳机"));
        RecyActivity again = open(RecyActivity.class, recy(7));
        see(again, "我的收藏");
        TestApp.waitFor(() -> ((RecyclerView) again.findViewById(R.id.review)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void rechargeIncomeAndWithdraw() {
        login("1002");
        RecyActivity income = open(RecyActivity.class, recy(8));
        // List 8 shows user 1002's own recharge income and not the team entry 三木充值, which list 18
        // shows.
        see(income, "充值收益明细", "20.00");
        assertFalse(shown(income).contains("三木充值"));
        click(income, R.id.right_txt);
        // The right text of the income list starts TXActivity with type "5".
        assertEquals("5", started(TXActivity.class).getStringExtra("type"));
        see(open(RecyActivity.class, recy(18)), "团队收益明细", "三木充值");
    }
}
