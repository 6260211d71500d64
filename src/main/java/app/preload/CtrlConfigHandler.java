/*
 * Superclass of PreloadManager; handleCtrlConfig fetches the ad context and reads root's
 * ctrl_config object, then throws.
 */
package app.preload;

import app.context.AppContext;

import org.json.JSONObject;

/**
 * CtrlConfig 輔助類
 */
public class CtrlConfigHandler {

    public void handleCtrlConfig(String pos, JSONObject root) {
        AppContext.getInstance().getAdContext();
        root.optJSONObject("ctrl_config");
        throw null;
    }
}
