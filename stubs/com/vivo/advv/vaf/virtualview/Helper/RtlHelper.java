package com.vivo.advv.vaf.virtualview.Helper;

/*
 * Stand-in for the relocated VirtualView template library (com.vivo.advv, not in the source; the
 * library on Maven Central lives under com.tmall.wireless.vaf and lacks this copy's changes).
 * Only the members the ad SDK calls.
 */
public final class RtlHelper {
    private RtlHelper() {
    }

    /** Swaps the template's left (1) and right (2) gravity bits for right-to-left layouts. */
    public static int resolveRtlGravity(int gravity) {
        boolean left = (gravity & 1) != 0;
        boolean right = (gravity & 2) != 0;
        gravity &= ~3;
        if (left) {
            gravity |= 2;
        }
        if (right) {
            gravity |= 1;
        }
        return gravity;
    }
}
