/*
 * Starts the game, asks FloatMenuManager to show its float, lets the game run, then shows the
 * float view directly on the game screen and expects the queued main-thread work to fail on a
 * missing resource.
 */
package com.galdavik.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;

import org.dordaza.w.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuManagerTest {
    /**
     * From the start the float menu waits for the game screen, whose names are a config value and
     * a hidden string, and does not find it. Shown on the game screen, it builds the ball and stops
     * at the popup menu's layout, whose name is a hidden string.
     */
    @Test
    public void floatMenuStopsAtItsHiddenMenuLayout() throws Exception {
        Activity game = AppStart.launch().get();
        // The float is requested before the game has run, so the run periods that follow give its
        // wait time to pass.
        FloatMenuManager.showFloat();
        try {
            AppStart.runFor(Duration.ofSeconds(5));
        } catch (RuntimeException stop) {
            // The game's own music button stops at a hidden resource type.
        }
        // This second run period sits outside the try, so it must pass with no exception at all.
        AppStart.runFor(Duration.ofSeconds(5));

        FloatMenuManager.showFloatView(game);
        // showFloatView itself returns normally; the failure only surfaces once the main looper
        // runs the work it queued.
        assertThrows(Resources.NotFoundException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }
}
