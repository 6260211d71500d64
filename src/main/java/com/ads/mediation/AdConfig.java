/*
 * A plain, mutable holder of two string settings, both null until assigned.
 */
package com.ads.mediation;

/**
 * The mediation layer's settings handed to an ad channel when its SDK starts.
 */
public class AdConfig {
    public String appId;
    public String mediaId;
}
