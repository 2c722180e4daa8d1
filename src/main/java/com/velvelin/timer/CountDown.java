/*
 * Wraps Android's CountDownTimer so that at most one countdown per instance runs, and forwards its
 * ticks and finish to a CountDownListener. Set the listener before starting; with none set, each
 * callback only logs an error.
 */
package com.velvelin.timer;

import android.os.CountDownTimer;

import com.velvelin.util.Logger;

public class CountDown {

    private final String tag = CountDown.class.getSimpleName();
    private CountDownListener listener;
    private CountDownTimer timer;

    /**
     * 倒计时秒
     * 倒计时间隔1秒
     */
    public void start(long millisInFuture) {
        // One-second ticks: start(60000) ticks down from about 60 seconds and then calls onFinish.
        this.startWithInterval(millisInFuture, 1000L);
    }

    /**
     * 倒计时
     *
     * @param millisInFuture    倒计时总时间
     * @param countDownInterval 倒计时间隔时间
     */
    public void startWithInterval(long millisInFuture, long countDownInterval) {
        // Cancelling the old timer before replacing it stops two countdowns from feeding the same
        // listener.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                } else {
                    Logger.error("DownTimerListener 监听不能为空");
                }

                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                } else {
                    Logger.error("DownTimerListener 监听不能为空");
                }
            }
        };
        timer.start();
    }

    /**
     * The listener is read at each callback, so it can be set or replaced while a countdown runs.
     */
    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

}
