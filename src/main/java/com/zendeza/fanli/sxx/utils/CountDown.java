/*
 * Wraps CountDownTimer with second-based input. On each tick it reports the remaining whole
 * seconds, rounded up, to the callback, then calls onFinish at the end.
 */
package com.zendeza.fanli.sxx.utils;

import android.os.CountDownTimer;

/** 倒计时，单位为秒 */
public class CountDown {
    public interface CountDownCallback {
        void ongoingCallback(long remainingSeconds);

        void onFinish();
    }

    private final CountDownTimer timer;

    public CountDown(long totalSeconds, long intervalSeconds, final CountDownCallback callback) {
        // Seconds are converted to milliseconds here. Nothing runs until start is called.
        timer = new CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, for example 2001 ms left reports 3 and 1000 ms reports 1.
                callback.ongoingCallback((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
