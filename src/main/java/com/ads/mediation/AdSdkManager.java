/*
 * A holder class whose only member is a nested callback interface with no arguments.
 */
package com.ads.mediation;

/**
 * The mediation layer's SDK start-up; its callback type.
 */
public final class AdSdkManager {

    /** Told when an ad SDK has finished starting. */
    public interface InitCallback2 {
        void oo0o0OO();
    }
}
