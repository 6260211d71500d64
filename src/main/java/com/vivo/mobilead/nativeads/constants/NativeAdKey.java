/*
 * Holds constants only; the private constructor means the class is never instantiated. The four
 * keys are distinct small ints.
 */
package com.vivo.mobilead.nativeads.constants;

/** The keys of a native ad event's per-kind payloads: video, image, banner and draw ads. */
public final class NativeAdKey {
    public static final int VIDEO = 1;
    public static final int IMAGE = 2;
    public static final int BANNER = 3;
    public static final int DRAW = 4;

    private NativeAdKey() {
    }
}
