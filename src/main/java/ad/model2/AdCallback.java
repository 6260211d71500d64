/*
 * Parses one ad server response object in the constructor into public fields, which the getters
 * then return unchanged; the non-final fields can still be overwritten directly. A missing key
 * falls back to org.json's opt defaults, an empty string or zero, except where an explicit default
 * is given. A flag is true only when its value is exactly 1. Nested objects and arrays go to the
 * AdSpec, SlotItem and ExposureInfo parsers. The raw JSON is kept for getInfoMap and for rules
 * that read keys not copied here.
 */
package ad.model2;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ad.splash.AdInfo;
import ad.splash.AdSpec;
import ad.splash.SlotItem;
import app.menu.model.AdType;
import app.menu.model.MenuAdapterMode;

/**
 * The data of one ad as the ad server sent it, read from its JSON, for every ad type.
 */
public class AdCallback {
    public final String appId;
    public final String posId;
    public final String requestId;
    public final String description;
    public final AdType adType;
    public final JSONObject json;
    public final MenuAdapterMode mode;
    /** When the ad arrived. */
    public final long startTime = System.currentTimeMillis();

    public String title;
    public String url;
    public int adVariant;
    public boolean interstitial;
    public boolean muted;
    public boolean clickable;
    public int screenMode;
    public AdInfo adInfo;
    public AdSpec adSpec;
    public List<SlotItem> slotItems;
    public String key;
    public int slotId;
    public String channel;
    public boolean enabled;
    public boolean visible;
    public ExposureInfo exposureInfo;
    public String objectId;
    public String identifier;
    public String token;
    public String label;
    public int statusCode;
    public int length;
    /** Video duration in seconds. */
    public int duration;
    public int position;
    /** The video is cached and can play. */
    public boolean loaded;

    public AdCallback(String appId, String posId, String requestId, String description, AdType adType,
                      JSONObject json, MenuAdapterMode mode) {
        this.appId = appId;
        this.posId = posId;
        this.requestId = requestId;
        this.description = description;
        this.adType = adType;
        // A null JSON is replaced by an empty object, so every opt call below and getInfoMap work
        // without null checks; every field then takes its default.
        this.json = json == null ? new JSONObject() : json;
        this.mode = mode;
        JSONObject data = this.json;
        title = data.optString("title");
        url = data.optString("click_url");
        adVariant = data.optInt("ad_variant");
        // Only the integer 1 counts as true: 0, 2 or a missing key all give false.
        interstitial = data.optInt("interstitial") == 1;
        muted = data.optInt("muted") == 1;
        // Clickable and enabled default to 1, so an ad without these keys is clickable and
        // enabled, unlike the other flags, which default to false.
        clickable = data.optInt("clickable", 1) == 1;
        screenMode = data.optInt("screen_mode");
        String videoKey = data.optString("video_key");
        // An empty or missing video_key means no video and leaves adInfo null, which isPlayable
        // relies on.
        adInfo = TextUtils.isEmpty(videoKey) ? null : new AdInfo(videoKey);
        // AdSpec.parse returns null when there is no spec object, so adSpec may be null; slotItems
        // below is never null, only an empty list at worst.
        adSpec = AdSpec.parse(data.optJSONObject("spec"));
        slotItems = SlotItem.parseList(data.optJSONArray("slot_items"));
        key = data.optString("key");
        slotId = data.optInt("slot_id");
        channel = data.optString("channel");
        enabled = data.optInt("enabled", 1) == 1;
        visible = data.optInt("visible") == 1;
        // Null when the JSON has no exposure object, so callers must check before reading state or
        // offset.
        exposureInfo = ExposureInfo.parse(data.optJSONObject("exposure"));
        objectId = data.optString("object_id");
        identifier = data.optString("ad_id");
        token = data.optString("token");
        label = data.optString("label");
        statusCode = data.optInt("status");
        length = data.optInt("video_size");
        duration = data.optInt("video_duration");
        position = data.optInt("position");
        loaded = data.optInt("cached") == 1;
    }

    public boolean hasMiniProgram() {
        return false;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }

    public int getAdVariant() {
        return adVariant;
    }

    public List<SlotItem> getSlotItems() {
        return slotItems;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isInterstitial() {
        return interstitial;
    }

    public boolean isMuted() {
        return muted;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdSpec getAdSpec() {
        return adSpec;
    }

    public boolean isClickable() {
        return clickable;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getKey() {
        return key;
    }

    public int getSlotId() {
        return slotId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public ExposureInfo getExposureInfo() {
        return exposureInfo;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** The key its values are cached under: its position and request. */
    public String getCacheKey() {
        // Example: posId "p1" and requestId "r9" give "p1_r9"; string concatenation writes a null
        // part as "null".
        return posId + "_" + requestId;
    }

    public String getToken() {
        return token;
    }

    public String getLabel() {
        return label;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getLength() {
        return length;
    }

    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A video ad whose video is cached. */
    public boolean isPlayable() {
        // Both conditions are needed: a video key alone is not enough until the cached flag is 1.
        return adInfo != null && loaded;
    }

    /** The ad's JSON values by name. */
    public Map<String, Object> getInfoMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Copies each top-level key with its value as org.json holds it, so nested values stay
        // JSONObject or JSONArray. A fresh map is built on every call, so adding or removing map
        // keys leaves the JSON untouched.
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String name = it.next();
            map.put(name, json.opt(name));
        }
        return map;
    }
}
