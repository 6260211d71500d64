package com.vivo.mobilead.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vivo.mobilead.util.AdJumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The click handler opens the ad's landing page, as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class VivoADSDKWebViewTest {
    @Test
    public void clickHandlerOpensTheLandingPageWhichClosesWithoutItsUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdJumpHelper.startWebView(host, null, false, false, null, "http://127.0.0.1:9/landing", 0, 0, 0,
                false, "", 0, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the click handler started an activity", started);
        assertEquals(VivoADSDKWebView.class.getName(), started.getComponent().getClassName());

        // all the handler's extra names are the same hidden (empty) string: the last one put, an int,
        // stands where the page looks for its URL, so the page has none and closes
        VivoADSDKWebView page = Robolectric.buildActivity(VivoADSDKWebView.class, started).setup().get();
        assertTrue(page.isFinishing());
    }
}
