/*
 * Holds one splash ad's settings as an AdCallback of SPLASH type. The constructor passes itself
 * and the JSON to AdSize.parse and stores the list parsed from the "slot" array. The remaining
 * public fields are set directly or through setters. nextAd lets ads form a chain, and getLoadKey
 * with setLoadTime records preload times per item id.
 */
package ad.model2;

import android.text.TextUtils;

import app.menu.model.AdType;
import app.menu.model.MenuAdapterMode;

import java.util.List;

import org.json.JSONObject;

public class SplashAdInfo extends AdCallback {

    public String posId;
    public String logoUrl;
    public int timeout;
    /**
     * The ad after this one; each ad points to at most one next ad, and null ends the chain.
     */
    public SplashAdInfo nextAd;
    public List<TimedEntry> slots;
    public boolean bidding;
    public int fetchDelay;
    public boolean skipEnabled;

    public String miniProgramId;
    public int expireTime;

    public String adId;

    public String itemId;
    public String resourceUrl;
    public String linkedPosId;
    public String linkedItemId;
    /** When the ad was last preloaded; 0 for never. */
    public long loadTime;

    /**
     * json must be non-null, because optJSONArray and optJSONObject are called on it without a
     * check.
     */
    public SplashAdInfo(String appId, String placementId, String requestId, String descriptionJson, JSONObject json, MenuAdapterMode menuAdapterMode) {
        super(appId, placementId, requestId, descriptionJson, AdType.SPLASH, json, menuAdapterMode);
        AdSize.parse(this, json);
        setSlots(TimedEntry.parseList(json.optJSONArray("slot")));
        JSONObject miniProgram = json.optJSONObject("open_mini_program");
        if (miniProgram != null) {
            miniProgram.optInt("enable");
        }
    }

    @Override
    public boolean hasMiniProgram() {
        // TextUtils.isEmpty treats null and empty ids alike, so an unset miniProgramId gives
        // false.
        return !TextUtils.isEmpty(this.miniProgramId);
    }

    public final String getAdId() {
        return this.adId;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getSlots.
     */
    public final void setSlots(List<TimedEntry> list) {
        this.slots = list;
    }

    public final void setNextAd(SplashAdInfo nextAd) {
        this.nextAd = nextAd;
    }

    public final List<TimedEntry> getSlots() {
        return this.slots;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final SplashAdInfo getNextAd() {
        return this.nextAd;
    }

    public final String getMiniProgramId() {
        return this.miniProgramId;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final String getResourceUrl() {
        return this.resourceUrl;
    }

    /** The position and item of the ad shown after this one, if the server links one. */
    public final String getLinkedPosId() {
        return this.linkedPosId;
    }

    public final String getLinkedItemId() {
        return this.linkedItemId;
    }

    /** The key its preload time is kept under: its item id. */
    public final String getLoadKey() {
        return this.itemId;
    }

    /**
     * Overwrites any earlier time, storing the value as given without checks.
     */
    public final void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }
}
