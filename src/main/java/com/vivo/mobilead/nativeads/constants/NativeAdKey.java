package com.vivo.mobilead.nativeads.constants;

/** The kinds of native ad, as keys of the report URLs a native ad's events carry. */
public final class NativeAdKey {
    public static final int VIDEO = 1;
    public static final int IMAGE = 2;
    public static final int BANNER = 3;
    public static final int DRAW = 4;

    private NativeAdKey() {
    }
}
