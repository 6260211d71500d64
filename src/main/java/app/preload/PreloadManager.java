/*
 * Reads the cached splash ad list for each position and keeps the ads that can show today.
 * parseItems reads an aid's cached JSON under lock, drops items that AdPolicy rejects, and wraps
 * the rest as SplashAdInfo with any stored load time. It also follows linked positions recursively
 * to set each item's next ad. loadValidItems passes that list through filterTodayItems, which
 * checks for a cached file, a slot dated today in GMT+8 and cooldown. preload gates on oo0o0OO
 * before calling doPreload.
 */
package app.preload;

import com.ads.mediation.AdConfig;

import app.menu.model.AdType;
import app.menu.model.MenuAdapterMode;
import app.menu.model.MenuItem;

import android.content.Context;
import android.text.TextUtils;

import app.context.AppContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import reporting.AdCallbackMapper;
import report.EventReporter;
import report.ReportEvent;

import ad.model2.SplashAdInfo;
import ad.model2.TimedEntry;

import ad.viewcapture.AdPolicy;
import ad.viewcapture.FileCache;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏廣告預加載管理器
 */
public class PreloadManager extends CtrlConfigHandler {

    /**
     * Eagerly created shared instance returned by getInstance; the lock and the loadTimes map live
     * on it.
     */
    public static final PreloadManager INSTANCE = new PreloadManager();
    /**
     * Held only around the cache read in parseItems, so that read is serialized with other code
     * synchronized on this object.
     */
    public final Object lock = new Object();
    /**
     * Used as the timestamp of the 2011008 report sent by loadValidItems.
     */
    public long lastPreloadTime;
    public String cacheDir;
    /**
     * Maps an item's load key to a stored load time; parseItems copies any value it finds onto
     * each new SplashAdInfo.
     */
    public Map<String, Long> loadTimes = new ConcurrentHashMap<>();

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public void preload(final AdType adType, final MenuAdapterMode mode,
                        final String appId, final String aid, final String uoid,
                        final MenuItem item, final String placementId,
                        final AdConfig config, final int type) {
        final AdCallbackMapper mapper = new AdCallbackMapper().setAid(aid);
        // When oo0o0OO returns false for this aid, the call is only logged and reported under
        // 1012002, and no preload starts.
        if (!com.qq.e.comm.plugin.splash.OOOOoo_2.oo0o0OO(aid)) {
            Logger.debug("preload 预加载调用过于频繁");
            EventReporter.report(1012002, mapper);
        } else {
            doPreload(adType, mode, appId, aid, uoid, item, placementId, config, type);
        }
    }

    public void setCacheDir(String dir) {
        this.cacheDir = dir;
    }

    public static void reportEvent(int eventId, AdCallbackMapper mapper, long timestamp) {
        ReportEvent event = new ReportEvent(eventId);
        event.setTime(timestamp);
        event.setStatus(0);
        event.setParams(mapper);
        EventReporter.send(event);
    }

    /**
     * 解析廣告素材項目（遞歸處理多層數據結構）
     */
    public List<SplashAdInfo> parseItems(String appId, String aid,
                                          String uoid, String placementId,
                                          AdType adType, MenuAdapterMode mode,
                                          SplashAdInfo parent) {
        return parseItems(appId, aid, uoid, placementId, adType, mode, parent, new HashSet<String>());
    }

