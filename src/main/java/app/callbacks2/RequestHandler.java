/*
 * Declares URL loading, tag add and remove, an AppChecker listener setter, and init, start, pause
 * and cancel controls.
 */
package app.callbacks2;

import app.listener2.AppChecker;

public interface RequestHandler {

    void setListener(AppChecker listener);

    void pause();

    void cancel();

    void setTag(String tag);

    void removeTag(String tag);

    void loadUrl(String url);

    void init();

    void start();
}
