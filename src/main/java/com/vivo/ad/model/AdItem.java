/*
 * AdItem holds one ad built from a JSON object, along with the display state that callers change
 * later. The JSON constructor reads scalar fields through JsonParserUtil, using keys decoded at
 * runtime. It wraps each nested object in its own model type only when that object is present. It
 * also fills the item, reward-group and source lists, and derives pageType from sourceType. After
 * parsing, callers use setters to record runtime facts such as loaded, reported, visible, position
 * and timestamps. refreshState pulls the download state from the download manager, and the is…
 * predicates sort the ad by its materialType code.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdItem implements Serializable{

    private String slotId;
    private int materialType;
    private int adStyle;
    private String contentId;
    private String adToken;
    /**
     * 广告标题
     */
    private String title;
    private String pageType;
    private String pageUrl;
    private String targetUrl;
    private int sourceType;
    /**
     * 品牌名称
     */
    private String brandName;
    private int templateType;
    private int displayType;
    private String iconUrl;
    /**
     * 广告描述
     */
    private String description;

    private int count;
    private int position;
    /**
     * Created at declaration and never reassigned in this class, so getConfig returns a non-null
     * value for items from either constructor.
     */
    private ConfigInfo config = new ConfigInfo();
    /**
     * Starts at 3, and the JSON constructor also falls back to 3 when the key is absent, so both
     * constructors agree on this default.
     */
    private int retryCount = 3;

    private AdConfig space;
    private AdDetailInfo extInfo;
    private ArrayList<AdNode> clickItems;
    private AdStatusInfo interactInfo;
    private String sourceName;
    private long size;
    private int adCount;
    /**
     * The JSON constructor turns any non-positive value into 60*60*3 = 10800, which the three-hour
     * comment there implies is in seconds.
     */
    private long cacheTtl;

    private AdStatusInfo nativeConfig;
    private AdVideo videoInfo;

    private AppAdInfo downloadInfo;

    private boolean preload = false;

    private boolean loaded = false;
    private boolean reported = false;

    private long duration = 0l;

    private boolean visible = false;
    /**
     * Starts at 1 and changes only when refreshState asks the download manager for the package's
     * current state.
     */
    private int state = 1;
    private long timestamp;
    /**
     * Stays null unless the JSON array exists and has at least one element, so callers must check
     * for null rather than for an empty array.
     */
    private int[] pageIds;

    private AppInfo bidInfo;
    private String backupId;
    private int showLimit;

    /**
     * 时序广告List
     */
    private LinkedHashMap<Integer, LinkedList<AdRewardItem>> sequenceAds;
    /**
     * Filled together with sequenceAds. It holds the titles of valid reward items from every
     * group, in array order, and stays null when the group array is missing or empty.
     */
    private ArrayList<String> trackingUrls;
    private long lastRequestTime = 0l;
    private long interval;
    private long endTime;

    /**
     * Set from the item list entry whose count is 0 or 1, while jumpInfo takes count 2. When
     * several entries match, the last one wins.
     */
    private AdItem2 mainAd;
    private AdItem2 jumpInfo;

    private AdSwitchInfo mediaInfo;

    private AdPackageInfo ufo;

    private AdItem3 shakeConfig;
    private boolean clicked;


    private int switchFlag;
    private AdTagInfo adExtra;

    private int delay;
    private int maxShowCount;
    private AdDescriptor sdkConfig;
    /**
     * Always non-null after the JSON constructor, even with no source array, but null after the
     * no-argument constructor.
     */
    private List<SortableInfo> sources;
    private LinkInfo strategy;
    private String requestId;


    /**
     * The order of steps matters. sourceType is read before downloadInfo and space, which both
     * receive it. extInfo is parsed before space, which is told whether extInfo exists. space is
     * built before the item lists, because each list item takes its padding from space.
     */
    public AdItem(JSONObject jSON) {
        title = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 92), jSON);
        adStyle = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 116), jSON);
        targetUrl = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 107), jSON);
        this.sourceType = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 210), jSON);
        materialType = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 243), jSON);
        templateType = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 122), jSON);
        displayType = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 15), jSON);
        iconUrl = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 122), jSON);
        brandName = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 175), jSON);
        description = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 170), jSON);
        count = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 148), jSON);
        // maxShowCount, delay, adCount, size and pageIndex pass an explicit 0 default, so a
        // missing key leaves them at 0.
        maxShowCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 149), jSON,0);
        contentId = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 46), jSON);
        delay = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 57), jSON,0);
        content = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 232), jSON);
        adCount = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 181), jSON,0);
        size = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 137), jSON,0l);
        pageIndex = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 116), jSON,0);

        sourceName = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 171), jSON);
        slotId = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 45), jSON);
        // A missing or empty slot id is replaced by a fixed value, so getSlotId never returns an
        // empty string for parsed items.
        if (TextUtils.isEmpty(slotId)){
            slotId = XorStringDecoder.decode(new byte[]{}, 124);
        }
        pageUrl = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 244), jSON);


        backupId = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 4), jSON);
        // Falls back to 3 when the key is absent, matching the field's initial value.
        retryCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 224), jSON,3);
        cacheTtl = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 161), jSON);
        // Logs the retry count just parsed, at warning level.
        Logger.logWarning(StringDecryptor.decode(new byte[]{}, 225), XorStringDecoder.decode(new byte[]{}, 4) + retryCount);


        // Defaults to 1 when the key is absent, unlike most other counts here, which default to 0.
        showLimit = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 143), jSON, 1);

        switchFlag = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 126), jSON);
        JSONObject adTags = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 244), jSON);
        if (adTags != null) adExtra = new AdTagInfo(adTags);
        JSONObject interact = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 211), jSON);
        if (interact != null) interactInfo = new AdStatusInfo(interact);
        JSONObject nativeTag = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 211), jSON);
        if (nativeTag != null) nativeConfig = new AdStatusInfo(nativeTag);
        JSONObject bid = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 185), jSON);
        if (bid != null) bidInfo = new AppInfo(bid);
        JSONObject appInfo = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 189), jSON);
        if (appInfo != null) downloadInfo = new AppAdInfo(appInfo, sourceType);
        JSONObject sdkInfo = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 211), jSON);
        if (sdkInfo != null) sdkConfig = new AdDescriptor(sdkInfo);
        // The list is created before the array is read, so it exists even without one. An entry
        // whose SortableInfo construction throws is printed and skipped, and the loop goes on with
        // the next index.
        sources = new ArrayList<SortableInfo>();
        JSONArray ar = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 0), jSON);
        if (ar != null) {
            for (int i = 0; i < ar.length(); i++) {
                try {
                    SortableInfo adn  = new SortableInfo(ar.getJSONObject(i));
                    sources.add(adn);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        JSONArray adNodes = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 119), jSON);
        if (adNodes != null) {
            // The list exists only when the array does. optJSONObject returns null for entries
            // that are not objects, and those entries are skipped.
            clickItems = new ArrayList<AdNode>();
            for (int i = 0; i < adNodes.length(); i++) {
                JSONObject obj = adNodes.optJSONObject(i);
                if (obj != null) {
                    AdNode adn = new AdNode(obj);
                    clickItems.add(adn);
                }
            }
        }

        JSONObject extObj = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 2), jSON);
        if (extObj != null) extInfo = new AdDetailInfo(extObj);
        JSONObject spaceTag = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 63), jSON);
        if (spaceTag != null) {
            // The third argument tells AdConfig whether the extension object was present, which is
            // why extInfo must be parsed first. applyCacheLimit then runs with the same
            // sourceType.
            space = new AdConfig(spaceTag, sourceType, extInfo != null);
            space.applyCacheLimit(sourceType);
        }
        long now = System.currentTimeMillis();

        // Applies the three-hour default to both a missing key and an explicit zero or negative
        // value.
        if (cacheTtl<=0){
            //默认为3小时
            cacheTtl = 60*60*3;
        }


        // optInt yields 0 for entries that are not numbers, so [3, "x"] becomes {3, 0} and keeps
        // the array's length.
        JSONArray ids = JsonParserUtil.getJSONArray(XorStringDecoder.decode(new byte[]{}, 236), jSON);
        if (ids != null && ids.length()>0){
            pageIds = new int[ids.length()];
            for (int i = 0; i < ids.length(); i++) {
                pageIds[i] = ids.optInt(i);
            }
        }

        JSONObject jsonObject = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 177), jSON);
        if (jsonObject != null) {
            videoInfo = new AdVideo(jsonObject);
        }

        JSONArray itemsAds = JsonParserUtil.getJSONArray(XorStringDecoder.decode(new byte[]{}, 215), jSON);
        if (itemsAds!=null&&itemsAds.length() > 0) {

            // Entries whose count is outside 0 to 2 are built but not kept. Padding is set after
            // the entry is assigned, and the field holds the same reference, so mainAd and
            // jumpInfo still see it.
            for (int i = 0; i < itemsAds.length(); i++)
            {
                JSONObject item = itemsAds.optJSONObject(i);
                if (item!=null) {
                    AdItem2 adItem = new AdItem2(item);
                    if (adItem.getCount() == 0 || adItem.getCount() == 1) {
                        mainAd = adItem;
                    } else if (adItem.getCount() == 2) {
                        jumpInfo = adItem;
                    }
                    if (space!=null){
                        adItem.setExtraValue(space.getPadding());
                    }
                }
            }
        }
        JSONObject js = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 70), jSON);
        if (js != null) {
            mediaInfo = new AdSwitchInfo(js);
        }
        JSONObject as = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 131), jSON);
        if (as != null) {
            ufo = new AdPackageInfo(as);
        }
        JSONObject vt = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 133), jSON);
        if (vt != null) {
            shakeConfig = new AdItem3(vt);
        }
        JSONObject strategy = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 130), jSON);
        if (strategy != null) {
            this.strategy = new LinkInfo(strategy);
        }
        JSONArray clickUrls = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 229), jSON);
        if (clickUrls!=null&&clickUrls.length() > 0) {
            // The raw LinkedHashMap keeps groups in insertion order, keyed by each group's
            // removeTime. With keys 5, 10, 5 the map iterates as 5 then 10, and the second list
            // replaces the first under key 5. The titles from the first list stay in trackingUrls.
            sequenceAds = new LinkedHashMap() ;
            trackingUrls = new ArrayList<String>();
            for (int i = 0; i < clickUrls.length(); i++)
            {
                JSONObject timeGroup = clickUrls.optJSONObject(i);

                int removeTime = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 198), timeGroup);
                JSONArray array = JsonParserUtil.getJSONArray(XorStringDecoder.decode(new byte[]{}, 252), timeGroup);

                LinkedList<AdRewardItem> itemList = new LinkedList<>();

                // A group without an inner array adds nothing to the map, so the map can hold
                // fewer groups than the JSON array.
                if (array!= null) {
                    for (int i1 = 0; i1 < array.length(); i1++)
                    {
                        JSONObject item = array.optJSONObject(i1);
                        AdRewardItem item1 = new AdRewardItem(item);
                        String name = item1.getTitle();
                        // Every reward item goes into its group's list, but only items whose
                        // isValid returns true add their title to trackingUrls.
                        if (item1.isValid()){
                            trackingUrls.add(name);
                        }
                        itemList.add(item1);
                        if (space!=null){
                            item1.setExtraValue(space.getPadding());
                        }
                    }
                    sequenceAds.put(removeTime,itemList);
                }
            }
        }

        // Only source types 2, 3, 4, 5 and 9 get a pageType. Any other value leaves it null.
        if (sourceType == 3){
            pageType = StringDecryptor.decode(new byte[]{}, 138);
        }else if (sourceType == 4){
            pageType = XorStringDecoder.decode(new byte[]{}, 5);
        }else if (sourceType == 5){
            pageType = StringDecryptor.decode(new byte[]{}, 38);
        }else if (sourceType == 9){
            pageType = XorStringDecoder.decode(new byte[]{}, 171);
        }else if (sourceType == 2){
            pageType = XorStringDecoder.decode(new byte[]{}, 196);
        }

    }

    /**
     * Leaves every field at its declared default: retryCount 3, state 1, config non-null, and null
     * for sources, space and all other parsed objects.
     */
    public AdItem() {

    }

    /**
     * Delegates to space's show delay and returns 0 when no space object was parsed.
     */
    public int getSwitchCooldown(){
        if (getSpace()!=null){
            return getSpace().getShowDelay();
        }
        return 0;
    }

    /**
     * Returns space's duration, or 0 when there is no space.
     */
    public int getDisplayPeriod(){
        if (getSpace()!=null){
            return getSpace().getDuration();
        }
        return 0;
    }

    /**
     * Returns "" instead of null when config is missing.
     */
    public String getConfigName() {
        return config != null ? config.getName() : "";
    }


    public ConfigInfo getConfig() {
        return config;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public AdConfig getSpace() {
        return space;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    public String getTargetUrl( ) {
        return targetUrl;
    }

    /**
     * True only when bidInfo has a tag list whose first element is a non-empty string. Later tags
     * are not examined.
     */
    public boolean hasValidSource() {
        return getBidInfo() != null && getBidInfo().getTags() != null && getBidInfo().getTags().size() > 0 && !TextUtils.isEmpty((String) getBidInfo().getTags().get(0));
    }

    /**
     * Passes this item and space's native map, or null without a space, to
     * AdInfoUtils.getSlotInfo. Only a non-null result is logged before it is returned.
     */
    public AdMaterial2 resolveAd() {
        AdMaterial2 material = AdInfoUtils.getSlotInfo(this , null != space ? space.getNativeMap() : null);
        if (null != material) {
            Logger.logInfo(StringDecryptor.decode(new byte[]{}, 128), material.toString());
        }
        return material;
    }

    /**
     * Reads the native configuration from space, returning null when space is absent.
     */
    public AdMaterial2 getAdSpaceInfo() {
        return space!=null ? space.getNativeConfig() : null;
    }

    /**
     * The download state is queried when space reports the ad as downloadable, or whenever the
     * device check in SystemUtils returns false. In both cases downloadInfo must be non-null,
     * otherwise state keeps its previous value.
     */
    public void refreshState() {
        if ((getSpace() != null && getSpace().isDownloadable())
                || !SystemUtils.isVivoPhone()) {
            if (downloadInfo != null) {
                state = com.vivo.mobilead.download.DownloadManager.getInstance().getState(downloadInfo.getPackageName());
            }
        }
    }


    public void setInterval(long interval) {
        this.interval = interval;
    }

    public AdItem2 getMainAd() {
        return mainAd;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public long getInterval() {
        return interval;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setClickItems(ArrayList<AdNode> clickItems) {
        this.clickItems = clickItems;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAdToken(String adToken) {
        this.adToken = adToken;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public ArrayList<String> getTrackingUrls() {
        return trackingUrls;
    }

    /**
     * Reads the global SdkManager singleton, not anything stored in this item, so every item gives
     * the same answer at the same moment.
     */
    public boolean isManagerEnabled() {
        return SdkManager.getInstance().isEnabled();
    }

    public AdTagInfo getAdExtra() {
        return adExtra;
    }

    public AdSwitchInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * 获取时序广告List
     * @return
     */
    public LinkedHashMap<Integer, LinkedList<AdRewardItem>> getSequenceAds() {
        return sequenceAds;
    }

    /**
     * 获取品牌名称
     *
     * @return
     */
    public String getBrandName() {
        return brandName;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTemplateType() {
        return templateType;
    }

    public AppAdInfo getDownloadInfo() {
        return downloadInfo;
    }

    public AdStatusInfo getInteractInfo() {
        return interactInfo;
    }

    public String getSourceName() {
        return sourceName;
    }

    /**
     * Narrows the long field to int, so values above Integer.MAX_VALUE wrap. For example,
     * 3,000,000,000 becomes -1,294,967,296.
     */
    public int getSize() {
        return (int) size;
    }

    /**
     * 获取广告标题
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    public int getAdCount() {
        return adCount;
    }

    /**
     * 获取广告描述
     *
     * @return
     */
    public String getDescription() {
        return description;
    }

    public int getDelay() {
        return delay;
    }

    public AdItem2 getJumpInfo() {
        return jumpInfo;
    }

    public AdDescriptor getSdkConfig() {
        return sdkConfig;
    }

    public AdStatusInfo getNativeConfig() {
        return nativeConfig;
    }

    public int[] getPageIds() {
        return pageIds;
    }

    public int getRetryCount() {
        return retryCount;
    }

    private String content;
    public String getContentId() {
        return contentId;
    }

    public int getState() {
        return state;
    }

    public AdItem3 getShakeConfig() {
        return shakeConfig;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public AdDetailInfo getExtInfo() {
        return extInfo;
    }

    /** The picture of the ad's video material, shown behind its end card ("" without one). */
    public String getBackgroundUrl() {
        return shakeConfig == null ? "" : shakeConfig.getImageUrl();
    }

    /** Notes that the ad was clicked. */
    public void markClicked() {
        clicked = true;
    }

    public AppInfo getBidInfo() {
        return bidInfo;
    }

    public int getCount() {
        return count;
    }

    public LinkInfo getStrategy() {
        return strategy;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<SortableInfo> getSources() {
        return sources;
    }

    /**
     * Codes 2, 5, 6 and 12 count as download types. Codes 5 and 6 also satisfy isVideoType, so one
     * item can be both.
     */
    public boolean isDownloadType() {
        return materialType == 2 || materialType == 5 || materialType == 6 || materialType == 12;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isDeepLinkType() {
        return materialType == 9;
    }

    public String getPageType() {
        return pageType;
    }

    public boolean isPreloadEnabled() {
        return preload;
    }

    /**
     * Filled by the JSON constructor with a default of 0, and only read through getPageIndex.
     */
    private int pageIndex;

    public int getMaterialType() {
        return materialType;
    }

    /**
     * True only when an interaction block was parsed and its status code is exactly 1.
     */
    public boolean isInteractAd() {
        AdStatusInfo status = interactInfo;
        return status != null && status.getStatusCode() == 1;
    }

    public String getBackupId() {
        return backupId;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getAdToken() {
        return adToken;
    }

    public boolean isVideoType() {

        return materialType == 5 || materialType == 6;
    }


    public int getShowLimit() {
        return showLimit;
    }


    public int getPageIndex() {
        return pageIndex;
    }


    /**
     * Only a flag of exactly 1 counts as on. A value of 0, 2 or a missing key all read as off.
     */
    public boolean isSwitchOn() {
        return switchFlag == 1;
    }

    public int getPosition() {
        return position;
    }


    public boolean isReported() {
        return reported;
    }

    public String getContent() {
        return content;
    }

    public boolean isTemplate20() {
        return templateType == 20;
    }

    public boolean isType8() {
        return materialType == 8;
    }

    @Override
    public String toString() {
        // Concatenates runtime-decoded labels with field values, and wraps the string fields in
        // quote characters. Nested objects are printed through their own toString.
        return StringDecryptor.decode(new byte[]{}, 184) + title + '\'' +
                StringDecryptor.decode(new byte[]{}, 41) + adStyle +
                XorStringDecoder.decode(new byte[]{}, 114) + targetUrl + '\'' +
                XorStringDecoder.decode(new byte[]{}, 235) + sourceType +
                XorStringDecoder.decode(new byte[]{}, 233) + materialType +
                StringDecryptor.decode(new byte[]{}, 23) + templateType +
                StringDecryptor.decode(new byte[]{}, 178) + displayType +
                StringDecryptor.decode(new byte[]{}, 194) + iconUrl + '\'' +
                XorStringDecoder.decode(new byte[]{}, 112) + brandName + '\'' +
                StringDecryptor.decode(new byte[]{}, 200) + description + '\'' +
                StringDecryptor.decode(new byte[]{}, 176) + extInfo +
                StringDecryptor.decode(new byte[]{}, 141) + count +
                StringDecryptor.decode(new byte[]{}, 231) + interactInfo +
                StringDecryptor.decode(new byte[]{}, 203) + downloadInfo +
                StringDecryptor.decode(new byte[]{}, 149) + lastRequestTime +
                StringDecryptor.decode(new byte[]{}, 144) + config +
                StringDecryptor.decode(new byte[]{}, 231) + retryCount +
                StringDecryptor.decode(new byte[]{}, 52) + maxShowCount +
                XorStringDecoder.decode(new byte[]{}, 94) + cacheTtl +
                XorStringDecoder.decode(new byte[]{}, 228) + pageIds +
                XorStringDecoder.decode(new byte[]{}, 128) + adCount +
                StringDecryptor.decode(new byte[]{}, 6) + pageIndex +
                StringDecryptor.decode(new byte[]{}, 47) + shakeConfig +
                '}';
    }

    public boolean isType11() {
        return materialType == 11;
    }

    public AdVideo getVideoInfo() {
        return videoInfo;
    }


    /**
     * Codes 1, 10 and 11 count as native. Code 11 also satisfies isType11.
     */
    public boolean isNativeType() {
        return materialType == 1 || materialType == 10 || materialType == 11;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public long getDuration() {
        return duration;
    }

    public AdPackageInfo getUfo() {
        return ufo;
    }

    public ArrayList<AdNode> getClickItems() {
        return clickItems;
    }
}
