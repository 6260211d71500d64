/*
 * Robolectric tests for the template AdLoader and the self-render NativeAdLoader. Each load posts
 * its outcome to the main looper, and events fed straight into a loader's handler reach the app
 * listener. Each listener appends a short tag per callback to calls, and the tests compare the
 * list's string form, so callback order matters. JUnit creates a new instance for each test, so
 * calls starts empty every time.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.Event;
import app.event.EventHandler;
import app.event.EventSource;
import error.AdError2;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<String> calls = new ArrayList<>();

    @Test
    public void templateLoadIsQueuedUntilReadyThenReachesTheListener() {
        AdLoader loader = new AdLoader(context, new IntPair(300, 200), "app", templateListener());
        // Nothing reaches the listener synchronously; the outcome waits until the main looper is
        // idled.
        loader.loadAd(2);
        assertEquals("[]", calls.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[noAD 5004]", calls.toString());

        VideoPlayer ad = new VideoPlayer(context);
        // Event 100 carrying a one-item list reaches onADLoaded with size 1, and event 106
        // carrying the ad reaches onADClosed.
        loader.eventDispatcher.handleEvent(new Event(100, Collections.singletonList(ad)));
        loader.eventDispatcher.handleEvent(new Event(106, ad));
        assertEquals("[noAD 5004, loaded 1, closed]", calls.toString());
    }

    @Test
    public void templateLoaderWithoutSizeReportsInitErrorAndDropsLoads() {
        // Without a size, the loader reports 2001 once the looper runs, and its oo0o0OO field
        // stays null.
        AdLoader loader = new AdLoader(context, null, "app", templateListener());
        loader.loadAd(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[noAD 2001]", calls.toString());
        assertNull(loader.oo0o0OO);
    }

    @Test
    public void selfRenderAdsArriveWrappedAndTheProxyForwardsTheirEvents() {
        final EventHandler[] source = new EventHandler[1];
        // A dynamic proxy implements both NativeAdData and EventSource. It keeps the handler
        // passed to dispatchEvent so the test can fire events as the ad would. It answers "title"
        // to getTitle and null to every other call.
        NativeAdData ad = (NativeAdData) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NativeAdData.class, EventSource.class}, (p, m, a) -> {
                    if (m.getName().equals("dispatchEvent")) source[0] = (EventHandler) a[0];
                    return m.getName().equals("getTitle") ? "title" : null;
                });
        final List<NativeAdData> loaded = new ArrayList<>();
        NativeAdLoader loader = new NativeAdLoader(context, "app", new NativeAdListener() {
            @Override public void onADLoaded(List<NativeAdData> ads) { loaded.addAll(ads); }
            @Override public void onNoAD(AdError2 error) { calls.add("noAD " + error.getCode()); }
        });
        // onImageLoaded starts a load whose outcome, as with AdLoader, is reported as 5004 after
        // idling.
        loader.onImageLoaded(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[noAD 5004]", calls.toString());

        loader.loadHandler.handleEvent(new Event(100, Collections.singletonList(ad)));
        NativeAdData proxy = loaded.get(0);
        // The listener receives an AdEventProxy wrapping the ad rather than the proxy itself, and
        // getTitle is forwarded to the wrapped ad.
        assertSame(AdEventProxy.class, proxy.getClass());
        assertEquals("title", proxy.getTitle());
        proxy.setAdEventListener(new AdEventListener() {
            @Override public void onADExposed() { calls.add("exposed"); }
            @Override public void onADStatusChanged() { calls.add("status"); }
            @Override public void onADClicked() { calls.add("clicked"); }
            @Override public void onADError(AdError2 error) { calls.add("error " + error.getCode()); }
        });
        // Events 103, 105 and 107 reach onADExposed, onADClicked and onADError (with the code the
        // event carries). None of them calls onADStatusChanged.
        source[0].handleEvent(new Event(103));
        source[0].handleEvent(new Event(105));
        source[0].handleEvent(new Event(107, 4001));
        assertEquals("[noAD 5004, exposed, clicked, error 4001]", calls.toString());
    }

    AdLoader.NativeAdListener templateListener() {
        return new AdLoader.NativeAdListener() {
            @Override public void onNoAD(AdError2 error) { calls.add("noAD " + error.getCode()); }
            @Override public void onADLoaded(List<VideoPlayer> list) { calls.add("loaded " + list.size()); }
            @Override public void onRenderSuccess(VideoPlayer ad) { calls.add("rendered"); }
            @Override public void onRenderFail(VideoPlayer ad) { calls.add("renderFail"); }
            @Override public void onADExposure(VideoPlayer ad) { calls.add("exposure"); }
            @Override public void onADClicked(VideoPlayer ad) { calls.add("clicked"); }
            @Override public void onADClosed(VideoPlayer ad) { calls.add("closed"); }
            @Override public void onADLeftApplication(VideoPlayer ad) { calls.add("left"); }
        };
    }
}
