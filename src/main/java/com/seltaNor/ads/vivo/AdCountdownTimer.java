/*
 * Countdown timer tied to one ad request, giving onTick and onFinish the TextView, the
 * VivoNativeMAgent and the request they work with.
 */
package com.seltaNor.ads.vivo;

import android.os.CountDownTimer;
import android.support.util.waeI;
import android.widget.TextView;

import com.ads.mediation.AdRequest;

public class AdCountdownTimer extends CountDownTimer {
    public final VivoNativeMAgent adHost;

    public final TextView countdownView;
    public final AdRequest msgParams;

    static {
        waeI.classes2Init0(274);
    }

    public AdCountdownTimer(VivoNativeMAgent adHost, long countDownTime, long countDownInterval, TextView textView, AdRequest msgParams) {
        // CountDownTimer takes both values in milliseconds; for example 5000 and 1000 give onTick
        // about once a second and onFinish after about five seconds.
        super(countDownTime, countDownInterval);
        this.adHost = adHost;
        this.countdownView = textView;
        this.msgParams = msgParams;
    }

    @Override
    native public void onTick(long millisUntilFinished);

    @Override
    native public void onFinish();
}
