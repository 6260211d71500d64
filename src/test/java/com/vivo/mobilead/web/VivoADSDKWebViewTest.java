/*
 * Clicks through AdJumpHelper.startWebView from a real activity and checks that the started
 * component is VivoADSDKWebView. It then launches that page twice. The first launch uses the
 * handler's own intent, and the test expects that page to finish at once. The second uses an
 * intent holding only the ad, and that page must load the ad's landing URL into its WebView.
 */
package com.vivo.mobilead.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.codec.StringDecryptor;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.AdJumpHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The click handler opens the ad's landing page, as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class VivoADSDKWebViewTest {
    @Test
    public void theLandingPageLoadsTheLandingUrlOfTheAdItIsHanded() throws Exception {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the served keys are hidden strings (empty at run time): every text field reads the one value
        AdItem ad = new AdItem(new JSONObject().put("", "http://127.0.0.1:9/landing"));
        // The activity and the ad are what this test checks; every other argument is a fixed
        // value.
        AdJumpHelper.startWebView(host, ad, false, false, null, "report-data", 0, 0, 0, false, "", 0, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the click handler started an activity", started);
        assertEquals(VivoADSDKWebView.class.getName(), started.getComponent().getClassName());

        // all the handler's extra names are the same hidden (empty) string: the last one put, an int,
        // stands where the page looks for the ad, so the page has no URL and closes
        assertTrue(Robolectric.buildActivity(VivoADSDKWebView.class, started).setup().get().isFinishing());

        // handed the ad alone under that name, the page loads the ad's landing URL
        Intent handed = new Intent(host, VivoADSDKWebView.class)
                .putExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136), ad);
        VivoADSDKWebView page = Robolectric.buildActivity(VivoADSDKWebView.class, handed).setup().get();
        // The page's WebView is expected to be the first child of the content root.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow records the last URL passed to loadUrl, so a match shows the page loaded the
        // ad's link.
        assertEquals("http://127.0.0.1:9/landing", shadowOf(webView).getLastLoadedUrl());
    }
}
