/*
 * Collects a command's arguments as strings in a map and serializes them as one JSON object. The
 * command key is the subclass's simple class name, so renaming a subclass changes what the service
 * receives.
 */
package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A command the SDK sends to the game service: its key (the command's name) and its arguments. */
public abstract class BaseCommand {
    protected final Map<String, String> params = new HashMap<>();

    public String getCommandKey() {
        // ClientLaunchCommand, for example, is sent with the key "ClientLaunchCommand".
        return getClass().getSimpleName();
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    protected void put(String key, Object value) {
        // Stores every non-null value as its String form, so put("reLogin", true) sends the JSON
        // string "true", not a boolean.
        params.put(key, value == null ? null : String.valueOf(value));
    }

    @Override
    public String toString() {
        return getCommandKey() + getJsonArg();
    }
}
