/*
 * Parses an ad-list JSON reply and logs its code and message. Code 1 with an array returns a List
 * of AdItem, one per element. Any other code throws RequestException built from ErrorMessages. The
 * sceneType and slotType given at construction are used for one error code only, which turns off
 * ExitFloatManager for scene 5, slot 43. A null response, or code 1 with no array, ends in
 * RequestException 402121.
 */
package com.vivo.mobilead.parser;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ad.model.AdItem;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser extends BaseJsonParser {
    /**
     * Both fields are read only in the error branch of parseData.
     */
    private int sceneType;
    private int slotType;

    public AdListParser(int sceneType, int slotType) {
        this.sceneType = sceneType;
        this.slotType = slotType;
    }

    @Override
    public Object parseData(JSONObject response) throws RequestException, JSONException {
        if (response == null) {
            throw new RequestException(402121, StringDecryptor.decodeAndDecrypt(new byte[]{}, 242));
        }
        int code = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 44), response);
        String message = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 160), response);
        String logInfo = StringDecryptor.decodeAndDecrypt(new byte[]{}, 16) + code + StringDecryptor.decodeAndDecrypt(new byte[]{}, 194) + message;
        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), logInfo);
        switch (code) {
            case 1:
                JSONArray adsJson = JsonParserUtil.getJSONArray(XorStringDecoder.decodeXor(new byte[]{}, 231), response);
                List<AdItem> list = new ArrayList<>();
                if (adsJson != null) {
                    for (int i = 0; i < adsJson.length(); i++) {
                        // getJSONObject throws JSONException for a non-object element, which
                        // leaves parseData with no partial list.
                        AdItem adItem = new AdItem(adsJson.getJSONObject(i));
                        list.add(adItem);
                    }
                    // An empty array yields an empty list, not an error.
                    return list;
                }
                // Breaking out reaches the final throw, so code 1 with no array counts as error
                // 402121, the same as a null response.
                break;
            default:
                // this code switches the exit float off for its own slot
                if (code == 20240401) {
                    // Example: code 20240401 with sceneType 5 and slotType 43 disables the float
                    // and still throws below; the same code for another slot only throws.
                    if (sceneType == 5 && slotType == 43) {
                        ExitFloatManager.getInstance().setEnabled(false);
                    }
                }
                // The error code comes from ErrorMessages.parseRetry(code), and the text from
                // getMessageOr, which is given the server's message.
                throw new RequestException(ErrorMessages.parseRetry(code), ErrorMessages.getMessageOr(code, message));
        }
        throw new RequestException(402121, StringDecryptor.decodeAndDecrypt(new byte[]{}, 242));
    }
}
