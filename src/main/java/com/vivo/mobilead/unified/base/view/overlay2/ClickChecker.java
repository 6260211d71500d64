/*
 * A null web view fails whenever clickType is not 0, while type 0 passes even without one.
 */
package com.vivo.mobilead.unified.base.view.overlay2;

import com.vivo.ic.webview.CommonWebView;

/** Whether a download the page asks for counts: unless the space's click type is 0, the page must have been clicked. */
public class ClickChecker {

    public static boolean check(int clickType, CommonWebView webView) {
        if (clickType == 0) {
            return true;
        }
        return webView != null && webView.isClicked();
    }
}
