/*
 * Fetches a string value from a content provider on a background task and waits for it only a
 * short, per-platform time. getIdWithTimeout submits queryFromProvider to AsyncExecutor, then
 * blocks on the resulting future for the timeout chosen by the platform code. The setters can
 * replace those timeouts before the call. A missing context, a failed query, an interrupted wait
 * or a timeout all end in an empty string instead of an exception.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.net.Uri;
import android.os.BaseBundle;

import com.vivo.mobilead.manager.SdkManager2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AdIdFetcher {

    private static String TAG = "SdCardUtils";

    // timeouts in milliseconds, picked by the platform code passed to getIdWithTimeout
    private int timeoutOn3 = 50;
    /**
     * Used for platform 2 and for every code without its own case; for example, code 7 waits 10
     * ms.
     */
    private int timeoutDefault = 10;
    private int timeoutOn4 = 20;
    private int timeoutOn5 = 20;
    private int timeoutOn9 = 20;

    private AdIdFetcher() {

    }

    /**
     * The instance is created when InstanceHolder is first initialized, which the JVM does once
     * and thread-safely, so every caller shares one set of timeouts.
     */
    public static AdIdFetcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public void onReset(int maxCacheSize) {

    }

    public static class InstanceHolder {
        private static final AdIdFetcher instance = new AdIdFetcher();

        public static AdIdFetcher getInstance() {
            return instance;
        }
    }


    public String getIdWithTimeout(int platform) {
        try {
            // The wait below only bounds how long the caller blocks; future.get with a timeout
            // does not itself stop the submitted query.
            Future future = AsyncExecutor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return queryFromProvider();
                }
            });

            // Example: code 3 waits up to 50 ms, and codes 4, 5 and 9 wait up to 20 ms, unless a
            // setter changed the value.
            switch (platform) {
                case 2:
                    return (String) future.get(timeoutDefault, TimeUnit.MILLISECONDS);
                case 3:
                    return (String) future.get(timeoutOn3, TimeUnit.MILLISECONDS);
                case 4:
                    return (String) future.get(timeoutOn4, TimeUnit.MILLISECONDS);
                case 5:
                    return (String) future.get(timeoutOn5, TimeUnit.MILLISECONDS);
                case 9:
                    return (String) future.get(timeoutOn9, TimeUnit.MILLISECONDS);
                default:
                    return (String) future.get(timeoutDefault, TimeUnit.MILLISECONDS);
            }
        } catch (ExecutionException e) {
            Logger.logWarning(TAG, XorStringDecoder.dx(new byte[]{}, 15) + e.getMessage());
        } catch (InterruptedException e) {
            Logger.logWarning(TAG, XorStringDecoder.dx(new byte[]{}, 16) + e.getMessage());
        } catch (TimeoutException e) {
            Logger.logWarning(TAG, XorStringDecoder.dx(new byte[]{}, 223) + e.getMessage());
        }

        return "";
    }


    /**
     * The value -1 leaves the current timeout unchanged; any other value is stored as given. The
     * same rule holds for every setter below.
     */
    public void setTimeoutOn3(int timeoutOn3) {
        if (timeoutOn3 == -1) {
            return;
        }
        this.timeoutOn3 = timeoutOn3;
    }

    public void setTimeoutOn9(int timeoutOn9) {
        if (timeoutOn9 == -1) {
            return;
        }
        this.timeoutOn9 = timeoutOn9;
    }

    public void setTimeoutOn4(int timeoutOn4) {
        if (timeoutOn4 == -1) {
            return;
        }
        this.timeoutOn4 = timeoutOn4;
    }

    public void setTimeoutOn5(int timeoutOn5) {
        if (timeoutOn5 == -1) {
            return;
        }
        this.timeoutOn5 = timeoutOn5;
    }

    public void setTimeoutDefault(int timeoutDefault) {
        if (timeoutDefault == -1) {
            return;
        }
        this.timeoutDefault = timeoutDefault;
    }


    /**
     * Reads the value from a content provider; empty if there is no context or the call fails.
     */
    private String queryFromProvider() {
        // Without a context there is no ContentResolver to call, so the query gives up at once.
        if (SdkManager2.getInstance().getContext() == null) {
            return "";
        }
        BaseBundle result;
        try {
            Uri uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38));
            // ContentResolver.call invokes a provider method by name with no argument and no
            // extras, and yields a Bundle or null.
            result = SdkManager2.getInstance().getContext().getContentResolver().call(uri, StringDecryptor.decodeAndDecrypt(new byte[]{}, 115), null, null);
            if (result != null) {
                // getString returns null when the key is absent, and getIdWithTimeout passes that
                // null on unchanged.
                return result.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 152));
            }
        } catch (Exception ex) {
            // Any exception, such as an unknown provider authority, is logged, and the method
            // returns an empty string.
            Logger.logWarning(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 154));
        }
        return "";
    }

}
