/*
 * Parses a single-ad reply. It logs the raw JSON, then the code and message. Code 1 passes the
 * data object to AdModelManager.parseResponse to build an AdResponse, and any other code throws
 * RequestException from ErrorMessages. A null response returns null here instead of throwing.
 */
package com.vivo.mobilead.parser;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdModelManager;
import com.vivo.mobilead.model.AdResponse;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdObjectParser extends BaseJsonParser {

    @Override
    public Object parseData(JSONObject response) throws RequestException, JSONException {
        // Stays null when the response is null.
        AdResponse adResponse = null;
        if (response != null) {
            String logInfo = XorStringDecoder.decodeXor(new byte[]{}, 88) + response;
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 171), logInfo);
            int code = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211), response);
            String message = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46), response);
            logInfo = XorStringDecoder.decodeXor(new byte[]{}, 149) + code + XorStringDecoder.decodeXor(new byte[]{}, 174) + message;
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38), logInfo);
            switch (code) {
                case 1:
                    JSONObject jsonData = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), response);
                    // Both branches only log; jsonData is passed on even when null, so
                    // AdModelManager decides the result for a missing data object.
                    if (jsonData == null) {
                        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222), XorStringDecoder.decodeXor(new byte[]{}, 153));
                    } else {
                        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164), XorStringDecoder.decodeXor(new byte[]{}, 33));
                    }
                    adResponse = AdModelManager.getInstance().parseResponse(jsonData);
                    break;

                default:
                    // The code and text come from ErrorMessages.parseRetry and getMessageOr, as in
                    // AdListParser.
                    throw new RequestException(ErrorMessages.parseRetry(code), ErrorMessages.getMessageOr(code, message));
            }
        }
        return adResponse;
    }
}
