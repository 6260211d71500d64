/*
 * parse rejects a null response with RequestException 402123 and otherwise delegates to the
 * subclass's parseData, so parseData reached through parse never sees null.
 */
package com.vivo.mobilead.parser;

import app.codec.StringDecryptor;

import com.vivo.mobilead.net.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonParser extends BaseParser {
    public Object parse(JSONObject response) throws RequestException, JSONException {
        if (response == null) {
            throw new RequestException(402123, StringDecryptor.decodeAndDecrypt(new byte[]{}, 55));
        }
        return parseData(response);
    }

    public abstract Object parseData(JSONObject json) throws RequestException, JSONException;
}
