/*
 * Robolectric tests for SplashAd. Fetches post their work to the main looper, so container changes
 * and listener calls appear only after the looper is idled. The listener records each callback as
 * a tag in calls, and the tests compare the list's string form.
 */
package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import error.AdError2;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    final List<String> calls = new ArrayList<>();

    @Test
    public void fetchIntoAContainerShowsTheAdThereOnceReady() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        SplashAd splash = new SplashAd(context, "pos", listener());
        // Two fetch calls before idling still yield a single outcome report.
        splash.fetchAdInto(container);
        splash.fetchAd();
        assertEquals(0, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling adds exactly one view to the container and reports the load as 5004.
        assertEquals(1, container.getChildCount());
        assertEquals("[noAD 5004]", calls.toString());

        // A null container is reported through onNoAD with 4001, again only after idling.
        splash.fetchAdInto(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[noAD 5004, noAD 4001]", calls.toString());
    }

    @Test
    public void aFetchStoredBeforeAShowStillLoads() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        SplashAd splash = new SplashAd(context, "pos", listener());
        splash.fetchAd();
        // Showing after a fetch that is still pending adds no second report: only one 5004
        // appears.
        splash.showAdInContainer(container, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[noAD 5004]", calls.toString());
    }

    SplashAdListener listener() {
        return new SplashAdListener() {
            @Override public void onADLoaded(long expireTimestamp) { calls.add("loaded"); }
            @Override public void onADExposure() { calls.add("exposure"); }
            @Override public void onADPresent() { calls.add("present"); }
            @Override public void onADClicked() { calls.add("clicked"); }
            @Override public void onADDismissed() { calls.add("dismissed"); }
            @Override public void onNoAD(AdError2 error) { calls.add("noAD " + error.getCode()); }
            @Override public void onADTick(long millisUntilFinished) { calls.add("tick"); }
        };
    }
}
