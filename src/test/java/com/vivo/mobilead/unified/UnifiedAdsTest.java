/*
 * Robolectric tests that drive each ad format through its public entry point. setUp starts a
 * loopback HTTP server that counts requests to /ad and answers each one with an empty ad list,
 * points the SDK at it through the adsdk.request.url system property, builds an Activity and
 * starts the SDK; tearDown clears the property and stops the server. Listeners record each
 * callback as a string in events, and awaitEvent idles the main looper until a given event
 * appears. Six tests expect one offline failure and no request; three hand a loaded AdItem
 * straight to onAdLoaded, and the last shadows AdRequestTask to capture the position id.
 */
package com.vivo.mobilead.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.net.AdListener;
import com.vivo.mobilead.net.AdRequestTask;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.SdkStarter;
import com.vivo.mobilead.unified.banner.BannerAdImpl;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.ErrorCodes;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's ads through the public API, with the ad server pointed at a stand-in on 127.0.0.1.
 * The connectivity service's name is a hidden (empty) string, so the engine finds no network and
 * each load ends before the request, in the host's onAdFailed with the engine's offline code.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedAdsTest {
    /**
     * Counts requests that reached the server; the offline tests require it to stay 0.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Callback names in arrival order, such as "failed 40216"; copy-on-write because the polling
     * loop iterates while callbacks may add.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0: the system picks a free loopback port, which goes into the request URL below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad", exchange -> {
            requests.incrementAndGet();
            // Every request gets the same small JSON body with an empty data array.
            byte[] body = "{\"code\":1,\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before startSdk runs, and cleared in tearDown so later tests in the same JVM do not
        // see it.
        System.setProperty("adsdk.request.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ad");
        // setup() takes the Activity through create, start and resume, so its content view exists
        // for the banner and express tests to add to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkStarter.startSdk(activity.getApplicationContext(), "app-1");
    }

    @After
    public void tearDown() {
        System.clearProperty("adsdk.request.url");
        server.stop(0);
    }

    private AdParams params() {
        // All tests use position id pos-1, which the last test expects to find in the request,
        // with a 5000 ms fetch timeout.
        return new AdParams.Builder("pos-1").setFetchTimeout(5000).build();
    }

    /** Runs the main looper until the host heard the given event, at most ten seconds. */
    private void awaitEvent(String prefix) throws InterruptedException {
        // Each pass idles the looper so callbacks posted to the main thread run, then scans the
        // whole list because the event need not be the last one; on timeout the error lists what
        // came instead.
        long until = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " within 10 s; events: " + events);
    }

    /** The engine's code for a request made with no network. */
    private static final int OFFLINE = 40216;

    private void assertLoadFailedOffline() throws InterruptedException {
        awaitEvent("failed");
        // The list must be exactly this one failure, so an extra ready, show or second failure
        // also fails the test.
        assertEquals(Collections.singletonList("failed " + OFFLINE), events);
        assertEquals("nothing was sent", 0, requests.get());
    }

    @Test
    public void splashLoadFailureReachesTheHost() throws Exception {
        new UnifiedVivoSplashAd(activity, params(), new UnifiedVivoSplashAdListener() {
            @Override public void onAdFailed(VivoAdError error) { events.add("failed " + error.getCode()); }
            @Override public void onAdReady(View view) { events.add("ready"); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdTimeOver() { events.add("timeover"); }
            @Override public void onAdSkip() { events.add("skip"); }
        }).loadAd();
        assertLoadFailedOffline();
    }

    @Test
    public void rewardVideoLoadFailsAndShowBeforeReadyIsRefused() throws Exception {
        UnifiedVivoRewardVideoAd ad = new UnifiedVivoRewardVideoAd(activity, params(), new UnifiedVivoRewardVideoAdListener() {
            @Override public void onAdReady() { events.add("ready"); }
            @Override public void onAdFailed(VivoAdError error) { events.add("failed " + error.getCode()); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClose() { events.add("close"); }
            @Override public void onRewardVerify() { events.add("reward"); }
        });
        ad.loadAd();
        assertLoadFailedOffline();
        // Cleared so the next check sees only what showAd produced.
        events.clear();
        ad.showAd(activity);
        // No looper is idled after showAd, so the AD_NOT_READY failure for an ad that never loaded
        // is reported synchronously.
        assertEquals("failed " + ErrorCodes.AD_NOT_READY, events.get(0));
    }

    /**
     * Shared by the two interstitial tests.
     */
    private UnifiedVivoInterstitialAdListener interstitialListener() {
        return new UnifiedVivoInterstitialAdListener() {
            @Override public void onAdReady() { events.add("ready"); }
            @Override public void onAdFailed(VivoAdError error) { events.add("failed " + error.getCode()); }
            @Override public void onAdClose() { events.add("close"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdShow() { events.add("show"); }
        };
    }

    @Test
    public void interstitialLoadFailureReachesTheHost() throws Exception {
        new UnifiedVivoInterstitialAd(activity, params(), interstitialListener()).loadAd();
        assertLoadFailedOffline();
    }

    @Test
    public void bannerLoadFailureReachesTheHost() throws Exception {
        new BannerAdImpl(activity, params(), new UnifiedVivoBannerAdListener() {
            @Override public void onAdFailed(VivoAdError error) { events.add("failed " + error.getCode()); }
            @Override public void onAdReady(View view) { events.add("ready"); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClose() { events.add("close"); }
        }).loadAd();
        assertLoadFailedOffline();
    }

    @Test
    public void floatIconLoadFailsAndShowBeforeReadyIsRefused() throws Exception {
        UnifiedVivoFloatIconAd ad = new UnifiedVivoFloatIconAd(activity, params(), new UnifiedVivoFloatIconAdListener() {
            @Override public void onAdReady() { events.add("ready"); }
            @Override public void onAdFailed(VivoAdError error) { events.add("failed " + error.getCode()); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClose() { events.add("close"); }
        });
        ad.loadAd();
        assertLoadFailedOffline();
        events.clear();
        ad.showAd(activity);
        assertEquals("failed " + ErrorCodes.AD_NOT_READY, events.get(0));
    }

    @Test
    public void nativeExpressLoadFailureReachesTheHost() throws Exception {
        new UnifiedVivoNativeExpressAd(activity, params(), new UnifiedVivoNativeExpressAdListener() {
            @Override public void onAdReady(VivoNativeExpressView view) { events.add("ready"); }
            @Override public void onAdClose(VivoNativeExpressView view) { events.add("close"); }
            @Override public void onAdFailed(VivoAdError error) { events.add("failed " + error.getCode()); }
            @Override public void onAdClick(VivoNativeExpressView view) { events.add("click"); }
            @Override public void onAdShow(VivoNativeExpressView view) { events.add("show"); }
        }).loadAd();
        assertLoadFailedOffline();
    }

    @Test
    public void aShownBannerLoadsAgainEveryIntervalAndTakesTheNewAdInPlace() throws Exception {
        // A 30-second refresh interval; advancing the clock by exactly that much below starts one
        // reload.
        AdParams params = new AdParams.Builder("pos-1").setFetchTimeout(5000).setRefreshIntervalSeconds(30).build();
        // An anonymous subclass held in a var so its added loaded method can be called, feeding
        // loaded ads without any server.
        var banner = new BannerAdImpl(activity, params, new UnifiedVivoBannerAdListener() {
            @Override public void onAdFailed(VivoAdError error) { events.add("failed " + error.getCode()); }
            // Each ready view becomes the content view, which lets the test see whether a later ad
            // replaces the shown one.
            @Override public void onAdReady(View view) { events.add("ready"); activity.setContentView(view); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClose() { events.add("close"); }
        }) {
            /** Hands on a loaded ad as BaseAd's load does. */
            void loaded(AdItem ad) {
                adItem = ad;
                onAdLoaded(ad);
            }
        };
        // The first loaded ad gives ready and then show, as the expected list below records.
        banner.loaded(new AdItem(new JSONObject()));
        // One interval passes, so the refresh load starts; its failure arrives later, hence the
        // awaitEvent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        awaitEvent("failed"); // the refresh's load, which ends offline as every load does
        // the shown ad still takes a click while the refresh brought none (its image is the banner's first view)
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner view placed by onAdReady.
        View shown = content.getChildAt(0);
        ((ViewGroup) shown).getChildAt(0).performClick();
        // A second loaded ad gives only show, not another ready, yet the content still ends up
        // with a single child that is a different view than before.
        banner.loaded(new AdItem(new JSONObject()));
        assertEquals(Arrays.asList("ready", "show", "failed " + OFFLINE, "click", "show"), events);
        assertEquals(1, content.getChildCount());
        assertNotSame(shown, content.getChildAt(0));
        // After destroy another 60 s, two intervals, add no event: the list stays at five, so no
        // refresh load ran.
        banner.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(5, events.size());
    }

    @Test
    public void theExpressViewTakesTheHostsWidth() throws Exception {
        // The width is given in dp and compared in pixels through dip2px, e.g. 300 dp at density 2
        // would be 600 px.
        AdParams params = new AdParams.Builder("pos-1").setNativeExpressWidth(300).build();
        AdItem loaded = new AdItem(new JSONObject());
        ViewGroup content = activity.findViewById(android.R.id.content);
        new UnifiedVivoNativeExpressAd(activity, params, new UnifiedVivoNativeExpressAdListener() {
            @Override public void onAdReady(VivoNativeExpressView view) { content.addView(view); }
            @Override public void onAdClose(VivoNativeExpressView view) { }
            @Override public void onAdFailed(VivoAdError error) { }
            @Override public void onAdClick(VivoNativeExpressView view) { }
            @Override public void onAdShow(VivoNativeExpressView view) { }
        }) {{ adItem = loaded; onAdLoaded(loaded); }};
        assertEquals(DensityUtils.dip2px(activity, 300), content.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void aLoadedAdWhoseBidInfoHasNoCategoriesIsShown() throws Exception {
        // the served keys are hidden, so every field reads the one value under "": a bid info with an empty category list
        AdItem loaded = new AdItem(new JSONObject().put("", new JSONObject().put("", new JSONArray())));
        new UnifiedVivoNativeExpressAd(activity, params(), new UnifiedVivoNativeExpressAdListener() {
            @Override public void onAdReady(VivoNativeExpressView view) { events.add("ready"); }
            @Override public void onAdClose(VivoNativeExpressView view) { }
            @Override public void onAdFailed(VivoAdError error) { }
            @Override public void onAdClick(VivoNativeExpressView view) { }
            @Override public void onAdShow(VivoNativeExpressView view) { }
        }) {{ adItem = loaded; onAdLoaded(loaded); }};
        // Exactly one ready and nothing else for an ad whose bid info carries an empty category
        // list.
        assertEquals(Collections.singletonList("ready"), events);
    }

    /** The engine's ad request, keeping the position id it is built with (its first argument). */
    @Implements(AdRequestTask.class)
    public static class AdRequestSpy {
        /**
         * Static, so the test can read it without a handle to the shadow instance.
         */
        static final List<String> positions = new CopyOnWriteArrayList<>();

        /**
         * Runs in place of AdRequestTask's constructor, so only the position id is recorded and
         * the real constructor body does not run.
         */
        @Implementation
        protected void __constructor__(String posId, String customreport, int adtype, int appid, int loadtype,
                int reqcount, int pixel, String rti, Map<String, String> hashMap, HashMap<String, String> bidFloatCent,
                AdListener listener, int templateId, int pageNum, String appKey, String redirectInfo, int bool,
                int displayNeedSwitch) {
            positions.add(posId);
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument com.vivo.mobilead.net, so the shadow can
     * apply to AdRequestTask.
     */
    @Test
    @Config(shadows = AdRequestSpy.class, instrumentedPackages = "com.vivo.mobilead.net")
    public void theHostsPositionIdReachesTheAdRequest() throws Exception {
        new UnifiedVivoInterstitialAd(activity, params(), interstitialListener()).loadAd();
        awaitEvent("failed");
        // The load built exactly one AdRequestTask, carrying the host's position id, even though
        // it still ended in a failure.
        assertEquals(Collections.singletonList("pos-1"), AdRequestSpy.positions);
    }
}
