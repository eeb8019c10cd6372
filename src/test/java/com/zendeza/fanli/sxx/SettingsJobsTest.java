/*
 * Robolectric tests that drive the logged-in account area against the stub backend, which
 * TestApp.start brings up once for the class. Each test either saves a user with
 * MyApp.saveUserInfo or registers a fresh phone, then opens MainActivity or a screen directly,
 * clicks views, and checks texts, toasts, the clipboard and the intents that screens start. The
 * shared helpers come from AccountJobsTest. started(...) takes the next started intent, so
 * assertions must consume intents in the same order as the clicks that produced them. Background
 * loads are awaited with TestApp.waitFor, and state in Token, SPUtils and the stub carries from
 * step to step within a test.
 */
package com.zendeza.fanli.sxx;

import static com.zendeza.fanli.sxx.AccountJobsTest.clip;
import static com.zendeza.fanli.sxx.AccountJobsTest.click;
import static com.zendeza.fanli.sxx.AccountJobsTest.confirm;
import static com.zendeza.fanli.sxx.AccountJobsTest.myTab;
import static com.zendeza.fanli.sxx.AccountJobsTest.newPhone;
import static com.zendeza.fanli.sxx.AccountJobsTest.next;
import static com.zendeza.fanli.sxx.AccountJobsTest.open;
import static com.zendeza.fanli.sxx.AccountJobsTest.started;
import static com.zendeza.fanli.sxx.AccountJobsTest.text;
import static com.zendeza.fanli.sxx.AccountJobsTest.toastOf;
import static com.zendeza.fanli.sxx.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendeza.fanli.sxx.activity.GradeActivity;
import com.zendeza.fanli.sxx.activity.OrderOptionActivity;
import com.zendeza.fanli.sxx.activity.RecyActivity;
import com.zendeza.fanli.sxx.activity.ShareAppActivity;
import com.zendeza.fanli.sxx.activity.WebActivity;
import com.zendeza.fanli.sxx.activity.charge.GoodsCardActivity;
import com.zendeza.fanli.sxx.activity.store.EarActivity;
import com.zendeza.fanli.sxx.activity.store.Login2Activity;
import com.zendeza.fanli.sxx.activity.store.StoreOptionActivity;
import com.zendeza.fanli.sxx.activity.store.TeamActivity;
import com.zendeza.fanli.sxx.activity.store.Web;
import com.zendeza.fanli.sxx.activity.user.BindPayActivity;
import com.zendeza.fanli.sxx.activity.user.IncomeActivity;
import com.zendeza.fanli.sxx.activity.user.PotActivity;
import com.zendeza.fanli.sxx.activity.user.SetActivity;
import com.zendeza.fanli.sxx.activity.user.ShareNewPosterActivity;
import com.zendeza.fanli.sxx.activity.user.TXActivity;
import com.zendeza.fanli.sxx.activity.user.UserActivity;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.fragment.MyFragment;
import com.zendeza.fanli.sxx.https.HttpAPI;
import com.zendeza.fanli.sxx.utils.Constant;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.Token;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The My tab, the profile, the invite poster, share app, bind Alipay and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @BeforeClass
    public static void backend() {
        // Runs before any test in the class, so every screen's requests find the stub backend
        // answering.
        TestApp.start();
    }

    /** Seeded user 阿利 (AB1002), saved the way the app saves a user after login. */
    private static MainActivity asAli() {
        // Saves id 1002 with its token so requests go out as that user; the seventh argument
        // matches the name each test passes to myTab.
        MyApp.saveUserInfo("1002", "token1002", "2", "13800000002", "ali@example.com", "王利", "阿利", "");
        return open(MainActivity.class);
    }

    /** Taps the QQ button of the share popup that is showing and returns the text handed to QQ. */
    private static String shareToQQ(Activity from) {
        // Reads the popup the application showed most recently, so the caller must have opened the
        // share popup just before this call.
        PopupWindow p = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        p.getContentView().findViewById(R.id.shareQQ).performClick();
        // The QQ button fires this intent; its package identifies the target app, and its extra
        // text is the message being shared.
        Intent send = started(from);
        assertEquals("com.tencent.mobileqq", send.getPackage());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Gives the view an exact width of 1080 and at most 1920 of height, then places it at its
     * measured height. RecyclerView and ViewPager create their child views during layout, so
     * getChildAt returns a row or page only after this call.
     */
    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    @Test
    public void myTabShowsTheAccountPanel() {
        MyFragment my = myTab(asAli(), "阿利");
        View v = my.getView();
        assertEquals("邀请码：AB1002", text(v, R.id.shareID));
        assertEquals("微信号：ali_wx", text(v, R.id.wxCode));
        assertEquals("800.00", text(v, R.id.money));
        // This amount is awaited rather than read at once, because it fills in later than the
        // other fields of the panel.
        TestApp.waitFor(() -> text(v, R.id.money_xx).equals("¥300.00"));
        assertEquals(View.GONE, v.findViewById(R.id.wlogin).getVisibility());
    }

    /** Unread notices newer than the last one seen show as a badge; reading the notices, past page 1 too, clears it, after a restart too. */
    @Test
    public void noticeBadgeCountsUnreadNotices() throws Exception {
        // Clearing the stored last-seen time makes every notice count as unread when the test
        // starts.
        Token.INSTANCE.setGgTime("");
        // Adds ten notices on top of the stub's own. The later counts of 10 and 13 expect page one
        // to hold ten rows and page two to bring the three already in the stub.
        for (int k = 1; k <= 10; k++) {
            TestApp.STUB.add("notices", "title", "活动通知" + k, "content", "第" + k + "期活动");
        }
        MainActivity main = asAli();
        MyFragment my = myTab(main, "阿利");
        View v = my.getView();
        // Waits until the badge is both visible and non-empty, since it may appear before its
        // number is set.
        TestApp.waitFor(() -> v.findViewById(R.id.ggNum).getVisibility() == View.VISIBLE && !text(v, R.id.ggNum).isEmpty());
        assertEquals("10", text(v, R.id.ggNum));
        // Tapping the team entry hides the badge straight away, before the notice list has loaded.
        click(v, R.id.team);
        assertEquals(View.GONE, v.findViewById(R.id.ggNum).getVisibility());
        Activity notices = next(main);
        assertTrue(notices instanceof RecyActivity);
        // ggTime is written once the list's notices arrive; it is the last-seen mark the badge
        // compares against.
        TestApp.waitFor(() -> !Token.INSTANCE.getGgTime().isEmpty());
        RecyclerView list = notices.findViewById(R.id.review);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the last of the ten rows makes the list request page two, which adds the
        // remaining three.
        list.scrollToPosition(9);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 13);
        // a restart: a ggTime held in Token's memory starts afresh, what SPUtils keeps stays
        for (java.lang.reflect.Field f : Token.class.getDeclaredFields()) {
            if (f.getName().equals("ggTime")) {
                f.setAccessible(true);
                // Passing null to Field.set works only because ggTime is a static field; on an
                // instance field it would throw.
                f.set(null, "");
            }
        }
        // back on the tab: nothing newer than the notices read
        View again = myTab(asAli(), "阿利").getView();
        // The badge staying hidden shows that the last-seen time survived in persistent storage
        // even though Token's copy was blanked.
        TestApp.waitFor(() -> again.findViewById(R.id.ggNum).getVisibility() == View.GONE);
    }

    @Test
    public void dailySignInWorksOnce() throws Exception {
        // A fresh phone gives a user who has not signed in today, so the first tap can succeed.
        String phone = newPhone();
        AccountJobsTest.register(phone, "pw1234");
        // A registered user's default name is 用户 followed by the last four digits of the 11-digit
        // phone; substring(7) of 13800000002 gives 0002.
        MyFragment my = myTab(open(MainActivity.class), "用户" + phone.substring(7));
        View v = my.getView();
        assertEquals("签到", text(v, R.id.sign));
        // Signing in adds 10 points, which then show as ¥10 under money_c.
        assertEquals("签到成功，积分+10", toastOf(() -> click(v, R.id.sign)));
        assertEquals("已签到", text(v, R.id.sign));
        assertEquals("¥10", text(v, R.id.money_c));
        // the panel reloaded from the server keeps the day signed
        ((TextView) v.findViewById(R.id.sign)).setText("");
        my.ifLogin();
        TestApp.waitFor(() -> text(v, R.id.sign).equals("已签到"));
    }

    @Test
    public void bannerOpensTheSlidesScreen() {
        MainActivity main = asAli();
        View v = myTab(main, "阿利").getView();
        View banner = v.findViewById(R.id.banner);
        // The banner and then its pager are laid out, so the pager builds its first page as a
        // child view.
        lay(banner);
        ViewPager pager = find(banner, ViewPager.class);
        lay(pager);
        // The first page opens the income screen.
        pager.getChildAt(0).performClick();
        assertEquals(IncomeActivity.class.getName(), started(main).getComponent().getClassName());
        // the wallet and share-app pages, which nothing else opens
        ((View) pager.getAdapter().instantiateItem(pager, 4)).performClick();
        assertEquals(PotActivity.class.getName(), started(main).getComponent().getClassName());
        ((View) pager.getAdapter().instantiateItem(pager, 5)).performClick();
        assertEquals(ShareAppActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /**
     * Depth-first search in pre-order: returns the root if it matches, otherwise the first match
     * among the children in index order, or null when nothing matches.
     */
    private static <T> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void everyEntryOpensItsScreen() {
        MainActivity main = asAli();
        View v = myTab(main, "阿利").getView();
        // A LinkedHashMap keeps the clicks in insertion order, so each started() call pairs with
        // the click just made. Each id appears only once; a repeated key would replace the earlier
        // entry and drop its check.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.store, StoreOptionActivity.class);
        entries.put(R.id.ear, EarActivity.class);
        entries.put(R.id.rl_love, RecyActivity.class);
        entries.put(R.id.sxKit, TXActivity.class);
        entries.put(R.id.kit4, TXActivity.class);
        entries.put(R.id.rl_set, SetActivity.class);
        entries.put(R.id.yaoq, ShareNewPosterActivity.class);
        entries.put(R.id.up_grade, GradeActivity.class);
        entries.put(R.id.face, UserActivity.class);
        entries.put(R.id.user, UserActivity.class);
        entries.put(R.id.wxCode, UserActivity.class);
        entries.put(R.id.fans, TeamActivity.class);
        entries.put(R.id.order, OrderOptionActivity.class);
        entries.put(R.id.chong, GoodsCardActivity.class);
        entries.put(R.id.rl_noob, Web.class);
        entries.put(R.id.loginBtn, Login2Activity.class);
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            click(v, e.getKey());
            // The assertion message is the view's resource name, which tells you which entry
            // failed.
            assertEquals(main.getResources().getResourceEntryName(e.getKey()), e.getValue().getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void helpPagesOpenTheirWebPages() {
        MainActivity main = asAli();
        View v = myTab(main, "阿利").getView();
        // The three arrays are parallel: index k holds the view to click, the expected title extra
        // and the expected URL extra.
        int[] ids = {R.id.rl_problem, R.id.rl_aboutwe, R.id.why};
        String[] titles = {"常见问题", "关于我们", "预估收益"};
        String[] urls = {Constant.HTTP_HELP, Constant.HTTP + "/index/help/del", Constant.HTTP + "/index/team/rebate_money"};
        for (int k = 0; k < ids.length; k++) {
            click(v, ids[k]);
            Intent i = started(main);
            assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(titles[k], i.getStringExtra("WebActivity"));
            assertEquals(urls[k], i.getStringExtra("WebActivity1"));
        }
    }

    @Test
    public void customerServiceShowsTheWeChatIds() {
        View v = myTab(asAli(), "阿利").getView();
        int[] ids = {R.id.z_kefu, R.id.kefu};
        for (int k = 0; k < 2; k++) {
            // Keeping the dialog that was latest before the click lets the wait detect a new
            // dialog, not the one left from the previous round.
            Dialog before = ShadowDialog.getLatestDialog();
            click(v, ids[k]);
            TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before);
            // k + 1 maps the first button to the id ending in 01 and the second to the id ending
            // in 02.
            assertEquals("客服微信：fanli_kefu0" + (k + 1), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvKefuName));
        }
    }

    @Test
    public void copyInviteCodeAndShareApp() {
        MainActivity main = asAli();
        View v = myTab(main, "阿利").getView();
        // The copy button puts only the bare code on the clipboard, while sharing sends a link
        // that ends with the code.
        assertEquals("复制成功", toastOf(() -> click(v, R.id.tv_copy)));
        assertEquals("AB1002", clip());
        click(v, R.id.rl_share);
        // shareToQQ asserts that the popup is showing, so the test waits for it to exist first.
        TestApp.waitFor(() -> Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shareToQQ(main).endsWith("/page/share?code=AB1002"));
    }

    /** Invite poster opened from the My tab: the QR code of the user's invite link, the code, sharing. */
    @Test
    public void invitePosterFromMyTab() throws Exception {
        MainActivity main = asAli();
        click(myTab(main, "阿利").getView(), R.id.yaoq);
        Activity poster = next(main);
        // The poster fills in the code asynchronously, so that text is awaited before the title
        // and the QR image are checked.
        TestApp.waitFor(() -> text(poster.getWindow().getDecorView(), R.id.tvCode).equals("邀请码：AB1002"));
        assertEquals("邀请好友", text(poster.getWindow().getDecorView(), R.id.tvTitle));
        // A non-null drawable only shows that an image was set; the QR content itself is not
        // decoded.
        assertNotNull(((ImageView) poster.findViewById(R.id.ivCode)).getDrawable());
        click(poster, R.id.tvShare);
        assertTrue(shareToQQ(poster).endsWith("/page/share?code=AB1002"));
    }

    @Test
    public void shareAppPageCopiesTheLinkAndShares() {
        asAli();
        // With Token's copy blanked, the code shown below must come from the share screen's own
        // load.
        Token.INSTANCE.setInvitation(""); // the My tab has not been opened
        ShareAppActivity share = open(ShareAppActivity.class);
        TestApp.waitFor(() -> text(share.getWindow().getDecorView(), R.id.tvCode).equals("AB1002"));
        // tvCopy2 copies the full share link, unlike the My tab's copy button, which copies only
        // the code.
        click(share, R.id.tvCopy2);
        assertTrue(clip().endsWith("/page/share?code=AB1002"));
        click(share, R.id.tvDownApp);
        assertTrue(shareToQQ(share).endsWith("/page/share?code=AB1002"));
    }

    @Test
    public void profileChangesHeadPictureAndAddresses() throws Exception {
        String phone = newPhone();
        AccountJobsTest.register(phone, "pw1234");
        UserActivity user = open(UserActivity.class);
        View root = user.getWindow().getDecorView();
        // Waiting on the phone field makes sure the profile has loaded before the name is
        // compared.
        TestApp.waitFor(() -> text(root, R.id.tvPhone).equals(phone));
        assertEquals("用户" + phone.substring(7), text(root, R.id.tvName));
        // head picture: pick an image, it is uploaded and shown
        Uri pic = Uri.parse("content://media/external/images/1");
        // Registers three bytes under the picked URI, so the content resolver can open the image
        // when the result comes back.
        Shadows.shadowOf(user.getContentResolver()).registerInputStream(pic, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        click(user, R.id.sdvHead);
        Intent pick = started(user);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the URI as the picker's result. The upload then runs, and its toast is
        // collected while the app idles.
        Shadows.shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pic));
        assertEquals("修改成功", toastOf(TestApp::idle));
        // addresses: add, edit, delete
        click(user, R.id.tvAdd);
        type(user, R.id.etName, "张三");
        type(user, R.id.etMobile, phone);
        type(user, R.id.etProvince, "浙江省");
        type(user, R.id.etCity, "杭州市");
        type(user, R.id.etArea, "西湖区");
        type(user, R.id.etAddress, "文三路1号");
        assertEquals("添加成功", toastOf(() -> click(user, R.id.tvSave)));
        RecyclerView list = user.findViewById(R.id.recyc);
        // A single row is expected because the freshly registered user had no addresses before.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        lay(list);
        // The row shows province, city, area and street joined with no separator.
        assertEquals("浙江省杭州市西湖区文三路1号", text(list.getChildAt(0), R.id.address));
        // Tapping a row opens it for editing; the delete button becoming visible marks edit mode.
        click(list.getChildAt(0), R.id.all);
        TestApp.waitFor(() -> user.findViewById(R.id.tvDel).getVisibility() == View.VISIBLE);
        assertEquals("张三", text(root, R.id.etName));
        type(user, R.id.etName, "李四");
        assertEquals("修改成功", toastOf(() -> click(user, R.id.tvSave)));
        // The list is laid out again on each poll, since its rows are only rebound during layout.
        TestApp.waitFor(() -> {
            lay(list);
            return list.getChildCount() == 1 && text(list.getChildAt(0), R.id.name).equals("李四");
        });
        click(list.getChildAt(0), R.id.all);
        TestApp.waitFor(() -> user.findViewById(R.id.llEdit).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", toastOf(() -> click(user, R.id.tvDel)));
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void settingsScreenJobs() throws Exception {
        MainActivity main = asAli();
        click(myTab(main, "阿利").getView(), R.id.rl_set);
        // The 4096-byte file in the cache directory guarantees a non-zero cache size by the time
        // SetActivity is shown by next.
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SetActivity set = (SetActivity) next(main);
        View root = set.getWindow().getDecorView();
        assertEquals("AB1002", text(root, R.id.tvNum));
        // clear the cache
        assertNotEquals("0K", text(root, R.id.tvCache));
        click(set, R.id.llCaChe);
        // confirm accepts the dialog that carries this message.
        confirm("您确定要清除缓存吗");
        // 0K is the size shown for an empty cache.
        assertEquals("0K", text(root, R.id.tvCache));
        assertFalse(junk.exists());
        // the switch
        click(set, R.id.ivOnOff);
        assertEquals("1", SPUtils.getString(Constant.SET_OFF, "0"));
        assertEquals(R.mipmap.icon_set9_off, Shadows.shadowOf(((ImageView) set.findViewById(R.id.ivOnOff)).getDrawable()).getCreatedFromResId());
        click(set, R.id.ivOnOff);
        assertEquals("0", SPUtils.getString(Constant.SET_OFF, "0"));
        assertEquals(R.mipmap.icon_set9, Shadows.shadowOf(((ImageView) set.findViewById(R.id.ivOnOff)).getDrawable()).getCreatedFromResId());
        // copy the code
        assertEquals("复制成功", toastOf(() -> click(set, R.id.llCopy)));
        assertEquals("AB1002", clip());
        // check for updates
        assertEquals("已经是最新版本", toastOf(() -> click(set, R.id.tvVersion)));
        // about, user agreement, privacy
        Object[][] pages = {{R.id.tvAbout, "关于我们", Constant.ABOUT_URL}, {R.id.yonghu, "省心选用户协议", HttpAPI.INSTANCE.getTONGHU()},
                {R.id.yinsi, "省心选隐私政策", HttpAPI.INSTANCE.getYINSI()}};
        // Each row holds a view id, an expected title and an expected URL; because the array is
        // Object[], the id has to be cast back to Integer.
        for (Object[] p : pages) {
            click(set, (Integer) p[0]);
            Intent i = started(set);
            assertEquals(p[1], i.getStringExtra("WebActivity"));
            assertEquals(p[2], i.getStringExtra("WebActivity1"));
        }
        // share the app
        click(set, R.id.tvShare);
        TestApp.waitFor(() -> Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shareToQQ(set).endsWith("/page/share?code=AB1002"));
    }

    @Test
    public void bindAlipayFromSettings() throws Exception {
        // Uses a different user from the other tests, so the binding here leaves user 1002
        // unchanged.
        MyApp.saveUserInfo("1003", "token1003", "1", "13800000003", "", "", "三木", "");
        SetActivity set = open(SetActivity.class);
        click(set, R.id.llAlipay);
        Activity bind = next(set);
        assertTrue(bind instanceof BindPayActivity);
        type(bind, R.id.etAccount, "mu@example.com");
        type(bind, R.id.etName, "三木");
        assertEquals("绑定成功", toastOf(() -> click(bind, R.id.tvConfirm)));
        // A successful bind closes the screen.
        assertTrue(bind.isFinishing());
        // A newly opened bind screen shows the account saved by the bind.
        assertEquals("mu@example.com", text(open(BindPayActivity.class).getWindow().getDecorView(), R.id.etAccount));
    }

    @Test
    public void deleteAccountLogsOutForGood() throws Exception {
        String phone = newPhone();
        AccountJobsTest.register(phone, "pw1234");
        SetActivity set = open(SetActivity.class);
        click(set, R.id.writeOff);
        // The confirmation dialog is the latest one, created by the click on writeOff.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认注销", text(d.getWindow().getDecorView(), R.id.tvDialogYes));
        assertEquals("账号已注销", toastOf(() -> click(d.getWindow().getDecorView(), R.id.tvDialogYes)));
        // Deleting the account also clears the local login and starts MainActivity.
        assertFalse(SPUtils.isLogin());
        assertEquals(MainActivity.class.getName(), started(set).getComponent().getClassName());
        Login2Activity login = open(Login2Activity.class);
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, "pw1234");
        // The old phone and password are refused afterwards, which shows the stub backend no
        // longer has the account.
        assertEquals("账号或密码错误", toastOf(() -> click(login, R.id.tvLogin)));
    }
}
