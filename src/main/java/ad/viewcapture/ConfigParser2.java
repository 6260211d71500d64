/*
 * Wraps an org.json JSONObject so that callers never handle a null object or a JSONException. The
 * constructors turn null, blank, matching or malformed input into an empty object. put and
 * putString quietly skip unusable keys or values and return the same instance so calls can be
 * chained. toString and getJson expose the result.
 */
package ad.viewcapture;

import app.codec.XorStringDecoder;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser2
{
    public static final String LOG_TAG = XorStringDecoder.decodeXor(new byte[]{}, 230);
    public JSONObject json;

    public ConfigParser2() {
        this.json = new JSONObject();
    }

    /**
     * Null, whitespace-only, or input whose lowercase form equals the decoded constant all give an
     * empty object. Text that fails to parse is logged and also gives an empty object, so json is
     * never null after construction.
     */
    public ConfigParser2(String jsonString) {
        try {
            if (jsonString == null || jsonString.trim().isEmpty()
                    || jsonString.toLowerCase().equals(XorStringDecoder.decodeXor(new byte[]{}, 102))) {
                this.json = new JSONObject();
            } else {
                this.json = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e.getMessage(), e);
            this.json = new JSONObject();
        }
    }

    public ConfigParser2(JSONObject json) {
        this.json = (json == null) ? new JSONObject() : json;
    }

    public static ConfigParser2 parse(String jsonString) {
        return new ConfigParser2(jsonString);
    }

    /**
     * Skips the entry when the key is null or empty or the value is null, leaving any earlier
     * value for that key in place.
     */
    public ConfigParser2 put(String key, Object value) {
        try {
            if (!TextUtils.isEmpty(key) && value != null) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e.getMessage(), e);
        }
        return this;
    }

    /**
     * Returns the held instance itself, so changes made through it show up in this parser and in
     * toString.
     */
    public JSONObject getJson() {
        return this.json;
    }

    /**
     * Stricter than put: an empty value string is also skipped, not stored as "".
     */
    public ConfigParser2 putString(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e.getMessage(), e);
        }
        return this;
    }

    public String toString() {
        return this.json.toString();
    }
}
