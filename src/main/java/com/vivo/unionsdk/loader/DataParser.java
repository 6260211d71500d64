/*
 * The base that a request's parser extends: parseData maps the JSON to LoadedData, and the default
 * result-code check stays on unless a subclass overrides it.
 */
package com.vivo.unionsdk.loader;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a response's JSON into LoadedData. */
public abstract class DataParser {
    public abstract LoadedData parseData(JSONObject object) throws JSONException;

    /** Whether the response's result code is left to the parser to read. */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
