/*
 * A plain mutable holder with no logic; both URLs start null until something sets them.
 */
package ad.model2;

/**
 * The URLs of an ad: where a click goes, and the deep link it invokes.
 */
public class AdUrls {
    public String clickUrl;
    public String invokeUrl;
}
