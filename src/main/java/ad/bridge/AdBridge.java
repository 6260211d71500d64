/*
 * Declares a native readiness check and native AdItem posting, plus a shared string map created
 * once waeI.classes2Init0(298) has run.
 */
package ad.bridge;

import android.support.util.waeI;

import com.vivo.ad.model.AdItem;

import java.util.HashMap;

public class AdBridge {

    public static HashMap<String, String> cache;

    static {
        waeI.classes2Init0(298);
        cache = new HashMap<>();
    }

    public static native boolean isReady();

    public static native void post(AdItem item);
}
