/*
 * One Robolectric test of VideoAdPlayer's progress timer. An AdItem built from an empty JSON
 * object is set, the timer runs for about 300 ms, and the main looper is idled so queued progress
 * calls reach the MediaCallback. The assertions expect a reported duration of 15000 ms and no
 * completion within that time.
 */
package com.vivo.mobilead.player;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.vivo.ad.model.AdItem;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The image player runs an ad for its duration, in milliseconds, before it completes. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdPlayerTest {

    @Test
    public void anAdWithoutSpaceSettingsPlaysForTheDefaultDuration() throws Exception {
        VideoAdPlayer player = new VideoAdPlayer(RuntimeEnvironment.getApplication());
        // Starts at -1, so an unchanged value means no progress callback ran.
        AtomicLong total = new AtomicLong(-1);
        AtomicInteger completions = new AtomicInteger();
        player.setMediaCallback(new MediaCallback() {
            public void onVideoPrepared() { }
            public void onVideoStart() { }
            public void onVideoPause() { }
            public void onVideoResume() { }
            public void onVideoStop() { }
            public void onVideoCompletion() {
                completions.incrementAndGet();
            }
            public void onVideoProgress(long position, long duration) {
                total.set(duration);
            }
            public void onVideoBuffering(int status) { }
            public void onVideoError(int what, int extra, String msg) { }
        });
        player.setAdData(new AdItem(new JSONObject()));

        player.startProgressTimer();
        // Real time passes so the timer can tick; idling the main looper then runs whatever the
        // ticks queued there.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        player.stopProgressTimer();

        assertEquals(0, completions.get());
        // 15000 ms is the duration reported for an ad with no duration of its own; 300 ms is far
        // short of it, hence no completion.
        assertEquals(15000, total.get());
    }
}
