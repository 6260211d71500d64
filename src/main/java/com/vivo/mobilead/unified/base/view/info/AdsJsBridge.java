/*
 * Serves as the object the page calls through the JavaScript interface. Each entry point parses
 * its string argument as a JSON object, wraps it in WebExtraInfo and forwards it to the matching
 * JsCallback method with the suffix 2. Parsing happens only when a listener is set, and a
 * JSONException is logged and the call dropped, so callbacks receive only parsed objects.
 */
package com.vivo.mobilead.unified.base.view.info;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsJsBridge {

    /**
     * Set per load by AdWebView.loadAd and cleared by clearReferences; while null, every entry
     * point returns without parsing.
     */
    private JsCallback listener;

    public void setListener(JsCallback listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void adsConvert(String params) {
        try {
            // Read once into a local so a concurrent setListener(null) between the check and the
            // call cannot cause a NullPointerException.
            JsCallback callback = listener;
            if (callback != null) {
                // The JSON is parsed only after the null check, so no parsing work is done for a
                // detached view.
                callback.adsConvert2(new WebExtraInfo(new JSONObject(params)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29), StringDecryptor.decodeAndDecrypt(new byte[]{}, 101), e);
        }
    }

    @JavascriptInterface
    public void closeWebview(String params) {
        try {
            JsCallback callback = listener;
            if (callback != null) {
                callback.closeWebview2(new WebExtraInfo(new JSONObject(params)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 34), XorStringDecoder.decodeXor(new byte[]{}, 203), e);
        }
    }

    @JavascriptInterface
    public void getAdsData(String params) {
        try {
            JsCallback callback = listener;
            if (callback != null) {
                // This entry point catches Exception rather than only JSONException, so a runtime
                // exception thrown while the callback builds its reply is logged here instead of
                // reaching the WebView.
                callback.getAdsData2(new WebExtraInfo(new JSONObject(params)));
            }
        } catch (Exception e) {
            Logger.logVerboseWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 114), XorStringDecoder.decodeXor(new byte[]{}, 161), e);
        }
    }

    @JavascriptInterface
    public void registerVideoStateChange(String params) {
        try {
            JsCallback callback = listener;
            if (callback != null) {
                callback.registerVideoStateChange2(new WebExtraInfo(new JSONObject(params)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159), XorStringDecoder.decodeXor(new byte[]{}, 81), e);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String params) {
        try {
            JsCallback callback = listener;
            if (callback != null) {
                callback.registerVisibilityStateChange2(new WebExtraInfo(new JSONObject(params)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 87), StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), e);
        }
    }

    @JavascriptInterface
    public void requestVideoCallback(String params) {
        try {
            JsCallback callback = listener;
            if (callback != null) {
                callback.requestVideoCallback2(new WebExtraInfo(new JSONObject(params)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 192), StringDecryptor.decodeAndDecrypt(new byte[]{}, 17), e);
        }
    }

    @JavascriptInterface
    public void sendTrack(String params) {
        try {
            JsCallback callback = listener;
            if (callback != null) {
                callback.sendTrack2(new WebExtraInfo(new JSONObject(params)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 38), StringDecryptor.decodeAndDecrypt(new byte[]{}, 208), e);
        }
    }

    @JavascriptInterface
    public void setVideoState(String params) {
        try {
            JsCallback callback = listener;
            if (callback != null) {
                callback.setVideoState2(new WebExtraInfo(new JSONObject(params)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 99), XorStringDecoder.decodeXor(new byte[]{}, 29), e);
        }
    }

    @JavascriptInterface
    public void reduceTime(String params) {

    }


    /**
     * Has one method per bridge entry point. Methods are invoked on the thread that calls the
     * bridge, so implementations that touch views or the player post to the main thread.
     */
    public interface JsCallback {
        void setVideoState2(WebExtraInfo info);

        void sendTrack2(WebExtraInfo info);

        void closeWebview2(WebExtraInfo info);

        void requestVideoCallback2(WebExtraInfo info);

        void registerVisibilityStateChange2(WebExtraInfo info);

        void getAdsData2(WebExtraInfo info);

        void adsConvert2(WebExtraInfo info);

        void registerVideoStateChange2(WebExtraInfo info);
    }
}
