package com.vivo.mobilead.unified.base.view.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Container;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.m.roundview.EndCardView;
import com.vivo.mobilead.unified.base.view.overlay2.AdCardController;
import com.vivo.mobilead.unified.reward.RewardVideoActivity;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.SdkStarter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reward video ad shown through the public API. Loads end before the request (no network: a
 * hidden service name), so the test hands the ad a loaded one as BaseAd does. The screen's template
 * elements are found by hidden (empty) names, so it binds no player: the test plays the player's part.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    private final List<String> events = new ArrayList<>();

    /** What BaseAd does with the ad the engine loaded: keeps it and tells the ad it is loaded. */
    private static void handLoadedAd(UnifiedVivoRewardVideoAd ad, AdItem adItem) throws Exception {
        Field implField = UnifiedVivoRewardVideoAd.class.getDeclaredField("impl");
        implField.setAccessible(true);
        BaseAd impl = (BaseAd) implField.get(ad);
        Field adItemField = BaseAd.class.getDeclaredField("adItem");
        adItemField.setAccessible(true);
        adItemField.set(impl, adItem);
        Method onAdLoaded = impl.getClass().getDeclaredMethod("onAdLoaded", AdItem.class);
        onAdLoaded.setAccessible(true);
        onAdLoaded.invoke(impl, adItem);
    }

    private Activity screenActivity;

    /** Loads and shows a reward ad as the host does; answers the screen it brought up. */
    private RewardVideoView showScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SdkStarter.startSdk(host.getApplicationContext(), "app-1");
        UnifiedVivoRewardVideoAd ad = new UnifiedVivoRewardVideoAd(host, new AdParams.Builder("pos-1").build(),
                new UnifiedVivoRewardVideoAdListener() {
                    @Override public void onAdReady() { events.add("ready"); }
                    @Override public void onAdFailed(VivoAdError error) { events.add("failed"); }
                    @Override public void onAdShow() { events.add("show"); }
                    @Override public void onAdClick() { events.add("click"); }
                    @Override public void onAdClose() { events.add("close"); }
                    @Override public void onRewardVerify() { events.add("reward"); }
                });
        ad.setMediaListener(new MediaListener() {
            @Override public void onVideoStart() { events.add("start"); }
            @Override public void onVideoPause() { }
            @Override public void onVideoPlay() { }
            @Override public void onVideoError(VivoAdError error) { events.add("error"); }
            @Override public void onVideoCompletion() { events.add("completion"); }
            @Override public void onVideoCached() { }
        });
        // an ad as the engine's parser makes it: the served keys are hidden, so every field reads the one value under ""
        handLoadedAd(ad, new AdItem(new JSONObject().put("", new JSONObject().put("", "https://cdn.test/reward.mp4"))));
        shadowOf(host.getApplication()).checkActivities(true);
        ad.showAd(host);

        screenActivity = Robolectric.buildActivity(RewardVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return (RewardVideoView) ((ViewGroup) screenActivity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showAdBringsUpTheRewardScreenWhoseRewardCompletionAndCloseReachTheHost() throws Exception {
        RewardVideoView screen = showScreen();
        assertTrue(screen.getChildAt(0) instanceof Container);
        assertTrue(screen.isAttachedToWindow());

        screen.videoEventListener.onVideoProgress(1000L, 60_000L);
        assertEquals(Arrays.asList("ready"), events);
        // past the space's reward time (15 or 30 s by default)
        screen.videoEventListener.onVideoProgress(30_000L, 60_000L);
        screen.videoEventListener.onVideoCompletion();
        assertEquals(Arrays.asList("ready", "reward", "completion"), events);
        assertFalse(screenActivity.isFinishing());

        // the end card's close
        screen.onExitAction();
        assertEquals(Arrays.asList("ready", "reward", "completion", "close"), events);
        assertTrue(screenActivity.isFinishing());
    }

    @Test
    public void aClickOnTheTemplatesClickElementReachesTheHostOnce() throws Exception {
        RewardVideoView screen = showScreen();
        screen.videoEventListener.onVideoPrepared();
        // the click action is a hidden (empty) string
        ViewBase element = new ViewBase(null, null) {
            @Override public String getAction() { return ""; }
        };
        screen.process(new EventData(element, screen, (Container) screen.getChildAt(0)));
        assertEquals(Arrays.asList("ready", "click"), events);
    }

    @Test
    public void theEndCardPlaysTheAdsVideo() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EndCardView card = new EndCardView(new VafContext(host), new ViewCache());
        // the card template's element names are hidden (empty) strings: this root answers each with the end card
        ViewBase cardRoot = new ViewBase(null, null) {
            @Override public ViewBase findViewBaseByName(String name) { return card; }
        };
        AdCardController controller = new AdCardController(host);
        controller.setAdInfo(new AdItem(new JSONObject().put("", new JSONObject().put("", "https://cdn.test/reward.mp4"))),
                "", null, 0, 0);
        controller.bindViews(null, cardRoot);
        controller.showEndCard();

        Field videoUrl = com.vivo.mobilead.player.VideoPlayerView.class.getDeclaredField("videoUrl");
        videoUrl.setAccessible(true);
        assertEquals("https://cdn.test/reward.mp4", videoUrl.get(((ViewGroup) card.getNativeView()).getChildAt(0)));
    }

    @Test
    public void aRewardScreenTheSystemStartsAgainInANewProcessCloses() throws Exception {
        // a new process: showAd never ran in it
        Field ad = RewardVideoActivity.class.getDeclaredField("ad");
        ad.setAccessible(true);
        ad.set(null, null);
        ActivityController<RewardVideoActivity> screen = Robolectric.buildActivity(RewardVideoActivity.class).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }
}
