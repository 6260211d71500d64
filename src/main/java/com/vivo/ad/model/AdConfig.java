/*
 * Builds one immutable ad-slot configuration from a server JSON object, reading each setting with
 * a per-setting fallback and exposing it through getters. The constructor is the only place state
 * is set; it parses scalars, nested objects and arrays into lists and maps keyed by integer ids.
 * Construction also has process-wide side effects: it pushes a config time to SdkManager, pushes
 * three cache settings to FileCacheManager, and starts CacheFileUtils.downloadIfAbsent with the
 * parsed package and app names. Getters only read fields, apart from applyCacheLimit, which copies
 * one limit into SdkManager when the caller names a matching data type.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache2.FileCacheManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.util.CacheFileUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds parsed settings as raw ints, so callers see what the server sent; the is* methods turn
 * these into booleans, most by testing for exactly 1.
 */
public class AdConfig implements Serializable {
    private int renderMode = 0;
    private int mSwitchOn = 0;
    private int errorLimit = 0;
    private int mAutoPlay = 0;
    private int primary;
    private int readyState;
    private int adCount;
    private int closeMode;
    private int showInterval;
    private int minCount;
    private int maxCount;
    private int requestCount;
    private int bitrate;
    private int countdown;
    private int countLimit;
    private int durationLimit;
    private int delayTime;
    private int reportType;
    private int priority;
    private int loopCount;
    private int jumpType;
    private int retryCount;
    private int bidCount;
    private int qFlag;
    /**
     * Built by the constructor and never null afterwards, though it can be empty if every array
     * entry fails to parse.
     */
    private List<AdMaterial> templateList;
    private int flag;
    private int width;
    private int layoutWidth;
    private int maxDuration;
    private int retryLimit;
    private String url;
    private long timeout;
    private int offset;
    private int duration;
    private int style;
    private int clickType;
    private int cacheEnabled;
    private int mute;
    private int maxSize;
    private int cacheCount;
    private int closeDelay;
    private int clickArea;
    private int timeLimit;
    private AdTargetInfo extraConfig;
    private List<AppInfo2> itemList;
    private int maxRetry;
    private int buffer;
    private AdMaterial2 nativeConfig;
    /**
     * Null unless the served array has at least one entry; a later entry with the same key
     * replaces an earlier one.
     */
    private HashMap<Integer, AdMaterial2> nativeMap;
    private int downloadable;
    private Map<String, Object> metaMap;
    /**
     * Non-null after construction, even when the served string is absent or empty.
     */
    private Map<String, Object> extraMap;
    private int slotCount;
    private int visible;
    private int playMode;
    private AdButtonInfo deepLink;
    private int rewardOn;
    private int frameRate;
    private int loop;
    private int concurrentDownloads;
    private int maxSizeKb;
    private int expireMinutes;
    /**
     * Non-null after construction; keyed by each AdEventConfig's getType(), so duplicate types
     * keep the last entry.
     */
    private HashMap<Integer, AdEventConfig> packageMap;
    private String packageName;
    private String appName;
    private int splashType;
    private String description;
    private AdDisplayConfig videoConfig;
    private ButtonInfo videoInfo;
    private String iconUrl;
    /**
     * Null when the array is absent, and an empty map when the array is present but empty.
     */
    private HashMap<Integer, AdSizeParams> templateMap;
    private int errorCode;
    private int refreshCount;
    private int rewardType;
    private int adLimit;
    private List<ItemInfo> tagList;
    private int limit;
    private int showDelay;
    private int scaleMode;
    private float scale;
    private int minWidth;
    private int padding;
    private int retryDelay;
    private int loadTimeout;

