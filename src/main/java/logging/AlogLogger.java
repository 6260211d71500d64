/*
 * Logging interface for the ATS API named "alog", with each method bound to a fixed ATSMethod
 * number. The numbers run 1 and 3 to 17 and skip 2 and 12, so a number identifies a method and
 * does not follow declaration order. The methods cover setup (initConfig, setup, setLevel,
 * setTag), leveled and throwable logging, and the flush, upload and stop controls.
 */
package logging;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import org.json.JSONObject;

@ATSApi("alog")
public interface AlogLogger {
    @ATSMethod(1)
    void initConfig(Context context, JSONObject config);

    @ATSMethod(3)
    void upload();

    @ATSMethod(4)
    void setLevel(int level);

    /**
     * Setup takes a Context, a path and a name, while initConfig above takes the settings as a
     * JSONObject.
     */
    @ATSMethod(5)
    void setup(Context context, String path, String name);

    @ATSMethod(6)
    void setTag(String tag);

    @ATSMethod(7)
    void flush();

    @ATSMethod(8)
    void logWarn(String tag, String message);

    @ATSMethod(9)
    void logDebug(String tag, String message);

    @ATSMethod(10)
    void logVerbose(String tag, String message);

    @ATSMethod(11)
    void logInfo(String tag, String message);

    @ATSMethod(13)
    void logWarnWithThrowable(String tag, String message, Throwable throwable);

    @ATSMethod(14)
    void logEvent(String tag, String message);

    @ATSMethod(15)
    void logDebugWithThrowable(String tag, String message, Throwable throwable);

    @ATSMethod(16)
    void logErrorThrowable(String tag, Throwable throwable);

    @ATSMethod(17)
    void stop();
}
