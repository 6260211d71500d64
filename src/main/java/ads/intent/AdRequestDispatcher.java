package ads.intent;

import java.util.concurrent.atomic.AtomicInteger;

import yaq.gdtadv;

import app.host.HostCallback;

/**
 * Ad request dispatcher.
 */
public class AdRequestDispatcher {

    /**
     * Shared counter that starts at zero; nothing in this class reads or changes it.
     */
    public static final AtomicInteger requestCount = new AtomicInteger();

    /**
     * Hands the session and callback to gdtadv.
     */
    public static void sendRequest(AdSession session, HostCallback callback) {
        // Passes the fixed arguments 184 and 1 along with the session and callback.
        gdtadv.getVresult(184, 1, session, callback);
    }
}
