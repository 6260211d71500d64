/*
 * True exactly when Helpers.isVivoMobile is false, that is, when neither manufacturer nor brand
 * matches.
 */
package com.vivo.unionsdk.utils;

/** Whether this build runs outside the maker's own phones (the manifest check's outward mode). */
public class MiitHelper {
    public static boolean isOutward() {
        return !Helpers.isVivoMobile();
    }
}
