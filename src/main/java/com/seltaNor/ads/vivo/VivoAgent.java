package com.seltaNor.ads.vivo;

/**
 * The banner ad agent of the channel: BannerAdListener reports to it. Its work ran in packed code
 * that is not in the source.
 */
public class VivoAgent {
}
