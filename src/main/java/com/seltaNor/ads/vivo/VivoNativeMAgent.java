package com.seltaNor.ads.vivo;

/**
 * The native express ad agent of the channel: its listeners, clicks, touches and countdown report
 * to it. Its work ran in packed code that is not in the source.
 */
public class VivoNativeMAgent {
}
