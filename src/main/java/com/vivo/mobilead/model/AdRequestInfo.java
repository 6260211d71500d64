/*
 * A mutable record for one ad click. create fills in the touch point and the click type. Fluent
 * setters, each returning this, then fill in the rest while the click is handled; since every
 * field is public, they can also be set directly. Several setters are only second names for others
 * and write the same field.
 */
package com.vivo.mobilead.model;

import android.view.View;

import org.json.JSONArray;

/** What one click on an ad carries into the click handling: where and how it was made, and what to report. */
public class AdRequestInfo {

    /**
     * The touch point given to create; the x, y, rawX and rawY setters can change it later.
     */
    public int rawX;
    public int rawY;
    public int x;
    public int y;
    public boolean isMaterial;
    /**
     * Defaults to CLICK, so an instance built without create still has a click type.
     */
    public AdConstants.AdClickType clickType = AdConstants.AdClickType.CLICK;

    /**
     * String fields start empty rather than null. The setters store whatever they are given, null
     * included.
     */
    public String reportTag = "";
    public int index;
    public int adType;
    public int sourceType;
    public int actionType;
    public int subType;
    public String extraData = "";
    public int defaultResult;
    public String reportParam = "";
    public int fallbackCode;
    public int source;
    public int triggerType;
    public String requestId = "";
    public boolean allowDirectInstall;
    /**
     * No default here, so this stays null until setBackUrlInfo or a direct write sets it.
     */
    public BackUrlInfo backUrlInfo;
    public int status;

    public View view;
    public boolean handlerJump;
    public int area;
    public int clickMode;
    public double ratio;
    public double offsetX;
    public double offsetY;
    public int scene;
    public int widgetType;
    public String adToken = "";
    public String adId = "";
    public String sourceAppend = "";
    public int creativeIndex;
    public boolean autoDownload;
    /**
     * needConfirm is the one boolean that starts true; all the others start false.
     */
    public boolean needConfirm = true;
    public int areaType;
    public String pageType = "";
    public int reportMode;
    public int adSource;
    public int clickId;
    public int downloadState;
    public boolean interactive;
    public boolean secondaryClick;
    public int startX;
    public int startY;
    public int clickArea;
    public int clickScene;
    public String extraInfo = "";
    public String localPath = "";
    public boolean retry;
    public boolean switchOn;
    /**
     * showDelayLimit starts at -1, like rootAlphaPer below, while the other ints start at 0.
     */
    public int showDelayLimit = -1;

    /**
     * From here the fields hold the view state read for click reports: touch state, alpha values,
     * the positions of parts and their cover. The JSONArray fields start null.
     */
    public int clicked;
    public int touchable;
    public long touchTimestamp;
    public int alphaPercent;
    public String btnAlpha = "";
    public String viewBounds = "";
    public String btnCoordinate = "";
    public int adShowStatus;
    public int rootAlphaPer = -1;
    public int closeAdAlphaPer;
    public String adAlphaPer = "";
    public String adRectInfo = "";
    public String adClickPos = "";
    public String adClickBtnPos = "";
    public String adClickBtnAlphaPer = "";
    public String adClickAreaCover = "";
    public String adCloseBtnPos = "";
    public String adCloseAreaCover = "";
    public JSONArray adInfoArray;
    public JSONArray closeAdInfo;
    public JSONArray adBtnInfo;

    /**
     * adCount and pageIndex start at 1; the other counters start at 0.
     */
    public int adCount = 1;
    public String adList = "";
    public int adMode;
    public String adjustUrl = "";
    public String aggAppId = "";
    public String appId = "";
    public String appPackage = "";
    public boolean autoPlay;
    public String backupId = "";
    public boolean bidding;
    public int bigType;
    public long clickTime;
    public String client_pkg = "";
    public String configId = "";
    public int displayStyle;
    public int ecpm;
    public String extraParam = "";
    public String extraParams = "";
    public int flag;
    public int width;
    public int height;
    public String id = "";
    public int loadMode;
    public int loadSource;
    public long loadTime;
    public int loadType;
    public int pageIndex = 1;
    public int pageSize;
    public String posId = "";
    public JSONArray positionIds;
    public JSONArray positionSwitches;
    public JSONArray positionStrategies;
    public JSONArray reportArray;
    public JSONArray positionArray;
    public JSONArray tagArray;
    public boolean preload;
    public long renderTime;
    public int requestCount;
    public int requestWidth;
    public int requestHeight;
    public String requestKey = "";
    public int requestMode;
    public int requestType;
    public int retryCount;
    public String rit = "";
    public String sceneId = "";
    public String sceneName = "";
    public String server = "";
    public long showTime;
    public String slotId = "";
    public int smallType;
    public String sourceAppId = "";
    public String sourcePackage = "";
    public String sourceTag = "";
    public long timeout;
    public long timeoutMillis;
    public int type;
    public String version = "";

