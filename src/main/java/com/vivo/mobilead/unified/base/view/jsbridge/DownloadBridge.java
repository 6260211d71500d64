/*
 * isViewable returns a boxed Boolean, so callers must allow null as well as true and false.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

/** What an interactive ad page may call on its web view: download the ad's app, ask if it is seen, report an event. */
public interface DownloadBridge {

    void downloadApp();

    Boolean isViewable();

    void reportAdEvent(String event, String data);
}
