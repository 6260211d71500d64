/*
 * Small helpers around org.json: a put that tolerates a null object, a depth-limited conversion of
 * JSON text into nested maps, and serialization of AdStatus lists into a JSON array string.
 * Exceptions are caught in each helper. parseJsonToMap returns null after a parse failure. The
 * other two leave the object unchanged or return an empty string.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.vivo.ad.model.AdStatus;

public class JsonUtils {

    public static void putJsonString(JSONObject json, String key, String val) {
        if (json == null) {
            return;
        }
        // A JSONException from put, for example for a null key, is ignored, and json stays as it
        // was.
        try{
            json.put(key, val);
        }catch (Exception e) {

        }
    }

    /**
     * jsonParseRecordNum limits nesting depth: each nested array or object is parsed with one
     * less. For example, with 2 on {"a":{"b":{"c":1}}}, "a" maps to a map in which "b" maps to an
     * empty map, because the third level is parsed with 0.
     */
    public static Map<String, Object> parseJsonToMap(String str, int jsonParseRecordNum) {
        Map<String,Object> result = new HashMap<String, Object>();
        String value;
        Object object;
        // A depth of 0 or less, or empty text, gives an empty map rather than null.
        if (jsonParseRecordNum <= 0 || TextUtils.isEmpty(str)) {
            return result;
        }
        str = str.trim();
        try {
            // The first character after trimming decides whether the text is treated as an array,
            // an object or neither.
            if (str.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(str);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    object = jsonArray.get(i);
                    if (object instanceof JSONArray || object instanceof JSONObject) {
                        // Array elements are keyed by their index as a string, for example "0" and
                        // "1". This makes arrays and objects look alike to callers.
                        result.put(String.valueOf(i), parseJsonToMap(object.toString().trim(), jsonParseRecordNum - 1));
                        continue;
                    }
                    // getString coerces scalars to text, so the number 5 is stored as "5".
                    value = jsonArray.getString(i);
                    result.put(String.valueOf(i), value);
                }
            } else if (str.charAt(0) == '{') {
                JSONObject jsonObject = new JSONObject(str);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    object = jsonObject.get(key);
                    if (object instanceof JSONArray || object instanceof JSONObject) {
                        result.put(key, parseJsonToMap(object.toString().trim(), jsonParseRecordNum - 1));
                        continue;
                    }
                    // JSONObject.NULL also goes through toString and is stored as the string
                    // "null", not as a Java null.
                    value = object.toString().trim();
                    result.put(key, value);
                }
            } else {
                // Text that starts with neither bracket is logged and yields the empty map.
                Logger.logWarning(XorStringDecoder.dx(new byte[]{}, 198), XorStringDecoder.dx(new byte[]{}, 109));
            }
            return result;
        } catch (Exception e) {
            Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123), XorStringDecoder.dx(new byte[]{}, 108), e);
            // Malformed text yields null here, not an empty map, so callers must handle both
            // results.
            return null;
        }
    }

    public static String listToJsonArray(List<AdStatus> adStatuses) {
        if (adStatuses != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < adStatuses.size(); i++) {
                    // Each element contributes whatever its toJson returns. An exception from any
                    // element discards the whole array and yields an empty string.
                    jsonArray.put(i, adStatuses.get(i).toJson());
                }
                return jsonArray.toString();
            } catch (Exception e) {
            }
        }

        return "";
    }
}
