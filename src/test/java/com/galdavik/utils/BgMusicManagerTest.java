/*
 * Launches the game through AppStart, lets it run so its background music starts, then toggles the
 * music twice through BgMusicManager, checking both the shared player's pause flag and the values
 * handed to the callback.
 */
package com.galdavik.utils;

import android.app.Activity;

import org.dordaza.w.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BgMusicManagerTest {
    /** The float menu's music item turns the game's music off and on again. */
    @Test
    public void musicItemTogglesTheMusic() throws Exception {
        Activity game = AppStart.launch().get();
        try {
            // Five seconds of run time let the game start its music; the exception thrown after
            // that is caught so the test can go on.
            AppStart.runFor(Duration.ofSeconds(5));
        } catch (RuntimeException stop) {
            // The music plays; its own float button then stops at a hidden resource type.
        }
        BackgroundMusicPlayer player = BackgroundMusicPlayer.getInstance(game);
        assertFalse(player.ismIsPaused());
        List<Boolean> shown = new ArrayList<>();

        // Each call flips the player and reports the new state, false once paused and true once
        // playing again, so the two calls give false then true.
        BgMusicManager.openMusicSw(shown::add);
        assertTrue(player.ismIsPaused());
        BgMusicManager.openMusicSw(shown::add);
        assertFalse(player.ismIsPaused());
        assertEquals(List.of(false, true), shown);
    }
}
