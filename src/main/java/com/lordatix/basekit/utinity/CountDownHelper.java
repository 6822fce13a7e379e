/*
 * Wraps one CountDownTimer at a time: start cancels any running timer before creating a new one,
 * so an earlier listener stops getting callbacks, and cancel stops the timer and drops it.
 */
package com.lordatix.basekit.utinity;

import android.os.CountDownTimer;

/**
 * 倒计时：每秒回调剩余时间，结束时回调一次
 */
public class CountDownHelper {

    private CountDownTimer timer;

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish(long millisInFuture);
    }

    /** Starts counting down millis; a running countdown is cancelled first. */
    public void start(long millis, CountDownListener listener) {
        cancel();
        // The 1000 ms interval makes onTick fire about once a second with the time left.
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The listener gets the full duration the countdown started with, not zero.
                listener.onFinish(millis);
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