    /**
     * Reads every field in one pass, where templateId and isSplash only choose the fallback width.
     * Because it also updates SdkManager, FileCacheManager and starts a download, building an
     * AdConfig is not free of side effects and should not be done just to inspect JSON.
     */
    public AdConfig(JSONObject jsonObject, int templateId, boolean isSplash) {
        // The last argument to each JsonParserUtil getter is the value passed as fallback, so here
        // primary starts from 0 and isPrimary is false unless the JSON supplies 1.
        primary = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), jsonObject, 0);
        readyState = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 92), jsonObject, 0);
        adCount = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 178), jsonObject, 2);
        closeMode = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 171), jsonObject, 0);
        showInterval = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 221), jsonObject, 0);
        // minCount and maxCount use separate keys but share the fallback 15.
        minCount = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), jsonObject, 15);
        maxCount = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 208), jsonObject, 15);
        // these values are read but not kept
        JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), jsonObject, 0);
        JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 216), jsonObject, 0);
        JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 11), jsonObject, 0);
        JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 246), jsonObject, 300000);
        JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 106), jsonObject, 0);
        JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), jsonObject, 0);
        JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 28), jsonObject, 0);
        requestCount = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94), jsonObject, 1);
        bitrate = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 252), jsonObject, 80);
        countdown = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 166), jsonObject, 5);
        countLimit = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109), jsonObject, 0);
        durationLimit = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 79), jsonObject, 180);
        delayTime = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 115), jsonObject, 60);
        reportType = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 181), jsonObject, 0);
        priority = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), jsonObject, 0);
        loopCount = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 135), jsonObject, 0);
        jumpType = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), jsonObject, 0);
        retryCount = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 246), jsonObject, 0);
        bidCount = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), jsonObject, 0);
        qFlag = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91), jsonObject, 0);
        // Each entry of this array becomes an AdMaterial built from a priority, a text and a
        // count, passed to its constructor in that order.
        JSONArray tagArray = JsonParserUtil.getJSONArray(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 75), jsonObject);
        templateList = new ArrayList<>();
        // A missing array and an empty one both take the else branch, which adds a single entry
        // with the same 10 and 6 used as per-entry fallbacks.
        if (tagArray != null && tagArray.length() > 0) {
            for (int i = 0; i < tagArray.length(); i++) {
                try {
                    JSONObject ob = tagArray.getJSONObject(i);
                    // This local shadows the priority field, so the field read earlier from the
                    // top-level object is not touched by the loop.
                    int priority = ob.optInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 81), 10);
                    int cCount = ob.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203), 6);
                    String tagText = ob.optString(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 60),
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 115));
                    // An entry that fails getJSONObject is skipped and the loop continues, so list
                    // order matches only the entries that parsed.
                    templateList.add(new AdMaterial(priority, tagText, cCount));
                } catch (JSONException e) {
                    //ignore
                }
            }
        } else {
            templateList.add(new AdMaterial(10,
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), 6));
        }
        // default width depends on the ad type
        int defaultWidth;
        // Example: templateId 4 with isSplash true gives 447, templateId 4 with isSplash false
        // gives 511, templateId 9 gives 447 whatever isSplash is, and templateId 2 gives 383.
        if (templateId == 2) {
            defaultWidth = 383;
        } else if ((templateId == 4 && isSplash) || templateId == 9) {
            defaultWidth = 447;
        } else {
            defaultWidth = 511;
        }
        // flag must be read before the branch below, since it decides which keys and fallbacks
        // layoutWidth and maxDuration use.
        flag = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 42), jsonObject, 0);
        width = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 32), jsonObject, defaultWidth);
        // With flag 1 the fallbacks are 15 and 10; any other flag value, including 0, reads
        // different keys with fallbacks 30 and 12.
        if (flag == 1) {
            layoutWidth = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 69), jsonObject, 15);
            maxDuration = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), jsonObject, 10);
        } else {
            layoutWidth = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 234), jsonObject, 30);
            maxDuration = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), jsonObject, 12);
        }
        retryLimit = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227), jsonObject, 3);
        url = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50), jsonObject);
        // timeout is the only setting read as a long, with fallback 1800.
        timeout = JsonParserUtil.getLong(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 104), jsonObject, 1800L);
        offset = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 79), jsonObject, 0);
        duration = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), jsonObject, 0);
        style = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), jsonObject, 0);
        JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 56), jsonObject, 200);
        clickType = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 208), jsonObject, 0);
        cacheEnabled = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229), jsonObject, 1);
        mute = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), jsonObject, 0);
        maxSize = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 109), jsonObject, 0);
        cacheCount = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 228), jsonObject, 1);
        closeDelay = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), jsonObject, 0);
        clickArea = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 16), jsonObject, 0);
        timeLimit = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 192), jsonObject, 5);
        // extraConfig stays null when the nested object is absent, so getExtraConfig callers must
        // handle null.
        JSONObject extraConfigObject = JsonParserUtil.getObject(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 35), jsonObject);
        if (extraConfigObject != null) {
            extraConfig = new AdTargetInfo(extraConfigObject);
        }
        // itemList is only created when this array has entries, so getItemList returns null for an
        // absent or empty array.
        JSONArray itemArray = JsonParserUtil.getJSONArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), jsonObject);
        if (itemArray != null && itemArray.length() > 0) {
            // Presized to the array length; the final size is smaller when entries are skipped.
            itemList = new ArrayList<>(itemArray.length());
            for (int i = 0; i < itemArray.length(); i++) {
                try {
                    JSONObject itemObject = itemArray.getJSONObject(i);
                    if (itemObject != null) {
                        itemList.add(new AppInfo2(itemObject));
                    }
                } catch (JSONException e) {
                    // A bad entry is logged as a warning and skipped rather than aborting the
                    // whole config.
                    Logger.logWarningWithThrowable(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 41), "", e);
                }
            }
        }
        maxRetry = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144), jsonObject, 0);
        buffer = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 205), jsonObject, 0);
        JSONObject nativeConfigObject = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221), jsonObject);
        if (nativeConfigObject != null) {
            nativeConfig = new AdMaterial2(nativeConfigObject);
        }
        // Each entry pairs an integer key with a nested object; both are read from the entry, not
        // from the top-level JSON.
        JSONArray nativeArray = JsonParserUtil.getJSONArray(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 165), jsonObject);
        if (nativeArray != null && nativeArray.length() > 0) {
            nativeMap = new HashMap<>();
            for (int i = 0; i < nativeArray.length(); i++) {
                // optJSONObject yields null for a non-object entry, which is then skipped without
                // an exception.
                JSONObject nativeItem = nativeArray.optJSONObject(i);
                if (nativeItem != null) {
                    // No fallback is passed here, so the key for an entry without one comes from
                    // JsonParserUtil's own default.
                    int key = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 83), nativeItem);
                    JSONObject nativeItemConfig = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4), nativeItem);
                    if (nativeItemConfig != null) {
                        AdMaterial2 material = new AdMaterial2(nativeItemConfig);
                        // Entries without the nested config object are left out, so a key present
                        // in the array may still be absent from the map.
                        nativeMap.put(key, material);
                    }
                }
            }
        }
        downloadable = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221), jsonObject, 0);
        // The meta setting arrives as a JSON string, not a nested object, and is parsed into a map
        // only when non-empty; otherwise metaMap stays null and getTitle returns an empty string.
        String metaData = JsonParserUtil.getString(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 52), jsonObject);
        if (!TextUtils.isEmpty(metaData)) {
            metaMap = JsonUtils.parseJsonToMap(metaData, 10);
        }
        String extraData = JsonParserUtil.getString(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 211), jsonObject);
        if (!TextUtils.isEmpty(extraData)) {
            extraMap = JsonUtils.parseJsonToMap(extraData, 10);
        }
        // Guarantees getExtraMap never hands out null, whether the string was missing, empty or
        // parsed to null.
        if (extraMap == null) {
            extraMap = new HashMap<>();
        }
        // Passes -1 as the fallback, so SdkManager receives -1 when the JSON carries no time
        // value.
        SdkManager.getInstance()
                .updateConfigTime(JsonParserUtil.getLong(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 252), jsonObject, -1L));
        slotCount = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), jsonObject, 0);
        visible = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), jsonObject, 1);
        playMode = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 204), jsonObject, 0);
        renderMode = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 80), jsonObject, 0);
        JSONObject deepLinkObject = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 188), jsonObject);
        if (deepLinkObject != null) {
            deepLink = new AdButtonInfo(deepLinkObject);
        }
        rewardOn = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 255), jsonObject, 1);
        JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 75), jsonObject, -1);
        frameRate = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128), jsonObject, 6);
        loop = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 59), jsonObject, 0);

        // Each cache setting is stored and immediately pushed to the shared FileCacheManager, so
        // the most recently constructed AdConfig decides these limits for every user of that
        // manager.
        concurrentDownloads = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 139), jsonObject, 10);
        FileCacheManager.getInstance().setConcurrentDownloads(concurrentDownloads);

        // Fallback of 3000 for the size limit handed to FileCacheManager.setMaxSizeKb.
        maxSizeKb = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), jsonObject, 3000);
        FileCacheManager.getInstance().setMaxSizeKb(maxSizeKb);

        // Fallback of 4320 minutes, which is three days, for FileCacheManager.setExpireMinutes.
        expireMinutes = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 245), jsonObject, 4320);
        FileCacheManager.getInstance().setExpireMinutes(expireMinutes);

        // Created before the array check so the map exists even when the rules array is missing.
        packageMap = new HashMap<>();
        JSONArray packageRulesArray = JsonParserUtil.getJSONArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 247), jsonObject);
        if (packageRulesArray != null) {
            int len = packageRulesArray.length();
            for (int i = 0; i < len; i++) {
                try {
                    JSONObject packageObject = packageRulesArray.getJSONObject(i);
                    if (packageObject != null) {
                        AdEventConfig packNameConfig = new AdEventConfig(packageObject);
                        // Keyed by the parsed object's type rather than its array index.
                        packageMap.put(packNameConfig.getType(), packNameConfig);
                    }
                } catch (JSONException e) {
                    //ignore
                }
            }
        }
        packageName = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), jsonObject);
        appName = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58), jsonObject);
        splashType = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 132), jsonObject, 0);
        description = JsonParserUtil.getString(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 187), jsonObject);

        JSONObject videoConfigJo = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), jsonObject);
        if (videoConfigJo != null) {
            videoConfig = new AdDisplayConfig(videoConfigJo);
        }
        JSONObject videoJo = JsonParserUtil.getObject(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 177), jsonObject);
        if (videoJo != null) {
            videoInfo = new ButtonInfo(videoJo);
        }
        iconUrl = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), jsonObject);
        errorLimit = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 220), jsonObject, 0);

        // Placed after packageName and appName are parsed so it receives their values; either may
        // be null when the JSON lacks them.
        CacheFileUtils.downloadIfAbsent(SdkManager2.getInstance().getContext(), packageName, appName, null);
        mSwitchOn = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), jsonObject, 0);
        JSONArray jsonArray = JsonParserUtil.getJSONArray(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 135), jsonObject);

        // Template sizes are keyed by each AdSizeParams id and fetched later through getTemplate.
        if (jsonArray != null) {
            templateMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object != null) {
                        AdSizeParams params = new AdSizeParams(object);
                        templateMap.put(params.id, params);
                    }
                } catch (JSONException e) {
                    // A malformed entry is logged and skipped; the remaining entries still fill
                    // the map.
                    Logger.logException(e);
                }
            }
        }
        errorCode = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), jsonObject, 0);
        refreshCount = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 172), jsonObject, 0);
        rewardType = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), jsonObject, 0);
        adLimit = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), jsonObject, 0);
        // The array may be null here; what parseList returns for null decides whether getTagList
        // can be null.
        tagList = ItemInfo.parseList(JsonParserUtil.getJSONArray(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 213), jsonObject));
        mAutoPlay = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 24), jsonObject, 0);
        limit = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), jsonObject, 1552);
        showDelay = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 145), jsonObject, 0);
        scaleMode = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 47), jsonObject, 1);
        // Read as a float with fallback 1.5.
        scale = JsonParserUtil.getFloat(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 35), jsonObject, 1.5f);
        minWidth = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 250), jsonObject, 0);
        padding = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 45), jsonObject, 1);
        retryDelay = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), jsonObject, 0);
        loadTimeout = JsonParserUtil.getInt(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 238), jsonObject, 0);
    }

    /**
     * Returns the title from metaMap, or an empty string when metaMap is null, the key is absent,
     * or the value is not a String, so callers never get null.
     */
    public String getTitle() {
        if (metaMap != null) {
            Object title = metaMap.get(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 143));
            if (title != null && title instanceof String) {
                return (String) title;
            }
        }
        return "";
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    /**
     * Only data types 9 and 5 do anything: 9 pushes countLimit (fallback 0) and 5 pushes
     * durationLimit (fallback 180) to SdkManager; any other value leaves SdkManager unchanged.
     */
    public void applyCacheLimit(int dataType) {
        if (dataType == 9) {
            SdkManager.getInstance().setCountLimit(countLimit);
        } else if (dataType == 5) {
            SdkManager.getInstance().setDurationLimit(durationLimit);
        }
    }

    /**
     * Returns null both when no template array was served and when the given id has no entry.
     */
    public AdSizeParams getTemplate(int flag) {
        if (templateMap != null) {
            return templateMap.get(flag);
        }
        return null;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Returns true for the fallback 0, so a config with no such key counts as zero.
     */
    public boolean isQFlagZero() {
        return qFlag == 0;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public AdButtonInfo getDeepLink() {
        return deepLink;
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public int getCloseMode() {
        return closeMode;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public int getStyle() {
        return style;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public AdDisplayConfig getVideoConfig() {
        return videoConfig;
    }

    public int getShowDelay() {
        return showDelay;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getErrorLimit() {
        return errorLimit;
    }

    public int getClickArea() {
        return clickArea;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<ItemInfo> getTagList() {
        return tagList;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getDuration() {
        return duration;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public int getRenderMode() {
        return renderMode;
    }

    /**
     * Only the value 1 enables autoplay; for example 2 reads as false.
     */
    public boolean isAutoPlay() {
        return mAutoPlay == 1;
    }

    public List<AppInfo2> getItemList() {
        return itemList;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public int getFlag() {
        return flag;
    }

    public String getUrl() {
        return url;
    }

    public int getSplashType() {
        return splashType;
    }

    public AdTargetInfo getExtraConfig() {
        return extraConfig;
    }

    public int getReportType() {
        return reportType;
    }

    public float getScale() {
        return scale;
    }

    public ButtonInfo getVideoInfo() {
        return videoInfo;
    }

    public int getBidCount() {
        return bidCount;
    }

    public int getJumpType() {
        return jumpType;
    }

    public List<AdMaterial> getTemplateList() {
        return templateList;
    }

    public int getClickType() {
        return clickType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public int getWidth() {
        return width;
    }

    public int getBuffer() {
        return buffer;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getCountdown() {
        return countdown;
    }

    public AdMaterial2 getNativeConfig() {
        return nativeConfig;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Only a switch value of exactly 1 counts as enabled, while getSwitches returns the raw value.
     */
    public boolean isEnabled() {
        return mSwitchOn == 1;
    }

    /** The slot's switch value as served, read bit by bit by the reward screen. */
    public int getSwitches() {
        return mSwitchOn;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    /**
     * isReady and isSplash test the same field for 1 and 2, so at most one of them is true and
     * both are false for the fallback 0.
     */
    public boolean isReady() {
        return readyState == 1;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isRewardOn() {
        return rewardOn == 1;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isLoop() {
        return loop == 1;
    }

    public HashMap<Integer, AdMaterial2> getNativeMap() {
        return nativeMap;
    }

    public boolean isSplash() {
        return readyState == 2;
    }

    public HashMap<Integer, AdEventConfig> getPackageMap() {
        return packageMap;
    }

    public boolean isMute() {
        return mute == 1;
    }

    public int getAdLimit() {
        return adLimit;
    }

    public boolean isPrimary() {
        return primary == 1;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Unlike the other flags this treats any non-zero value as true, so 2 yields true here; the
     * fallback of 1 makes it true when the key is missing.
     */
    public boolean isScaleMode() {
        return scaleMode != 0;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Fallback is 1, so caching counts as enabled unless the JSON sends another value.
     */
    public boolean isCacheEnabled() {
        return cacheEnabled == 1;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isDownloadable() {
        return downloadable == 1;
    }

    public int getDelayTime() {
        return delayTime;
    }

    /**
     * Fallback is 1, so the slot counts as visible when the key is absent.
     */
    public boolean isVisible() {
        return visible == 1;
    }
}
