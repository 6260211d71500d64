/*
 * An immutable pair read from a response's exposure object.
 */
package ad.model2;

import org.json.JSONObject;

/** An ad's exposure record: its state code and its offset in the slot. */
public class ExposureInfo {
    public final int state;
    public final String offset;

    public ExposureInfo(int state, String offset) {
        this.state = state;
        this.offset = offset;
    }

    /** Null when the ad has no "exposure" object. */
    public static ExposureInfo parse(JSONObject json) {
        // A missing state gives 0 and a missing offset gives an empty string, because opt defaults
        // apply; the offset is kept as a string.
        return json == null ? null : new ExposureInfo(json.optInt("state"), json.optString("offset"));
    }

    public int getState() {
        return state;
    }

    public String getOffset() {
        return offset;
    }
}
