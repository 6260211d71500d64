package com.vivo.mobilead.unified.base.view.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdViewHolder;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.m.roundview.VideoPlayerView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reward video screen in an Activity. Its template comes from the ad server and nothing in the
 * tree loads one, so the tests hand it a template view of their own; the template's elements are
 * looked up by hidden (empty) names, which this one's elements don't carry.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /** A built template: an Android view with its element tree. */
    private static class TemplateView extends FrameLayout implements IContainer {
        private final ViewBase root;

        TemplateView(Context context, ViewBase root) {
            super(context);
            this.root = root;
        }

        @Override
        public ViewBase getVirtualView() {
            return root;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager2.getInstance().init(activity.getApplicationContext(), "app-1");
    }

    /** An ad as the engine's parser makes it: the served keys are hidden, so every field reads the one value under "". */
    private static AdItem videoAd() throws Exception {
        return new AdItem(new JSONObject().put("", new JSONObject().put("", "https://cdn.test/reward.mp4")));
    }

    private RewardVideoView showScreen(TemplateView template, VafContext vafContext) throws Exception {
        RewardVideoView view = new RewardVideoView(activity, new AdViewHolder(vafContext, template), 0);
        view.setRewardVideoAdListener(new UnifiedVivoRewardVideoAdListener() {
            @Override public void onAdReady() { events.add("ready"); }
            @Override public void onAdFailed(VivoAdError error) { events.add("failed"); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClose() { events.add("close"); }
            @Override public void onRewardVerify() { events.add("reward"); }
        });
        view.setMediaListener(new MediaListener() {
            @Override public void onVideoStart() { events.add("start"); }
            @Override public void onVideoPause() { }
            @Override public void onVideoPlay() { }
            @Override public void onVideoError(VivoAdError error) { events.add("error"); }
            @Override public void onVideoCompletion() { events.add("completion"); }
            @Override public void onVideoCached() { }
        });
        view.setAdData(videoAd(), null, "source", 1, 0, true);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void theScreenComesUpWithItsAdsTemplate() throws Exception {
        VafContext vafContext = new VafContext(activity);
        TemplateView template = new TemplateView(activity, new VideoPlayerView(vafContext, new ViewCache()));

        RewardVideoView view = showScreen(template, vafContext);
        view.onShow2();

        assertSame(view, template.getParent());
        assertTrue(template.isAttachedToWindow());
        assertTrue(events.isEmpty());
    }

    @Test
    public void theRewardComesOnceAtTheRewardTimeAndTheEndCardClosesTheScreen() throws Exception {
        VafContext vafContext = new VafContext(activity);
        RewardVideoView view = showScreen(new TemplateView(activity, new VideoPlayerView(vafContext, new ViewCache())),
                vafContext);

        view.videoEventListener.onVideoProgress(1000L, 60_000L);
        assertTrue(events.isEmpty());
        // past the space's reward time (15 or 30 s by default)
        view.videoEventListener.onVideoProgress(30_000L, 60_000L);
        view.videoEventListener.onVideoCompletion();
        assertEquals(Arrays.asList("reward", "completion"), events);
        assertFalse(activity.isFinishing());

        // the end card's close
        view.onExitAction();
        assertEquals(Arrays.asList("reward", "completion", "close"), events);
        assertTrue(activity.isFinishing());
    }
}
