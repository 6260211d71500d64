/*
 * Receives whether a community account exists, with its open id and ticket.
 */
package com.vivo.unionsdk.open;

/** Gets the community account result. */
public interface VivoCommunityCallback {
    void onCommunityResult(boolean hasAccount, String openId, String ticket);
}
