/*
 * Declares int code lookup and reporting calls keyed by data key and version name, boolean checks,
 * a flush, and a JSONObject fetch; report takes reportCode's arguments plus an ErrorCodeListener.
 */
package app.callbacks2;

import org.json.JSONObject;

import app.listener2.ErrorCodeListener;

public interface Reporter {

    int getCode(String dataKey, String versionName);

    void reportError(int code, String deviceId);

    void reportCode(int code, String dataKey, String versionName);

    void report(ErrorCodeListener listener, int errorCode, String dataKey, String versionName);

    void flush();

    boolean isEnabled(String dataKey);

    boolean isReady();

    boolean check(boolean enabled, String name1, String name);

    JSONObject fetchJson(String dataKey, boolean dataValue);
}
