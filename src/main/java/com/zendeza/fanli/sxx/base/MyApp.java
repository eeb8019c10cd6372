/*
 * Application subclass that keeps process-wide state in static fields: the instance and
 * application context set in onCreate, screen size, a page-jump flag, the app font and the current
 * phone number. It also tracks open activities so that logout can finish them all, and it writes
 * or clears login data through SPUtils together with the phone field. instance and context stay
 * null until onCreate runs.
 */
package com.zendeza.fanli.sxx.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.squareup.picasso.Picasso;
import com.zendeza.fanli.sxx.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    public static MyApp instance;
    public static Context context;
    /**
     * width and height are 0 until assigned, and nothing in this class assigns them.
     */
    public static int width;
    public static int height;
    /** 页面间跳转标记（如 22：广告已打开，333：回到首页） */
    public static int share;
    /**
     * Starts as the default face so that reads before onCreate, or after a failed asset load,
     * still get a usable font.
     */
    public static Typeface fontFace = Typeface.DEFAULT;
    public static String phone;
    public static String wxUserInfo = "";
    /**
     * Holds a reference to each added activity until removeActivity or finishAllActivity drops it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Picasso's own start-up provider is not merged into this manifest; set once per process
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException e) {
            // already set (the app object was made again in the same process)
        }
        try {
            // createFromAsset throws a RuntimeException when the font asset is missing or
            // unreadable; the catch keeps DEFAULT in that case.
            fontFace = Typeface.createFromAsset(getAssets(), "fonts/app.ttf");
        } catch (RuntimeException e) {
            fontFace = Typeface.DEFAULT;
        }
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity in the list once, even when it is added twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy so the list can change during the loop, for example through
        // removeActivity, without a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing afterwards also drops references to activities that were already finishing and
        // were skipped above.
        activities.clear();
    }

    /** 退出登录：清除用户信息并关闭所有页面；isBackground 为 false 时结束进程 */
    public void AppExit(Context context, boolean isBackground) {
        // Login data is cleared before any page closes; when isBackground is false, System.exit(0)
        // then ends the whole process.
        clearUserInfo();
        finishAllActivity();
        if (!isBackground) {
            System.exit(0);
        }
    }

    public static void saveUserInfo(String id, String token, String level, String phone, String ali_account,
                                    String name, String nick_name, String avatar) {
        SPUtils.saveID(id);
        SPUtils.saveToken(token);
        SPUtils.saveLevel(level);
        SPUtils.saveString(SPUtils.PHONE, phone);
        SPUtils.saveString("ali_account", ali_account);
        SPUtils.saveString("name", name);
        SPUtils.saveString("nick_name", nick_name);
        SPUtils.saveString("avatar", avatar);
        MyApp.phone = phone;
    }

    public static void clearUserInfo() {
        // Removes the same keys saveUserInfo writes: TOKEN, ID, LEVEL, PHONE and the four literal
        // keys, then nulls the static phone copy so both stay in step.
        SPUtils.remove(SPUtils.TOKEN, SPUtils.ID, SPUtils.LEVEL, SPUtils.PHONE, "ali_account", "name", "nick_name", "avatar");
        phone = null;
    }
}
