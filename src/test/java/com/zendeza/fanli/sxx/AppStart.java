package com.zendeza.fanli.sxx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way its users do, with Robolectric as the host (README: "Start the app"): the backend stand-in,
 * then the manifest's launcher activity, through the privacy agreement and the splash ad to the main screen,
 * printing what each screen shows. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + TestApp.start().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            print("隐私协议", TestApp.texts(agreement.getWindow().getDecorView()));
            agreement.findViewById(R.id.tvDialogYes).performClick();
        }
        pause(2);
        print(splash.getClass().getSimpleName(), TestApp.texts(splash));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        for (int i = 0; next == null && i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        Activity main = open(next);
        pause(3);
        print(main.getClass().getSimpleName(), TestApp.texts(main));
        // the home feed goes on below the first screen: scroll it as a person would
        RecyclerView feed = main.findViewById(R.id.review);
        java.util.Set<String> seen = new java.util.LinkedHashSet<>(TestApp.texts(main));
        java.util.List<String> more = new java.util.ArrayList<>();
        for (int i = 0; feed != null && i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            pause(1);
            for (String t : TestApp.texts(main)) {
                if (seen.add(t)) {
                    more.add(t);
                }
            }
        }
        print(main.getClass().getSimpleName() + " (首页，向下滚动)", more);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the app's requests to the backend stand-in come back. */
    private static void pause(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
    }

    private static void print(String screen, java.util.List<String> texts) {
        System.out.println("== " + screen + " ==");
        for (String t : texts) {
            System.out.println("  " + t);
        }
    }
}
