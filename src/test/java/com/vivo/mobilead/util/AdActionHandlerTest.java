/*
 * Checks AdActionHandler.handleAdClick in a Robolectric app. An ad is built by landingAd with a
 * given type and clicked, and the activity the app was asked to start is read back from the app's
 * shadow. Type 1 must start the web view page and return 0; type 7 must start nothing.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.web.VivoADSDKWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Click handling: a click on an ad that is neither an installed app nor a deep link opens its landing page. */
@RunWith(RobolectricTestRunner.class)
public class AdActionHandlerTest {

    private Application app;

    /**
     * Runs before each test, so the SDK manager holds the app context and app id that
     * handleAdClick is run against.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkManager2.getInstance().init(app, "app-1");
    }

    /**
     * Builds an ad whose only varying part is the int stored through setTemplateType; both tests
     * use the same landing URL.
     */
    private static AdItem landingAd(int jumpType) throws Exception {
        // the served keys are hidden strings (empty at run time): every text field reads the one value
        AdItem adItem = new AdItem(new JSONObject().put("", "https://landing.test/page"));
        adItem.setTemplateType(jumpType);
        return adItem;
    }

    @Test
    public void aClickOpensTheLandingPage() throws Exception {
        // Both tests use the same click values, so only the ad's type decides the outcome.
        AdRequestInfo click = AdRequestInfo.create(10, 20, 1, 2, false, AdConstants.AdClickType.CLICK);

        int result = AdActionHandler.handleAdClick(app, landingAd(1), click);

        assertEquals(0, result);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VivoADSDKWebView.class.getName(), started.getComponent().getClassName());
        // Android needs this flag to start an activity from a non-Activity context such as this
        // Application. The mask checks that bit whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void anUnknownJumpTypeOpensNothing() throws Exception {
        AdRequestInfo click = AdRequestInfo.create(10, 20, 1, 2, false, AdConstants.AdClickType.CLICK);

        AdActionHandler.handleAdClick(app, landingAd(7), click);

        // getNextStartedActivity gives null when nothing was queued, so no activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
