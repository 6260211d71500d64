/*
 * Builds a CacheEntry from a JSON object. Null is returned unless both key fields are present and
 * non-empty. Otherwise it copies an optional string array and three string fields, and fills in a
 * default type from ResponseParser.isFailure. The finished entry is logged.
 */
package ad.viewcapture;

import android.text.TextUtils;

import ad.model2.CacheEntry;

import app.codec.Decoder.StringDecryptor;
import app.codec.Decoder.XorStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigParser {
    public static CacheEntry parseConfig(JSONObject json) {
        CacheEntry entry = new CacheEntry();
        entry.primaryKey = json.optString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 191));
        entry.secondaryKey = json.optString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 253));
        // optString gives an empty string for missing keys, so absent and empty keys both reject
        // the object before anything else is read.
        if (TextUtils.isEmpty(entry.primaryKey) || TextUtils.isEmpty(entry.secondaryKey)) {
            return null;
        }
        JSONArray arr = json.optJSONArray(XorStringDecoder.decodeXor(new byte[]{}, 224));
        // A missing or empty array leaves items unassigned; optString(i) turns non-string elements
        // into their string form.
        if (arr != null && arr.length() > 0) {
            entry.items = new String[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                entry.items[i] = arr.optString(i);
            }
        }
        entry.label = json.optString(XorStringDecoder.decodeXor(new byte[]{}, 205));
        entry.value = json.optString(XorStringDecoder.decodeXor(new byte[]{}, 164));
        entry.type = json.optString(XorStringDecoder.decodeXor(new byte[]{}, 49));
        // A type missing from the JSON is replaced by one of two fixed values, chosen by whether
        // ResponseParser.isFailure reports the response as a failure.
        if (TextUtils.isEmpty(entry.type)) {
            if (ResponseParser.isFailure(json)) {
                entry.type = XorStringDecoder.decodeXor(new byte[]{}, 155);
            } else {
                entry.type = StringDecryptor.decodeAndDecrypt(new byte[]{}, 50);
            }
        }
        Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 232), StringDecryptor.decodeAndDecrypt(new byte[]{}, 10) + entry.toString());
        return entry;
    }
}
