/*
 * Tests for turning a parsed ad into an AdSession, resolving deep links through the package
 * manager, and opening a url in the SDK's page activity. Sessions are built from an AdCallback
 * made from JSON. The browser test first has the app core follow a resumed activity, and that
 * activity then starts the page.
 */
package ads.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.model2.AdCallback;
import ad.viewcapture.ConfigManager;
import app.core.SdkCore;
import app.menu.model.AdType;
import com.qq.e.ads.ADActivity;

@RunWith(RobolectricTestRunner.class)
public class AdIntentTest {

    AdCallback ad(String json) throws Exception {
        return new AdCallback("app", "pos", "req", "", AdType.SPLASH, new JSONObject(json), null);
    }

    @Test
    public void sessionBuilderResolvesTheAdAndKeepsOnlyDeepLinks() throws Exception {
        // Registers 15 under v15, so the ad's video_key resolves to a video duration of 15.
        ConfigManager.getInstance().values.put("v15", 15);
        AdCallback source = ad("{\"title\":\"T\",\"click_url\":\"shop://item/1\",\"video_key\":\"v15\",\"ad_variant\":46}");
        // Builder values land in differently named fields: the 5 from setPlacement becomes
        // retryLimit, and the 2 from setMaxRetries becomes timeoutMillis, as asserted below.
        AdSession session = new AdSession.Builder(source).setPlacement(5).setTargetUrl("t").setMaxRetries(2).build();
        assertEquals("T", session.displayName);
        assertEquals("shop://item/1", session.url);
        // A custom-scheme click url is kept and marked valid; the https one below is dropped.
        assertTrue(session.validUrl);
        assertEquals(15, session.videoDuration);
        // An ad_variant of 46 yields forceLandscape TRUE, and expireAt copies the source's start
        // time.
        assertEquals(Boolean.TRUE, session.forceLandscape);
        assertEquals(5, session.retryLimit);
        assertEquals(Integer.valueOf(2), session.timeoutMillis);
        assertEquals(source.getStartTime(), session.expireAt);
        assertEquals(3, session.displayMode);
        assertEquals("pos", session.webViewConfig.posId);

        AdSession web = new AdSession.Builder(ad("{\"click_url\":\"https://a.test/\"}")).build();
        // With an https click url, no variant and no builder setters: url is null, validUrl is
        // false, forceLandscape is null and retryLimit keeps its -999 default.
        assertNull(web.url);
        assertFalse(web.validUrl);
        assertNull(web.forceLandscape);
        assertEquals(-999, web.retryLimit);
    }

    @Test
    public void deepLinkResolvesOnlyWhenAnAppOpensIt() {
        assertNull(DeepLinkResolver.resolveIntent(RuntimeEnvironment.getApplication(), ""));
        // A well-formed link that no app handles still resolves to null.
        assertNull(DeepLinkResolver.resolveIntent(RuntimeEnvironment.getApplication(), "shop://item/1"));

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.shop";
        info.activityInfo.name = "Open";
        // Registering a matching activity with Robolectric's package manager shadow makes the same
        // link resolve to an intent carrying that URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("shop://item/1")), info);
        Intent intent = DeepLinkResolver.resolveIntent(RuntimeEnvironment.getApplication(), "shop://item/1");
        assertNotNull(intent);
        assertEquals(Uri.parse("shop://item/1"), intent.getData());
    }

    @Test
    public void innerBrowserOpensTheUrlInThePageHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.getInstance().attach(activity);
        // The activity resumed before the app core followed it; an earlier test's may still count as in front.
        SdkCore.getInstance().onActivityResumed(activity);
        // The app shell's own start (the agreement screen) is not this test's.
        shadowOf(activity).clearNextStartedActivities();
        // An empty url is refused; a web url starts ADActivity with the url and the innerBrowser
        // delegate name as extras.
        assertFalse(BrowserLauncher.openUrl(""));
        assertTrue(BrowserLauncher.openUrl("https://a.test/page"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://a.test/page", started.getStringExtra("url"));
        assertEquals("innerBrowser", started.getStringExtra("gdt_activity_delegate_name"));
    }
}
