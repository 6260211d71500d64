/*
 * Static native helpers: one builds a String from a HashMap of string pairs, the other reads an
 * int given a Context.
 */
package com.game.sdk.core;

import android.content.Context;
import android.support.util.waeI;

import java.util.HashMap;

public class PayUtils {

    static {
        waeI.classes2Init0(356);
    }
    
    public static native String buildQuery(HashMap<String, String> params);

    public static native int queryIntValue(Context context);
}
