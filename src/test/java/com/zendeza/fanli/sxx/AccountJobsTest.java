/*
 * Drives the account screens end to end under Robolectric, after TestApp.start runs once for the
 * class. The helpers act as a user would: they open activities through their lifecycle, set field
 * text and click views, then read results back from toasts, dialogs, started intents and SPUtils.
 * Tests share the saved login state and the server's accounts, so each test that registers takes a
 * number from newPhone instead of reusing one.
 */
package com.zendeza.fanli.sxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zendeza.fanli.sxx.activity.YQIDActivity;
import com.zendeza.fanli.sxx.activity.store.Login2Activity;
import com.zendeza.fanli.sxx.activity.user.BindPhoneActivity;
import com.zendeza.fanli.sxx.activity.user.SetActivity;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.fragment.MyFragment;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, bind a phone with an invite code, log out, login-gated screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Counter behind newPhone. It is static, so it keeps counting across every test in the class
     * within one JVM.
     */
    private static int phones = 0;

    @BeforeClass
    public static void backend() {
        TestApp.start();
    }

    // ---- shared by the account tests

    static <T extends Activity> T open(Class<T> cls) {
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out before any lookup.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The intent that the screen started last (asserted present). */
    static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start; a
        // later call sees another intent or null.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", i);
        return i;
    }

    static Activity next(Activity from) throws ClassNotFoundException {
        Intent i = started(from);
        // The target class comes from the intent's component. The same intent is passed to
        // buildActivity, so the new screen sees the extras the old one put in.
        Class<? extends Activity> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the whole string at once, so a TextWatcher on the field sees one change rather than one
     * per character.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestApp.idle();
    }

    static void click(Activity a, int id) {
        // Searching from the decor view covers the whole window, including views that fragments
        // added.
        click(a.getWindow().getDecorView(), id);
    }

    /** Runs the action and returns the next toast the app shows. */
    static String toastOf(Runnable action) {
        // Counting toasts first means an earlier step's toast cannot pass for this one. The wait
        // ends once any new toast appears, and the text of the newest is returned, even if the
        // action showed two.
        int n = ShadowToast.shownToastCount();
        action.run();
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast();
    }

    static String clip() {
        ClipData c = ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return c.getItemAt(0).getText().toString();
    }

    /** Taps yes on the dialog that is showing, after checking its message. */
    static void confirm(String message) {
        // Reads the most recent dialog Robolectric recorded, so it must run before any other
        // dialog opens.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(message, ((TextView) d.findViewById(R.id.tvDialogMsg)).getText().toString());
        d.findViewById(R.id.tvDialogYes).performClick();
        TestApp.idle();
    }

    /** A phone number nobody has used yet in this run. */
    static String newPhone() {
        // Four digits of the process id plus a four-digit counter make numbers differ across runs
        // and within one. Pid 12345 with the first call gives 13923450001, which fits the 11-digit
        // pattern isMobile accepts. Past 9999 calls the counter grows a digit and the number
        // becomes 12 digits long.
        return String.format("139%04d%04d", (int) (ProcessHandle.current().pid() % 10000), ++phones);
    }

    /** Logs in through the login screen, the way a user does. */
    static void login(String phone, String pass) {
        Login2Activity a = open(Login2Activity.class);
        type(a, R.id.etPhone, phone);
        type(a, R.id.etPwd, pass);
        assertEquals("登录成功", toastOf(() -> click(a, R.id.tvLogin)));
        assertTrue(a.isFinishing());
    }

    /** Registers through the login screen's register page with the SMS code the stand-in sent; ends logged in. */
    static void register(String phone, String pass) throws Exception {
        Login2Activity login = open(Login2Activity.class);
        // The register page is reached from the login screen, so it is built from the intent that
        // screen started.
        click(login, R.id.tvRegister);
        Activity reg = next(login);
        assertEquals("注册", text(reg.getWindow().getDecorView(), R.id.tvTitle));
        type(reg, R.id.etPhone, phone);
        assertEquals("验证码已发送", toastOf(() -> click(reg, R.id.tvCode)));
        type(reg, R.id.etPwd, pass);
        type(reg, R.id.etPwd2, pass);
        // Appending a 9 gives a longer code that cannot equal the one sent, so the wrong-code
        // toast is checked before the right code is typed.
        type(reg, R.id.etCode, TestApp.STUB.lastSmsCode(phone) + "9");
        assertEquals("验证码错误", toastOf(() -> click(reg, R.id.tvConfirm)));
        type(reg, R.id.etCode, TestApp.STUB.lastSmsCode(phone));
        // AB1001 is the invite code the first test expects on the 13800000001 account's panel.
        type(reg, R.id.etQYM, "AB1001");
        assertEquals("登录成功", toastOf(() -> click(reg, R.id.tvConfirm)));
        TestApp.waitFor(reg::isFinishing);
        assertTrue(SPUtils.isLogin());
    }

    /** The main screen with the My tab chosen, once the account panel shows the user's nickname. */
    static MyFragment myTab(MainActivity main, String nickname) {
        // MyFragment is found by type among the fragment manager's fragments. The wait on tvName1
        // covers the name being filled in after the tab appears.
        click(main, R.id.btnmy);
        MyFragment f = (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof MyFragment).findFirst().orElse(null);
        assertNotNull("my tab not shown", f);
        TestApp.waitFor(() -> nickname.equals(text(f.getView(), R.id.tvName1)));
        return f;
    }

    // ---- jobs

    @Test
    public void myTabAsksForLoginAndShowsTheUserAfterLogin() {
        MainActivity main = open(MainActivity.class);
        // With no one logged in, the tab is expected to start the login screen instead of showing
        // the panel.
        click(main, R.id.btnmy);
        Intent i = started(main);
        assertEquals(Login2Activity.class.getName(), i.getComponent().getClassName());
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class, i).setup().get();
        type(login, R.id.etPhone, "13800000001");
        // A missing password is refused first, then a wrong one, and neither attempt leaves
        // SPUtils logged in.
        assertEquals("请输入密码", toastOf(() -> click(login, R.id.tvLogin)));
        type(login, R.id.etPwd, "654321");
        assertEquals("账号或密码错误", toastOf(() -> click(login, R.id.tvLogin)));
        assertFalse(SPUtils.isLogin());
        type(login, R.id.etPwd, "123456");
        assertEquals("登录成功", toastOf(() -> click(login, R.id.tvLogin)));
        assertTrue(login.isFinishing());
        MyFragment my = myTab(main, "小返");
        assertEquals("邀请码：AB1001", text(my.getView(), R.id.shareID));
    }

    @Test
    public void registerWithSmsCodeLogsTheNewUserIn() throws Exception {
        String phone = newPhone();
        register(phone, "pw1234");
        assertEquals(phone, SPUtils.getString(SPUtils.PHONE, ""));
        // The new user's nickname is expected to be 用户 plus the last four digits, so 13923450001
        // gives 用户0001.
        myTab(open(MainActivity.class), "用户" + phone.substring(7));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        String phone = newPhone();
        register(phone, "old111");
        MyApp.clearUserInfo();
        Login2Activity login = open(Login2Activity.class);
        click(login, R.id.tvForget);
        Activity pass = next(login);
        assertEquals("找回密码", text(pass.getWindow().getDecorView(), R.id.tvTitle));
        type(pass, R.id.etPhone, phone);
        assertEquals("验证码已发送", toastOf(() -> click(pass, R.id.tvCode)));
        type(pass, R.id.etCode, TestApp.STUB.lastSmsCode(phone));
        type(pass, R.id.etPwd, "new222");
        type(pass, R.id.etPwd2, "new222");
        assertEquals("密码修改成功", toastOf(() -> click(pass, R.id.tvConfirm)));
        TestApp.waitFor(pass::isFinishing);
        MyApp.clearUserInfo();
        // Logging in with new222 through the screen confirms that the new password took effect.
        login(phone, "new222");
    }

    /** WeChat hands over a sign-in: cancelled, nothing opens; agreed, the WeChat user binds a phone, enters an invite code and is registered. */
    @Test
    public void weChatSignInBindsPhoneThenInviteCodeRegisters() throws Exception {
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The cancelled response only sets errCode, so WXEntryActivity's first check ends it
        // before any HTTP call or screen start.
        WXEntryActivity none = Robolectric.buildActivity(WXEntryActivity.class, TestApp.fromWeChat(cancelled, WXEntryActivity.class)).setup().get();
        assertTrue(none.isFinishing());
        assertNull(Shadows.shadowOf(none).getNextStartedActivity());
        SendAuth.Resp agreed = new SendAuth.Resp();
        agreed.code = TestApp.STUB.wxCode("微信小王");
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, TestApp.fromWeChat(agreed, WXEntryActivity.class)).setup().get();
        // On success, finish follows the start of BindPhoneActivity, so once the page is
        // finishing, next(wx) can find that intent.
        TestApp.waitFor(wx::isFinishing);
        BindPhoneActivity bind = (BindPhoneActivity) next(wx);
        assertEquals("微信小王", bind.getIntent().getStringExtra("weixin_name"));
        // wxUserInfo holds the whole profile JSON, so the unionid passed as an extra appears
        // inside it.
        assertTrue(MyApp.wxUserInfo.contains(bind.getIntent().getStringExtra("wx_unionid")));
        // WeChat's code is good once
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class, TestApp.fromWeChat(agreed, WXEntryActivity.class)).setup().get();
        TestApp.waitFor(again::isFinishing);
        // The reused code must end in WxHandler's finish path, leaving nothing started.
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
        String phone = newPhone();
        assertEquals("绑定手机号", text(bind.getWindow().getDecorView(), R.id.tvTitle));
        type(bind, R.id.etPhone, phone);
        assertEquals("验证码已发送", toastOf(() -> click(bind, R.id.tvCode)));
        type(bind, R.id.etCode, TestApp.STUB.lastSmsCode(phone));
        click(bind, R.id.tvConfirm);
        YQIDActivity yq = (YQIDActivity) next(bind);
        assertEquals("请先完善邀请码", toastOf(() -> click(yq, R.id.tvSubmit)));
        ((ClipboardManager) yq.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", " AB1002 "));
        // The clipboard text set just above, with spaces around AB1002, is what tvCopy2 is
        // expected to bring into the screen.
        click(yq, R.id.tvCopy2);
        TestApp.waitFor(() -> yq.findViewById(R.id.llUserInfo).getVisibility() == View.VISIBLE);
        assertEquals("阿利", text(yq.getWindow().getDecorView(), R.id.tvName));
        // a wrong code is refused and leaves the SMS code for the right one
        type(yq, R.id.editCode, "AB10029");
        assertEquals("邀请码不存在", toastOf(() -> click(yq, R.id.tvSubmit)));
        // Emptying the field first makes AB1002 arrive as new text rather than as a shortened
        // AB10029.
        type(yq, R.id.editCode, "");
        type(yq, R.id.editCode, "AB1002");
        TestApp.waitFor(() -> yq.findViewById(R.id.llUserInfo).getVisibility() == View.VISIBLE);
        click(yq, R.id.tvSubmit);
        TestApp.waitFor(SPUtils::isLogin);
        assertEquals(MainActivity.class.getName(), started(yq).getComponent().getClassName());
        assertEquals(phone, SPUtils.getString(SPUtils.PHONE, ""));
    }

    @Test
    public void logOutFromSettingsClearsTheUser() {
        login("13800000001", "123456");
        SetActivity set = open(SetActivity.class);
        click(set, R.id.tvExit);
        confirm("请确定要退出吗");
        assertFalse(SPUtils.isLogin());
        assertTrue(set.isFinishing());
        // The screen that settings started is built from its intent, to check that the app now
        // treats the user as logged out.
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, started(set)).setup().get();
        click(main, R.id.btnmy);
        assertEquals(Login2Activity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void memberTabIsLoginGated() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btnmember);
        assertEquals(Login2Activity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void refusedUserInfoLogsOut() {
        // Seeds a saved login whose token the server refuses, without going through the login
        // screen.
        MyApp.saveUserInfo("1001", "expired-token", "1", "13800000001", "", "", "小返", "");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btnmy);
        TestApp.waitFor(() -> !SPUtils.isLogin());
        assertEquals(Login2Activity.class.getName(), started(main).getComponent().getClassName());
    }
}
