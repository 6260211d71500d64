/*
 * Exercises AdWebView2 in a resumed activity, reading the loaded url and the registered script
 * interface through Robolectric's WebView shadow. Heard counts onTick calls and keeps the click
 * type of each download call. The first test loads a plain page. The second sets the listener and
 * interactive mode before loading, then checks ticking across resume and pause and calls the
 * registered bridge directly.
 */
package com.vivo.mobilead.unified.base.view.overlay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.view.jsbridge.DownloadBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The reward layer's web page: it loads the ad's page, ticks while resumed and hands the page's calls on. */
@RunWith(RobolectricTestRunner.class)
public class AdWebView2Test {

    /** Records what the web page tells the reward screen. */
    private static final class Heard implements RewardLayerListener {
        int ticks;
        final List<AdConstants.AdClickType> downloads = new ArrayList<>();

        @Override public void onCoverTextChanged(String text) { }
        @Override public void onEndCardRequested() { }
        @Override public void onEndCardClick(int adId, boolean isNewAd, AdConstants.AdClickType clickType) { }
        @Override public void onOverlayDismiss() { }
        @Override public void onTick() { ticks++; }
        @Override public void onDownloadClick(int result, boolean interactive, AdConstants.AdClickType clickType) {
            downloads.add(clickType);
        }
    }

    /**
     * A field initialiser, so JUnit builds a new activity for each test instance.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void smartPageLoadsTheAdsPage() throws Exception {
        // the served keys are hidden strings (empty at run time): every text field reads the one value
        AdItem ad = new AdItem(new JSONObject().put("", "https://h5.test/page"));
        AdWebView2 page = new AdWebView2(activity);

        page.loadAd(ad, "token", null, 0, 1);

        // startsWith allows anything that loadAd adds after the page url.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://h5.test/page"));
        // both script bridges are named by the same hidden string: the preload flag replaced the JS bridge
        assertTrue(shadowOf(page).getJavascriptInterface("") instanceof PreloadHelper);
    }

    @Test
    public void interactivePageTicksWhileResumedAndHandsItsDownloadCallOn() throws Exception {
        AdItem ad = new AdItem(new JSONObject().put("", new JSONObject().put("", "https://h5.test/play")));
        List<String> loaded = new ArrayList<>();
        // Records each url handed to loadUrl, so the test sees exactly what loadAd asked for.
        AdWebView2 page = new AdWebView2(activity) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
                super.loadUrl(url);
            }
        };
        Heard heard = new Heard();
        page.setWebCallback(heard);
        // The listener and interactive mode are set before loadAd, which then loads the nested
        // page url unchanged.
        page.setInteract(true);

        page.loadAd(ad, "token", null, 0, 1);
        assertEquals("https://h5.test/play", loaded.get(0));

        page.resume();
        // 2500 ms of looper time while resumed gives exactly two ticks.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(2, heard.ticks);
        page.pause();
        // After pause, a further 3000 ms adds none, so pause stops the ticking.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(2, heard.ticks);

        // Read under the same interface name as in the first test; in interactive mode a
        // DownloadBridge is registered there.
        Object bridge = shadowOf(page).getJavascriptInterface("");
        assertTrue(bridge instanceof DownloadBridge);
        ((DownloadBridge) bridge).downloadApp();
        assertEquals(1, heard.downloads.size());
        assertSame(AdConstants.AdClickType.WEB_VIEW, heard.downloads.get(0));
    }
}
