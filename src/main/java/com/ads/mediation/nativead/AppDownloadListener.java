/*
 * Callback with four download events: active and failed with byte counts, finished, and installed.
 */
package com.ads.mediation.nativead;

public interface AppDownloadListener {

    void downloadActive(int totalBytes);

    void downloadFailed(int totalBytes, String fileName);

    void downloadFinished();

    void appInstalled();

}
