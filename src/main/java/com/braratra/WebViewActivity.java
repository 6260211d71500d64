package com.braratra;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.util.waeI;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
    public String url;
    /**
     * Field initializers run in the constructor, so this value exists before onCreate is called.
     */
    public String decodedString = codec.ByteStringDecoder.decode(new byte[]{35,86,36,82,55,78,15,108,24,113,7,110,26,99},112);
    /**
     * Starts false. setLoaded is the shown way to change it.
     */
    public boolean loaded = false;

    public WebView webView;

    static {
        waeI.classes2Init0(368);
    }

    /**
     * These static accessors take the activity explicitly. A null argument throws
     * NullPointerException.
     */
    public static String getUrl(WebViewActivity webViewActivity) {
        return webViewActivity.url;
    }

    public static String getDecodedString(WebViewActivity webViewActivity) {
        return webViewActivity.decodedString;
    }

    /**
     * Returns the value just stored, so the call can sit inside an expression.
     */
    public static boolean setLoaded(WebViewActivity webViewActivity, boolean loaded) {
        webViewActivity.loaded = loaded;
        return loaded;
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onPause();

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final native void o0OooOO();

    /**
     * js调用接口
     */
    public final class JsInterface {
        static {
            waeI.classes2Init0(740);
        }

        @JavascriptInterface
        public native void showDescription(String str);
    }

    public final native void o0o0O0();

}
