/*
 * A null response, or one without ret, counts as success because ret defaults to 0.
 */
package ad.viewcapture;

import org.json.JSONObject;

/**
 * Reads the outcome of a server response: a non-zero "ret" is a failure.
 */
public final class ResponseParser {

    public static boolean isFailure(JSONObject json) {
        return json != null && json.optInt("ret", 0) != 0;
    }
}
