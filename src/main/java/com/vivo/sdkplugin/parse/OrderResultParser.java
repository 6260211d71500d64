/*
 * Converts a JSON response into an OrderResponse by reading one nested object and copying four
 * integers and three strings from it through JsonParser helpers.
 */
package com.vivo.sdkplugin.parse;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import com.vivo.sdkplugin.model.OrderResponse;
import com.vivo.unionsdk.loader.DataParser;
import com.vivo.unionsdk.loader.LoadedData;
import com.vivo.unionsdk.utils.JsonParser;

import org.json.JSONObject;

public class OrderResultParser extends DataParser {
    @Override
    public LoadedData parseData(JSONObject response) {
        OrderResponse data = new OrderResponse();
        JSONObject dataObject = JsonParser.getJSONObject(response, XorStringDecoder.decodeXor(new byte[]{}, 117));
        // When the nested object is absent, an OrderResponse whose setters were never called is
        // returned, so the result is never null.
        if (dataObject != null) {
            data.setFirstNumber(JsonParser.getInt(dataObject, XorStringDecoder.decodeXor(new byte[]{}, 147)));
            data.setFirstText(JsonParser.getString(dataObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 2)));
            data.setSecondNumber(JsonParser.getInt(dataObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 224)));
            data.setSecondText(JsonParser.getString(dataObject, XorStringDecoder.decodeXor(new byte[]{}, 56)));
            data.setThirdText(JsonParser.getString(dataObject, XorStringDecoder.decodeXor(new byte[]{}, 11)));
            data.setThirdNumber(JsonParser.getInt(dataObject, XorStringDecoder.decodeXor(new byte[]{}, 82)));
            data.setFourthNumber(JsonParser.getInt(dataObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 184)));
        }
        return data;
    }
}
