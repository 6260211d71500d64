/*
 * Android CountDownTimer that keeps one VideoAdBanner; total and interval are in milliseconds, and
 * the native onTick and onFinish run only after start() is called.
 */
package com.selrorio.banner;

import android.os.CountDownTimer;
import android.support.util.waeI;

/**
 * 倒计时器
 */
public class CountdownTimer extends CountDownTimer {

    public final VideoAdBanner panel;

    static {
        waeI.classes2Init0(651);
    }

    public CountdownTimer(VideoAdBanner panel, long total, long interval) {
        super(total, interval);
        this.panel = panel;
    }

    @Override
    public native void onFinish();

    @Override
    public native void onTick(long millisUntilFinished);
}
