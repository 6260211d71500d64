/*
 * Robolectric test for the banner AdContainer. A load posts its outcome to the main looper, then
 * repeats at the set interval until destroy stops it.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import error.AdError2;

@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {
    /**
     * Each test method gets a fresh list, since JUnit creates one instance per test.
     */
    final List<String> calls = new ArrayList<>();

    @Test
    public void bannerLoadsRefreshesAtItsIntervalAndStopsOnDestroy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdContainer banner = new AdContainer(activity, "pos", listener());
        // The interval is in seconds: idling for 30 seconds below triggers exactly one refresh.
        banner.setInterval(30);
        banner.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The first load adds one child view and reports 5004.
        assertEquals(1, banner.getChildCount());
        assertEquals("[noAD 5004]", calls.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("[noAD 5004, noAD 5004]", calls.toString());

        // After destroy, 60 more seconds (two intervals) bring no further report and leave no
        // child views.
        banner.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(0, banner.getChildCount());
        assertEquals(2, calls.size());
    }

    AdListener listener() {
        return new AdListener() {
            @Override public void onADReceive() { calls.add("receive"); }
            @Override public void onADExposure() { calls.add("exposure"); }
            @Override public void onADClicked() { calls.add("clicked"); }
            @Override public void onADLeftApplication() { calls.add("left"); }
            @Override public void onADClosed() { calls.add("closed"); }
            @Override public void onNoAD(AdError2 error) { calls.add("noAD " + error.getCode()); }
        };
    }
}