    /**
     * Sets only the six touch fields. Everything else keeps its field default, so a fresh info has
     * status 0, no view, a needConfirm of true and empty strings.
     */
    public static AdRequestInfo create(int rawX, int rawY, int x, int y, boolean isMaterial, AdConstants.AdClickType clickType) {
        AdRequestInfo info = new AdRequestInfo();
        info.rawX = rawX;
        info.rawY = rawY;
        info.x = x;
        info.y = y;
        info.isMaterial = isMaterial;
        // A null clickType passed here replaces the CLICK default with null.
        info.clickType = clickType;
        return info;
    }

    public AdRequestInfo setStatus(int status) {
        this.status = status;
        // Returning this lets calls chain, as in create(...).setStatus(1).setView(v).
        return this;
    }

    public AdRequestInfo setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Second name for setView, and writes the same field.
     */
    public AdRequestInfo withView(View view) {
        return setView(view);
    }

    public AdRequestInfo setHandlerJump(boolean handlerJump) {
        this.handlerJump = handlerJump;
        return this;
    }

    /**
     * Second name for setHandlerJump; setJumpInfo below is a third, and all three write
     * handlerJump.
     */
    public AdRequestInfo withJump(boolean handlerJump) {
        return setHandlerJump(handlerJump);
    }

    public AdRequestInfo setJumpInfo(boolean handlerJump) {
        return setHandlerJump(handlerJump);
    }

    public AdRequestInfo setArea(int area) {
        this.area = area;
        return this;
    }

    /**
     * Second name for setArea.
     */
    public AdRequestInfo withArea(int area) {
        return setArea(area);
    }

    public AdRequestInfo setClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    public AdRequestInfo setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    /**
     * withOffsetX and withOffsetY write the offsets; setOffsetX and setOffsetY further down only
     * delegate to them.
     */
    public AdRequestInfo withOffsetX(double offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public AdRequestInfo withOffsetY(double offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public AdRequestInfo withScene(int scene) {
        this.scene = scene;
        return this;
    }

    public AdRequestInfo setWidgetType(int widgetType) {
        this.widgetType = widgetType;
        return this;
    }

    public AdRequestInfo setX(int x) {
        this.x = x;
        return this;
    }

    public AdRequestInfo setY(int y) {
        this.y = y;
        return this;
    }

    public AdRequestInfo setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    /**
     * Second name for setRawX; there is no such second name for rawY.
     */
    public AdRequestInfo withRawX(int rawX) {
        return setRawX(rawX);
    }

    public AdRequestInfo setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdRequestInfo setTriggerType(int triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public AdRequestInfo setAreaType(int areaType) {
        this.areaType = areaType;
        return this;
    }

    public AdRequestInfo setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        return this;
    }

    /**
     * Passing false here clears the only flag that starts true.
     */
    public AdRequestInfo setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
        return this;
    }

    /**
     * Stored as given, so a null token replaces the empty default with null; setAdId and the other
     * string setters do the same.
     */
    public AdRequestInfo setAdToken(String adToken) {
        this.adToken = adToken;
        return this;
    }

    public AdRequestInfo setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdRequestInfo setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AdRequestInfo setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdRequestInfo setCreativeIndex(int creativeIndex) {
        this.creativeIndex = creativeIndex;
        return this;
    }

    public AdRequestInfo setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    /**
     * Only the reference is stored, so later changes to that BackUrlInfo show through this info.
     */
    public AdRequestInfo setBackUrlInfo(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdRequestInfo setReportMode(int reportMode) {
        this.reportMode = reportMode;
        return this;
    }

    public AdRequestInfo setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public AdRequestInfo setClickType(AdConstants.AdClickType clickType) {
        this.clickType = clickType;
        return this;
    }

    /**
     * Second name for setClickType; it writes clickType, the same field create sets.
     */
    public AdRequestInfo setInteractType(AdConstants.AdClickType clickType) {
        return setClickType(clickType);
    }

    /**
     * Delegates to withOffsetX, so the two names always write the same field.
     */
    public AdRequestInfo setOffsetX(double offsetX) {
        return withOffsetX(offsetX);
    }

    /**
     * Delegates to withOffsetY.
     */
    public AdRequestInfo setOffsetY(double offsetY) {
        return withOffsetY(offsetY);
    }

    public AdRequestInfo setAdSource(int adSource) {
        this.adSource = adSource;
        return this;
    }

    public AdRequestInfo setClickId(int clickId) {
        this.clickId = clickId;
        return this;
    }

    public AdRequestInfo setDownloadState(int downloadState) {
        this.downloadState = downloadState;
        return this;
    }

    public AdRequestInfo setInteractive(boolean interactive) {
        this.interactive = interactive;
        return this;
    }

    public AdRequestInfo setSecondaryClick(boolean secondaryClick) {
        this.secondaryClick = secondaryClick;
        return this;
    }

    public AdRequestInfo setStartX(int startX) {
        this.startX = startX;
        return this;
    }

    public AdRequestInfo setStartY(int startY) {
        this.startY = startY;
        return this;
    }

    /**
     * Like every setter here, it does no range checks, so any int is stored as given.
     */
    public AdRequestInfo setClickArea(int clickArea) {
        this.clickArea = clickArea;
        return this;
    }
}
