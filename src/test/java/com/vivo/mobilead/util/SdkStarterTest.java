/*
 * Starts the SDK in Robolectric and checks two parts. The context and app id must be kept at once,
 * and the initialized flag must turn true once the main looper has run its posted work. A start
 * with an empty app id must leave the flag false.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.mobilead.manager.SdkManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SDK start: the host's context and app id are kept and the SDK's parts come up. */
@RunWith(RobolectricTestRunner.class)
public class SdkStarterTest {

    @Test
    public void startKeepsTheAppIdAndBringsTheSdkUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarter.startSdk(app, "app-42");

        // These are checked before any idling, so they must be set inside startSdk itself.
        assertSame(app, SdkManager2.getInstance().getContext());
        assertEquals("app-42", SdkManager2.getInstance().getAppId());
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s, idling the main looper every 20 ms, because initialization
        // finishes after startSdk returns.
        while (!SdkStarter.getInitialized() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(SdkStarter.getInitialized());
    }

    @Test
    public void noAppIdNoStart() {
        // The flag is shared state that the other test may have set to true. Clearing it first
        // makes the assert depend only on this call.
        SdkStarter.setInitialized(false);
        SdkStarter.startSdk(RuntimeEnvironment.getApplication(), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SdkStarter.getInitialized());
    }
}
