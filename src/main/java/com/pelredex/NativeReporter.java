package com.pelredex;

import android.support.util.waeI;

public class NativeReporter {
    static {
        waeI.classes2Init0(293);
    }

    /**
     * All three entry points take the same pair: a code and an SDK name.
     */
    public static native void EZBpVPTikFCODBhk(int code, String sdkName);

    public static native void uodjIWevSyFZsSCAdBN(int code, String sdkName);

    public static native void vZpDDoDNbFxrgrCp(int code, String sdkName);
}
