/*
 * Declares download controls: a URL download call, tag add and remove, a DownloadListener setter,
 * and init, start, pause and cancel.
 */
package app.callbacks2;

import app.listener2.DownloadListener;

public interface Downloader {

    void download(String videoUrl);

    void setTag(String tag);

    void setCallback(DownloadListener callback);

    void init();

    void start();

    void pause();

    void removeTag(String tag);

    void cancel();
}
