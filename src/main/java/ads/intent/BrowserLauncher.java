package ads.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ad.model2.AdCallback;

import ad.viewcapture.StringDefaults;

import app.context.AppContext;

/**
 * Browser intent launcher - prepares the inner browser intent.
 */
public class BrowserLauncher {

    /**
     * Launch inner browser activity with URL and optional ad callback.
     */
    public static boolean launchInnerBrowser(String url, AdCallback ad, int injectMode) {
        // A null or empty URL returns false before any context or intent work.
        if (TextUtils.isEmpty(url)) return false;

        Context ctx = AppContext.getInstance().getContext();

        Intent intent = new Intent();
        intent.setClassName(ctx, StringDefaults.getDefaultTag());
        intent.putExtra("gdt_activity_delegate_name", "innerBrowser");
        intent.putExtra("url", url);

        return AppContext.getInstance().getActivityStarter().start(intent);
    }

    /**
     * Open URL directly (wrapper).
     */
    public static boolean openUrl(String url) {
        // injectMode is 0 when there is no ad.
        return launchInnerBrowser(url, null, 0);
    }

    /**
     * Open URL from an ad (with ad callback).
     */
    public static boolean openUrlFrom(AdCallback ad, String url) {
        // injectMode is 1 when the URL is opened from an ad.
        return launchInnerBrowser(url, ad, 1);
    }
}
