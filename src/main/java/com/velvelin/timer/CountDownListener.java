package com.velvelin.timer;

public interface CountDownListener {
    /**
     * 完成
     */
    void onFinish();

    /**
     * 倒计时中
     *
     * @param millisUntilFinished 剩余时间
     */
    void onTick(long millisUntilFinished);
}
