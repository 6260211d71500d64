/*
 * Single-method listener, attached through SdkCall.setCallback, that receives a string-to-string
 * result map.
 */
package com.vivo.unionsdk.open.template;

import java.util.Map;

/** Gets an SdkCall's result as a string map. */
public interface SdkCallback {
    void onSdkResult(Map<String, String> result);
}
