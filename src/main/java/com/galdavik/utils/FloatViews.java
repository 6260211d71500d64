/*
 * Entry points for showing floating icons over an activity. Its key and delay constants are
 * computed once, at class initialisation.
 */
package com.galdavik.utils;

import android.app.Activity;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

public class FloatViews {

    /**
     * A boxed Long holding 2500.
     */
    private static final Long SHOW_DELAY = 2500L;


    /**
     * Static keys are decoded in declaration order when the class first loads.
     */
    private static final String KEY_SHOW_PRIVACY = StringDecryptor.decodeAndDecrypt(new byte[]{}, 88);
    private static final String KEY_SHOW_MORE = XorStringDecoder.decodeXor(new byte[]{}, 37);

    private static void showMoreGameFloatIcon(Activity activity) {
    }

    private static void showFeedbackFloatIcon(Activity activity) {
    }

    private static void showPrivacyIcon(Activity activity) {
    }


    /**
     * isVessel is passed by the caller alongside the target activity.
     */
    public static void showFloatViews(Activity activity, boolean isVessel) {
    }

    private static final String KEY_EMAIL = XorStringDecoder.decodeXor(new byte[]{}, 69      );
    private static final String KEY_QQ = XorStringDecoder.decodeXor(new byte[]{}, 111      );
}
