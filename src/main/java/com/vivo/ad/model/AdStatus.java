/*
 * Mutable status record with public fields that serializes itself to a JSON object with six
 * entries.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatus {
    public int type;
    public String name;
    public int status;
    public int count;
    public double ratio;
    public float score;

    /**
     * Status -1 keeps isActive false until a caller sets it to 1.
     */
    public AdStatus() {
        count = 0;
        ratio = 0;
        score = 0;
        status = -1;
    }

    /**
     * Throws JSONException when ratio or score is NaN or infinite; a null name leaves its key out
     * of the object.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(XorStringDecoder.decodeXor(new byte[]{}, 168), type);
        obj.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), name);
        obj.put(XorStringDecoder.decodeXor(new byte[]{}, 46), status);
        obj.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 79), count);
        obj.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 18), ratio);
        obj.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), score);
        return obj;
    }

    public boolean isActive() {
        return status == 1;
    }
}