    private List<SplashAdInfo> parseItems(String appId, String aid,
                                          String uoid, String placementId,
                                          AdType adType, MenuAdapterMode mode,
                                          SplashAdInfo parent, Set<String> visited) {
        List<SplashAdInfo> results = new ArrayList<>();
        if (TextUtils.isEmpty(aid)) {
            return results;
        }
        visited.add(aid);

        String rawData;
        synchronized (lock) {
            rawData = FileCache.readString(FileCache.getNamedSubFile(aid));
        }
        if (TextUtils.isEmpty(rawData)) {
            return results;
        }

        JSONArray jsonArray = null;
        try {
            // A payload that begins with '[' is a bare item array; anything else is parsed as an
            // object whose list field holds the items, and that object is also passed to
            // handleCtrlConfig.
            if (rawData.startsWith("[")) {
                jsonArray = new JSONArray(rawData);
            } else {
                JSONObject root = new JSONObject(rawData);
                jsonArray = root.optJSONArray("list");
                handleCtrlConfig(aid, root);
            }
        } catch (JSONException e) {
            // Parse errors are only logged, which leaves jsonArray null so the check below returns
            // the empty list.
            ad.viewcapture.Logger.logError(e.getMessage(), e);
        }

        if (jsonArray == null || jsonArray.length() <= 0) {
            return results;
        }

        Context ctx = AppContext.getInstance().getContext();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemJson = jsonArray.optJSONObject(i);
            // Any non-zero policy result drops the item and logs its uoid; only items that resolve
            // to 0 are built.
            if (AdPolicy.resolveAction(ctx, itemJson) != 0) {
                ad.viewcapture.Logger.logInfo("preload filter:" + itemJson.optString("uoid"));
                continue;
            }

            SplashAdInfo info = new SplashAdInfo(appId, aid, uoid, placementId, itemJson, mode);
            if (!TextUtils.isEmpty(info.getLoadKey())) {
                Long ts = loadTimes.get(info.getLoadKey());
                if (ts != null) {
                    info.setLoadTime(ts);
                }
            }

            results.add(info);

            // Follows a linked position only when both linked ids are set and it is not already on
            // the current chain of positions;
            // the nested results are discarded, and the call only fills info's linked info.
            if (!TextUtils.isEmpty(info.getLinkedPosId())
                    && !TextUtils.isEmpty(info.getLinkedItemId())
                    && !visited.contains(info.getLinkedPosId())) {
                // Each nested call gets a copy of visited, so sibling items may link to the same
                // position, while a chain from A to B and back to A stops at B's link.
                parseItems(appId, info.getLinkedPosId(), uoid, placementId, adType, mode, info,
                        new HashSet<>(visited));
            }

            // In a nested call, the first item that matches the parent's linked position and item
            // ids becomes the parent's next ad, after the item's own link has been followed; the
            // break leaves the later items of this position unparsed.
            if (parent != null && parent.getNextAd() == null
                    && info.getPosId().equals(parent.getLinkedPosId())
                    && info.getItemId().equals(parent.getLinkedItemId())) {
                parent.setNextAd(info);
                break;
            }
        }
        return results;
    }

    public List<SplashAdInfo> loadItems(String appId, String cacheKey,
                                        String uoid, String placementId,
                                        AdType adType, MenuAdapterMode mode) {
        return parseItems(appId, cacheKey, uoid, placementId, adType, mode, null);
    }

    /**
     * 讀取並篩選有效的廣告項目（過濾無緩存文件/今日不可曝廣告）
     */
    public List<SplashAdInfo> loadValidItems(String appId, String cacheKey,
                                             String uoid, String placementId,
                                             AdType adType, MenuAdapterMode mode) {
        List<SplashAdInfo> all = loadItems(appId, cacheKey, uoid, placementId, adType, mode);
        List<SplashAdInfo> filtered = filterTodayItems(all);
        // 2011008 is reported only when parsing found items but the filter removed all of them; an
        // empty parse skips it.
        if (all.size() > 0 && filtered.size() <= 0) {
            reportEvent(2011008, new AdCallbackMapper().setAid(cacheKey), lastPreloadTime);
        }
        return filtered;
    }

    /**
     * Keeps an item only if its resource file is cached, at least one slot is dated today and
     * AdPolicy reports no cooldown. Kept items have their slots cut down to today's, so slots for
     * today and tomorrow leave only today's.
     */
    public static List<SplashAdInfo> filterTodayItems(List<SplashAdInfo> raw) {
        List<SplashAdInfo> kept = new ArrayList<>();
        int missingFiles = 0;
        int nonExposable = 0;
        if (raw != null && raw.size() > 0) {
            // Today's date is taken in GMT+8 and formatted with Locale.US, so it compares as plain
            // yyyy-MM-dd text against each slot's date.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());

            for (SplashAdInfo info : raw) {
                if (!hasCachedFile(info)) {
                    missingFiles++;
                } else {
                    ArrayList<TimedEntry> filtered = new ArrayList<>();
                    boolean hasToday = false;
                    List<TimedEntry> slots = info.getSlots();
                    if (slots != null && slots.size() > 0) {
                        for (TimedEntry pl : slots) {
                            if (todayStr.equals(pl.getDate())) {
                                filtered.add(pl);
                                hasToday = true;
                            }
                        }
                    }
                    // Items with no slot for today and items in cooldown both count as
                    // non-exposable; neither has its slots changed.
                    if (!hasToday || AdPolicy.isInCooldown(info)) {
                        nonExposable++;
                    } else {
                        info.setSlots(filtered);
                        kept.add(info);
                    }
                }
            }
        }
        // Fires whenever nothing is kept, including null or empty input, and passes both drop
        // counts, which are zero in that case.
        if (kept.size() == 0) {
            EventReporter.reportCounts(1013011, null, missingFiles, nonExposable, null);
        }
        return kept;
    }

    public static boolean hasCachedFile(SplashAdInfo info) {
        return new File(FileCache.getCacheDir2(), FileCache.getKey(info.getResourceUrl())).exists();
    }

    /**
     * 發起廣告預加載請求
     */
    public void doPreload(AdType adType, MenuAdapterMode mode,
                          String appId, String aid, String uoid,
                          final MenuItem item, String placementId,
                          AdConfig config, final int type) {
        // The 1012001 request event, tagged with the caller's type, is sent first.
        EventReporter.reportWithType(1012001, new AdCallbackMapper().setAid(aid), type);
        AppContext.getInstance().getAdContext();
        throw null;
    }
}
