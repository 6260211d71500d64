/*
 * Collects ad view metrics into AdRequestInfo records and flattens them into report parameters,
 * along with other static ad SDK helpers. The create and update methods read alpha, coordinates,
 * coverage and component info from views that implement AdClickListener. fillClickStatus adds
 * touch time and flags from a ClickStatusCallback root view, and putReportParams writes the record
 * into a string map. The other helpers build status summaries from several SDK checkers, clone
 * AdParams for another placement, destroy collections of ads, rebuild click items for native
 * materials, and read process, orientation and package details. The only static state is the
 * sequence counter and the last recorded ad type.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdNode;
import com.vivo.ad.model.AdStatus;
import com.vivo.ad.model.AppInfo2;
import com.vivo.mobilead.listener.AdClickListener;
import com.vivo.mobilead.listener.AdEventListener;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nativeads.constants.NativeAdKey;
import com.vivo.mobilead.unified.UnifiedAd;
import com.vivo.mobilead.unified.banner.BannerAdImpl;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.interstitial.InterstitialAdImpl;
import com.vivo.mobilead.unified.reward.RewardAdImpl;
import com.vivo.mobilead.unified.splash.SplashAdImpl;
import com.vivo.mobilead.unified.vnative.BannerNativeAd;
import com.vivo.mobilead.unified.vnative.DrawNativeAd;
import com.vivo.mobilead.unified.vnative.ImageNativeAd;
import com.vivo.mobilead.unified.vnative.VideoNativeAd;
import com.vivo.mobilead.util.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileAdUtils {
    /**
     * Starts at 1, and nextSequenceId keeps it within 1..16777215.
     */
    private static final AtomicInteger sequenceCounter = new AtomicInteger(1);

    /**
     * Marked volatile so that a type written by recordAdType on one thread is visible to readers
     * on other threads without locking.
     */
    private static volatile int lastAdType;

    /** Remembers the type of the latest ad request. */
    public static void recordAdType(int adType) {
        lastAdType = adType;
    }

    public static boolean isLegacyMode() {
        return false;
    }

    // Returns the current value and advances the counter, wrapping back to 1 past 16777215.
    private static int nextSequenceId() {
        int id;
        int nextId;
        // Compare-and-set loop: if another thread moves the counter between get and compareAndSet,
        // the loop retries, so concurrent callers never receive the same value. For example, when
        // the counter holds 16777215, the caller gets 16777215 and the counter is reset to 1.
        do {
            id = sequenceCounter.get();
            nextId = id + 1;
            if (nextId > 16777215) {
                nextId = 1;
            }
        } while (!sequenceCounter.compareAndSet(id, nextId));
        return id;
    }

    // Maps a View visibility (GONE = 8, INVISIBLE = 4) to a show status: 3, 2, otherwise 1.
    public static int mapAdTypeCode(int code) {
        if (code == 8) {
            return 3;
        }
        return code == 4 ? 2 : 1;
    }

    /**
     * Delegates to the platform generator, which returns an id that is safe for setId and does not
     * clash with resource-generated ids.
     */
    public static int newViewId() {
        return View.generateViewId();
    }

    /**
     * Builds a fresh record from a single view and returns null when the view is not an
     * AdClickListener. The show status comes from the view's effective visibility through
     * mapAdTypeCode, for example GONE gives 3. Component infos are wrapped in one-element
     * JSONArrays, while button infos are stored as returned; any null info leaves its field
     * untouched.
     */
    public static AdRequestInfo createViewReportInfo(View v) {
        if (!(v instanceof AdClickListener)) {
            return null;
        }
        AdClickListener clickArea = (AdClickListener) v;
        AdRequestInfo lastAdReportInfo = new AdRequestInfo();
        lastAdReportInfo.adAlphaPer = clickArea.getAdAlpha();
        lastAdReportInfo.adClickBtnAlphaPer = clickArea.getBtnAlpha();
        lastAdReportInfo.closeAdAlphaPer = clickArea.getCloseAlpha();
        lastAdReportInfo.adClickPos = clickArea.getAdCoordinate();
        lastAdReportInfo.adClickBtnPos = clickArea.getBtnCoordinate();
        lastAdReportInfo.adCloseBtnPos = clickArea.getCloseCoordinate();
        lastAdReportInfo.adClickAreaCover = clickArea.getAdAreaCover();
        lastAdReportInfo.adCloseAreaCover = clickArea.getCloseAreaCover();
        lastAdReportInfo.adShowStatus = mapAdTypeCode(ViewUtils.getEffectiveVisibility(v));
        if (clickArea.getAdCompntInfo() != null) {
            JSONArray mAdInfoArray = new JSONArray();
            mAdInfoArray.put(clickArea.getAdCompntInfo());
            lastAdReportInfo.adInfoArray = mAdInfoArray;
        }
        if (clickArea.getBtnCompntInfos() != null) {
            lastAdReportInfo.adBtnInfo = clickArea.getBtnCompntInfos();
        }
        if (clickArea.getCloseCompntInfo() != null) {
            JSONArray mCloseAdInfoArray = new JSONArray();
            mCloseAdInfoArray.put(clickArea.getCloseCompntInfo());
            lastAdReportInfo.closeAdInfo = mCloseAdInfoArray;
        }
        return lastAdReportInfo;
    }

    /**
     * Accumulates into an existing record across repeated calls, creating one when null and
     * returning null for views that are not AdClickListener. Button alpha and button coordinates
     * are appended with a separator, so two calls with coordinates "A" then "B" give "A", a
     * separator, then "B". The root alpha and root bounds are captured only on the first call. All
     * other fields are overwritten by the latest view.
     */
    public static AdRequestInfo updateViewReportInfo(AdRequestInfo lastAdReportInfo, View rootView, View v) {
        if (!(v instanceof AdClickListener)) {
            return null;
        }
        if (lastAdReportInfo == null) {
            lastAdReportInfo = new AdRequestInfo();
        }
        AdClickListener clickArea = (AdClickListener) v;
        lastAdReportInfo.adAlphaPer = clickArea.getAdAlpha();
        // The stored button alpha is replaced instead of appended when it is empty or equals a
        // fixed placeholder, so the joined list never starts with a placeholder.
        if (XorStringDecoder.decode(new byte[]{}, 198).equals(lastAdReportInfo.adClickBtnAlphaPer) || TextUtils.isEmpty(lastAdReportInfo.adClickBtnAlphaPer)) {
            lastAdReportInfo.adClickBtnAlphaPer = clickArea.getBtnAlpha();
        } else {
            lastAdReportInfo.adClickBtnAlphaPer = lastAdReportInfo.adClickBtnAlphaPer + StringDecryptor.decode(new byte[]{}, 60) + clickArea.getBtnAlpha();
        }
        lastAdReportInfo.closeAdAlphaPer = clickArea.getCloseAlpha();
        // -1 marks a root alpha that has not been measured yet; once it is set, later calls keep
        // the first measurement.
        if (lastAdReportInfo.rootAlphaPer == -1) {
            lastAdReportInfo.rootAlphaPer = ViewUtils.getAlphaPercent(rootView);
        }
        lastAdReportInfo.adClickPos = clickArea.getAdCoordinate();
        if (TextUtils.isEmpty(lastAdReportInfo.adClickBtnPos)) {
            lastAdReportInfo.adClickBtnPos = clickArea.getBtnCoordinate();
        } else {
            lastAdReportInfo.adClickBtnPos = lastAdReportInfo.adClickBtnPos + StringDecryptor.decode(new byte[]{}, 119) + clickArea.getBtnCoordinate();
        }
        // Root bounds are measured once; later calls keep the first string even if the root view
        // has moved.
        if (TextUtils.isEmpty(lastAdReportInfo.adRectInfo)) {
            lastAdReportInfo.adRectInfo = ViewUtils.getViewBoundsString(rootView);
        }
        lastAdReportInfo.adClickAreaCover = clickArea.getAdAreaCover();
        lastAdReportInfo.adCloseAreaCover = clickArea.getCloseAreaCover();
        lastAdReportInfo.adCloseBtnPos = clickArea.getCloseCoordinate();
        // Click status is read from the root view, not from v, so the touch flags describe the
        // whole ad container.
        fillClickStatus(rootView, lastAdReportInfo);
        return lastAdReportInfo;
    }

    /**
     * Does nothing unless the view implements ClickStatusCallback and the record is non-null. The
     * booleans are stored as 1 or 0 so putReportParams can write them as strings.
     */
    public static void fillClickStatus(View v, AdRequestInfo adRequestInfo) {
        if ((v instanceof ClickStatusCallback) && adRequestInfo != null) {
            ClickStatusCallback callback = (ClickStatusCallback) v;
            adRequestInfo.touchTimestamp = callback.getTouchTime();
            adRequestInfo.clicked = callback.isClicked() ? 1 : 0;
            adRequestInfo.touchable = callback.isTouchable() ? 1 : 0;
        }
    }

    /**
     * Writes each record field under a fixed key and does nothing for a null record. Numeric
     * fields are converted with String.valueOf, so an unmeasured root alpha is reported as "-1".
     * The touch window comes from the config's show interval in seconds, or 1.5 seconds when there
     * is no config.
     */
    public static void putReportParams(AdRequestInfo lastAdReportInfo, Map<String, String> params, AdConfig mAdConfig) {
        if (lastAdReportInfo != null) {
            String adAlphapercent = lastAdReportInfo.adAlphaPer;
            params.put(StringDecryptor.decode(new byte[]{}, 62), adAlphapercent);
            String adClickBtnAlphaPer = lastAdReportInfo.adClickBtnAlphaPer;
            params.put(XorStringDecoder.decode(new byte[]{}, 140), adClickBtnAlphaPer);
            String closeAdAlphaPer = String.valueOf(lastAdReportInfo.closeAdAlphaPer);
            params.put(StringDecryptor.decode(new byte[]{}, 190), closeAdAlphaPer);
            String rootAlphaPer = String.valueOf(lastAdReportInfo.rootAlphaPer);
            params.put(StringDecryptor.decode(new byte[]{}, 127), rootAlphaPer);
            String adClickPos = lastAdReportInfo.adClickPos;
            params.put(StringDecryptor.decode(new byte[]{}, 173), adClickPos);
            String adClickBtnPos = lastAdReportInfo.adClickBtnPos;
            params.put(StringDecryptor.decode(new byte[]{}, 252), adClickBtnPos);
            String adRectInfo = lastAdReportInfo.adRectInfo;
            params.put(StringDecryptor.decode(new byte[]{}, 91), adRectInfo);
            String adClickAreaCover = lastAdReportInfo.adClickAreaCover;
            params.put(XorStringDecoder.decode(new byte[]{}, 130), adClickAreaCover);
            String adCloseAreaCover = lastAdReportInfo.adCloseAreaCover;
            params.put(StringDecryptor.decode(new byte[]{}, 168), adCloseAreaCover);
            String adCloseRect = lastAdReportInfo.adCloseBtnPos;
            params.put(StringDecryptor.decode(new byte[]{}, 33), adCloseRect);
            float clickJumpInterval = mAdConfig != null ? mAdConfig.getShowInterval() : 1.5f;
            // A touch is treated as recent when it falls within interval × 1000 ms. With 1.5 s, a
            // touch 1200 ms ago reports the stored touch and click flags, and one 2000 ms ago
            // falls through to the zero values below.
            if (System.currentTimeMillis() - lastAdReportInfo.touchTimestamp <= clickJumpInterval * 1000.0f) {
                String mTouched = String.valueOf(lastAdReportInfo.touchable);
                params.put(StringDecryptor.decode(new byte[]{}, 62), mTouched);
                String mClicked = String.valueOf(lastAdReportInfo.clicked);
                params.put(XorStringDecoder.decode(new byte[]{}, 220), mClicked);
                // Returning here keeps the zero values below from being written for a recent
                // touch.
                return;
            }
            // For a touch outside the window, both flags are reported as 0 regardless of what the
            // record holds.
            String mTouched2 = String.valueOf(0);
            params.put(XorStringDecoder.decode(new byte[]{}, 98), mTouched2);
            String mClicked2 = String.valueOf(0);
            params.put(XorStringDecoder.decode(new byte[]{}, 131), mClicked2);
        }
    }

    /**
     * Reports the map entry that matches the native ad subtype. A null map, or a BaseAd that is
     * none of the four types, reports nothing. The instanceof chain stops at the first match.
     */
    public static void sendVnativeEvent(BaseAd baseAd, HashMap<Integer, String> map) {
        if (map == null) {
            return;
        }
        if (baseAd instanceof VideoNativeAd) {
            RemoteBinderProxy.report(map.get(NativeAdKey.VIDEO));
        } else if (baseAd instanceof ImageNativeAd) {
            RemoteBinderProxy.report(map.get(NativeAdKey.IMAGE));
        } else if (baseAd instanceof BannerNativeAd) {
            RemoteBinderProxy.report(map.get(NativeAdKey.BANNER));
        } else if (baseAd instanceof DrawNativeAd) {
            RemoteBinderProxy.report(map.get(NativeAdKey.DRAW));
        }
    }

    /**
     * Euclidean distance between the two points, logged with its inputs. The bound is inclusive:
     * (0,0) and (3,4) are 5 apart, so a maxDistance of 5 returns true.
     */
    public static boolean isWithinDistance(float x1, float y1, float x2, float y2, float maxDistance) {
        double distance = Math.sqrt(Math.pow(x1 - x2, 2.0d) + Math.pow(y1 - y2, 2.0d));
        StringBuilder sb = new StringBuilder();
        sb.append(XorStringDecoder.decode(new byte[]{}, 103));
        sb.append(x1);
        sb.append(StringDecryptor.decode(new byte[]{}, 131));
        sb.append(y1);
        sb.append(StringDecryptor.decode(new byte[]{}, 235));
        sb.append(distance);
        sb.append(XorStringDecoder.decode(new byte[]{}, 71));
        sb.append(maxDistance);
        sb.append(StringDecryptor.decode(new byte[]{}, 32));
        sb.append(x2);
        sb.append(XorStringDecoder.decode(new byte[]{}, 189));
        sb.append(y2);
        Logger.logInfo(StringDecryptor.decode(new byte[]{}, 26), sb.toString());
        return distance <= ((double) maxDistance);
    }

    /**
     * Returns Configuration.orientation (1 portrait, 2 landscape, 0 undefined). Returns 0 when the
     * context is null or reading resources throws.
     */
    public static int getOrientation(Context context) {
        if (context != null) {
            try {
                return context.getResources().getConfiguration().orientation;
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Maps ad type codes 2, 3, 4, 5 and 9 to fixed names; any other code gives an empty string.
     */
    public static String getAdTypeName(int adType) {
        if (adType == 3) {
            return StringDecryptor.decode(new byte[]{}, 53);
        }
        if (adType == 4) {
            return StringDecryptor.decode(new byte[]{}, 169);
        }
        if (adType == 5) {
            return XorStringDecoder.decode(new byte[]{}, 189);
        }
        if (adType == 9) {
            return StringDecryptor.decode(new byte[]{}, 229);
        }
        return adType == 2 ? StringDecryptor.decode(new byte[]{}, 253) : "";
    }

    /**
     * Styles 1, 2, 3 and 9 each have their own name, and every other value falls back to one
     * default name instead of an empty string.
     */
    public static String getAdStyleName(int adStyle) {
        if (adStyle == 1) {
            return XorStringDecoder.decode(new byte[]{}, 216);
        }
        if (adStyle == 2) {
            return StringDecryptor.decode(new byte[]{}, 112);
        }
        if (adStyle != 3) {
            return adStyle != 9 ? XorStringDecoder.decode(new byte[]{}, 85) : XorStringDecoder.decode(new byte[]{}, 188);
        }
        return StringDecryptor.decode(new byte[]{}, 138);
    }

    /**
     * Joins the three status parts with fixed separators, in the order distributor, request SDK,
     * then SDK init. This is not the order of the helper names.
     */
    public static String getAdStatusSummary(int adType, Map<String, String> params, AdStatus distributorAdStatus, AdStatus requestAdSdkStatus, AdStatus adSdkInitStatus) {
        return getFirstAdStatus(adType, distributorAdStatus, params) + StringDecryptor.decode(new byte[]{}, 196) + getThirdAdStatus(adType, requestAdSdkStatus, params) + XorStringDecoder.decode(new byte[]{}, 213) + getSecondAdStatus(adType, adSdkInitStatus, params);
    }

    /**
     * Returns the first matching case in order: a non-empty override flag in params, a missing
     * status or status name, the type not being enabled in the detector, the loader not being
     * available, and otherwise the success value. The other two status helpers follow the same
     * order with their own checker.
     */
    private static String getFirstAdStatus(int adType, AdStatus distributorAdStatus, Map<String, String> params) {
        if (params != null && !TextUtils.isEmpty(params.get(XorStringDecoder.decode(new byte[]{}, 63)))) {
            return XorStringDecoder.decode(new byte[]{}, 44);
        }
        if (distributorAdStatus == null || TextUtils.isEmpty(distributorAdStatus.name)) {
            return XorStringDecoder.decode(new byte[]{}, 82);
        }
        if (!AdSdkDetector.isTtSdkEnabledForType(adType)) {
            return XorStringDecoder.decode(new byte[]{}, 56);
        }
        if (!AdLoadChecker.isAvailable()) {
            return StringDecryptor.decode(new byte[]{}, 199);
        }
        return StringDecryptor.decode(new byte[]{}, 66);
    }

    /**
     * Same check order as getFirstAdStatus, using the alternate detector check and SdkStateChecker
     * for availability.
     */
    private static String getSecondAdStatus(int adType, AdStatus adStatus, Map<String, String> params) {
        if (params != null && !TextUtils.isEmpty(params.get(XorStringDecoder.decode(new byte[]{}, 48)))) {
            return XorStringDecoder.decode(new byte[]{}, 127);
        }
        if (adStatus == null || TextUtils.isEmpty(adStatus.name)) {
            return XorStringDecoder.decode(new byte[]{}, 28);
        }
        if (!AdSdkDetector.isSdkEnabledForTypeAlt(adType)) {
            return XorStringDecoder.decode(new byte[]{}, 52);
        }
        if (!SdkStateChecker.isAvailable()) {
            return XorStringDecoder.decode(new byte[]{}, 40);
        }
        return XorStringDecoder.decode(new byte[]{}, 243);
    }

    /**
     * Same check order, using the detector's per-type check and SdkStarter's initialized flag as
     * the final gate.
     */
    private static String getThirdAdStatus(int adType, AdStatus adStatus, Map<String, String> params) {
        if (params != null && !TextUtils.isEmpty(params.get(StringDecryptor.decode(new byte[]{}, 219)))) {
            return StringDecryptor.decode(new byte[]{}, 101);
        }
        if (adStatus == null || TextUtils.isEmpty(adStatus.name)) {
            return XorStringDecoder.decode(new byte[]{}, 214);
        }
        if (!AdSdkDetector.isSdkEnabledForType(adType)) {
            return XorStringDecoder.decode(new byte[]{}, 202);
        }
        if (!SdkStarter.getInitialized()) {
            return XorStringDecoder.decode(new byte[]{}, 184);
        }
        return XorStringDecoder.decode(new byte[]{}, 157);
    }

    /**
     * Starts from a default scheme. A server smid with one prefix is returned as is, and one with
     * a second prefix maps to a fixed alternative. An empty smid, or any other prefix, keeps the
     * default.
     */
    public static String getRequestScheme() {
        String scheme = XorStringDecoder.decode(new byte[]{}, 5);
        String smid = AntiFraudManager.getInstance().getServerSmid();
        if (TextUtils.isEmpty(smid)) {
            smid = AntiFraudManager.getInstance().getServerSmid();
        }
        if (!TextUtils.isEmpty(smid)) {
            if (smid.startsWith(XorStringDecoder.decode(new byte[]{}, 158))) {
                return smid;
            }
            if (smid.startsWith(StringDecryptor.decode(new byte[]{}, 190))) {
                return StringDecryptor.decode(new byte[]{}, 179);
            }
        }
        return scheme;
    }

    /**
     * Copies the request settings into a new builder for a different placement id. Returns null
     * when params is null or the placement id is empty, so callers must check the result.
     */
    public static AdParams cloneAdParams(AdParams params, String placementId) {
        if (params == null || TextUtils.isEmpty(placementId)) {
            return null;
        }
        AdParams.Builder mBuilder = new AdParams.Builder(placementId);
        mBuilder.setWxAppid(params.getWxAppId()).setBackUrlInfo(params.getBackUrlInfo()).setGameId(params.getSourceAppend()).setFetchTimeout(params.getFetchTimeout()).setSplashOrientation(params.getSplashOrientation()).setRefreshIntervalSeconds(params.getRefreshIntervalSeconds()).setVideoPolicy(params.getVideoPolicy()).setNativeExpressWidth(params.getNativeExpressWidth()).setNativeExpressHegiht(params.getNativeExpressHegiht()).setFloorPrice(params.getFloorPrice()).setWxAppid(params.getWxAppId()).setVideoPlayMute(params.getVideoPlayMute()).setAudioFocus(params.getAudioFocus()).setAdCount(params.getAdCount());
        // The auto-height setting is a no-argument builder call, so it is only applied when the
        // source params have it enabled.
        if (params.getAutoNativeExpressHegiht()) {
            mBuilder.autoNativeExpressHegiht();
        }
        return mBuilder.build();
    }

    /**
     * Needs more than 16 bytes, so content of exactly 16 bytes returns false. The first 16 bytes
     * are decoded with the default charset, upper-cased, and compared against a fixed prefix,
     * which makes the match case-insensitive.
     */
    public static boolean hasExpectedHeader(byte[] content) {
        if (content == null || content.length <= 16) {
            return false;
        }
        byte[] headerArray = new byte[16];
        System.arraycopy(content, 0, headerArray, 0, 16);
        String headerStr = new String(headerArray);
        return headerStr.toUpperCase().startsWith(XorStringDecoder.decode(new byte[]{}, 6));
    }

    /**
     * Returns 0 when the package is not installed and logs the exception. Uses the int versionCode
     * field, so the major part of a long version code is not included. The context must be
     * non-null.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWarningWithThrowable(XorStringDecoder.decode(new byte[]{}, 0), "", e);
            return versionCode;
        }
    }

    /**
     * Encodes the character with the default charset, which is UTF-8 on Android. For example 'a'
     * is 1 byte and 'é' is 2, so only ASCII characters count as single-byte.
     */
    public static boolean isSingleByteChar(char c) {
        byte[] bytes = (c + "").getBytes();
        return bytes.length == 1;
    }

    /**
     * Stops at the first character that encodes to more than one byte. Null or empty strings
     * return false.
     */
    public static boolean hasMultiByteChar(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (!isSingleByteChar(str.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds this process by matching its pid against the running processes. Returns an empty
     * string for a null context, a null list, no match, or any exception.
     */
    public static String getProcessName(Context cxt) {
        if (cxt == null) {
            return "";
        }
        try {
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningProcs = ((ActivityManager) cxt.getSystemService(StringDecryptor.decode(new byte[]{}, 129))).getRunningAppProcesses();
            if (runningProcs == null) {
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : runningProcs) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Wraps the input in a fixed prefix and suffix, logs the result, and Base64-encodes it with
     * flag 2 (NO_WRAP), so the output has no line breaks. Any failure is logged and gives an empty
     * string.
     */
    public static String encodeToBase64(String str) {
        try {
            String originString = XorStringDecoder.decode(new byte[]{}, 200) + str + StringDecryptor.decode(new byte[]{}, 204);
            Logger.logInfo(StringDecryptor.decode(new byte[]{}, 148), XorStringDecoder.decode(new byte[]{}, 126) + originString);
            return new String(Base64.encode(originString.getBytes(), 2), StringDecryptor.decode(new byte[]{}, 28));
        } catch (Exception e) {
            Logger.logWarningWithThrowable(StringDecryptor.decode(new byte[]{}, 106), StringDecryptor.decode(new byte[]{}, 241), e);
            return "";
        }
    }

    /**
     * Destroys every ad whose key differs from key, or every ad when key is null, and then
     * detaches the listener on the four concrete ad types. Afterwards the whole array is cleared,
     * so the entry under key is removed from it without being destroyed. Null or empty arrays are
     * left alone.
     */
    public static <T extends UnifiedAd> void destroyAdsExcept(Integer key, SparseArray<T> sp) {
        if (sp != null && sp.size() != 0) {
            for (int i = 0; i < sp.size(); i++) {
                // Compares with intValue so the Integer is unboxed once per entry; a null key
                // matches nothing.
                if (key == null || sp.keyAt(i) != key.intValue()) {
                    UnifiedAd unifiedAd = sp.valueAt(i);
                    if (unifiedAd != null) {
                        // destroy runs before the listener is cleared, so any callback fired
                        // during destroy still reaches the old listener.
                        unifiedAd.destroy();
                        if (unifiedAd instanceof InterstitialAdImpl) {
                            ((InterstitialAdImpl) unifiedAd).setAdListener((AdEventListener) null);
                        }
                        if (unifiedAd instanceof RewardAdImpl) {
                            ((RewardAdImpl) unifiedAd).setAdListener((AdEventListener) null);
                        }
                        if (unifiedAd instanceof BannerAdImpl) {
                            ((BannerAdImpl) unifiedAd).setAdListener((AdEventListener) null);
                        }
                        if (unifiedAd instanceof SplashAdImpl) {
                            ((SplashAdImpl) unifiedAd).setAdListener((AdEventListener) null);
                        }
                    }
                }
            }
            sp.clear();
        }
    }

    /**
     * Same as destroyAdsExcept for BaseAd, which exposes setAdListener directly, so no per-type
     * casts are needed.
     */
    public static <T extends BaseAd> void destroyBaseAdsExcept(Integer key, SparseArray<T> sp) {
        if (sp != null && sp.size() != 0) {
            for (int i = 0; i < sp.size(); i++) {
                if (key == null || sp.keyAt(i) != key.intValue()) {
                    BaseAd ad = sp.valueAt(i);
                    if (ad != null) {
                        ad.destroy();
                        ad.setAdListener((AdEventListener) null);
                    }
                }
            }
            sp.clear();
        }
    }

    /**
     * Destroys every non-null ad in the map, clears its listener, and then empties the map.
     */
    public static <T extends BaseAd> void destroyAllAds(HashMap<Integer, T> map) {
        if (map != null && !map.isEmpty()) {
            for (T target : map.values()) {
                if (target != null) {
                    target.destroy();
                    target.setAdListener((AdEventListener) null);
                }
            }
            map.clear();
        }
    }

    /**
     * Like createViewReportInfo, but the show status comes from the parent's own visibility (GONE
     * 3, INVISIBLE 2, otherwise 1) instead of the view's effective visibility. When the parent is
     * not a ViewGroup, adShowStatus keeps the record's default. Component infos are not copied.
     */
    public static AdRequestInfo createParentViewReportInfo(View adContainer, ViewParent parent) {
        if (!(adContainer instanceof AdClickListener)) {
            return null;
        }
        AdClickListener clickArea = (AdClickListener) adContainer;
        AdRequestInfo lastAdReportInfo = new AdRequestInfo();
        lastAdReportInfo.adAlphaPer = clickArea.getAdAlpha();
        lastAdReportInfo.adClickBtnAlphaPer = clickArea.getBtnAlpha();
        lastAdReportInfo.closeAdAlphaPer = clickArea.getCloseAlpha();
        lastAdReportInfo.adClickPos = clickArea.getAdCoordinate();
        lastAdReportInfo.adClickBtnPos = clickArea.getBtnCoordinate();
        lastAdReportInfo.adCloseBtnPos = clickArea.getCloseCoordinate();
        lastAdReportInfo.adClickAreaCover = clickArea.getAdAreaCover();
        lastAdReportInfo.adCloseAreaCover = clickArea.getCloseAreaCover();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.getVisibility() == 8) {
                lastAdReportInfo.adShowStatus = 3;
            } else if (viewGroup.getVisibility() == 4) {
                lastAdReportInfo.adShowStatus = 2;
            } else {
                lastAdReportInfo.adShowStatus = 1;
            }
        }
        return lastAdReportInfo;
    }

    /**
     * Only runs for source types 3, 4 and 9 with a non-null config. Each AppInfo2 in the config
     * list becomes an AdNode. For non-native items the entry at index 1 is skipped. For example, a
     * list of three non-native entries yields nodes from indexes 0 and 2.
     */
    public static void filterNativeMaterials(AdItem adItem) {
        if (adItem == null) {
            return;
        }
        if (adItem.getSourceType() == 3 || adItem.getSourceType() == 9 || adItem.getSourceType() == 4) {
            AdConfig mAdConfig = adItem.getSpace();
            if (mAdConfig != null) {
                List<AppInfo2> appInfo2List = mAdConfig.getItemList();
                ArrayList<AdNode> mClickItems = null;
                if (appInfo2List != null && appInfo2List.size() > 0) {
                    mClickItems = new ArrayList<>();
                    for (int i = 0; i < appInfo2List.size(); i++) {
                        AppInfo2 appInfo = appInfo2List.get(i);
                        if (appInfo != null && (AdTypeUtils.isNativeType(adItem) || i != 1)) {
                            AdNode mTempChildItem = new AdNode();
                            mTempChildItem.setType(appInfo.getAppName());
                            mTempChildItem.setLabel(appInfo.getAppPackage());
                            mTempChildItem.setContent(appInfo.getAppDesc());
                            mTempChildItem.setTitle(appInfo.getAppIcon());
                            // Only the node built from the last list entry carries children: a
                            // copy of the item's current click items, taken before those items are
                            // cleared below. Every other node gets null children.
                            if (i == appInfo2List.size() - 1) {
                                if (adItem.getClickItems() != null) {
                                    mTempChildItem.setChildren(new ArrayList<>(adItem.getClickItems()));
                                }
                            } else {
                                mTempChildItem.setChildren((ArrayList) null);
                            }
                            mClickItems.add(mTempChildItem);
                        }
                    }
                }
                // When no nodes were built, the item's existing click items are emptied instead of
                // replaced.
                if (mClickItems == null || mClickItems.size() <= 0) {
                    if (adItem.getClickItems() != null) {
                        adItem.getClickItems().clear();
                    }
                } else {
                    // When the item had no click list, a new list is created and the last built
                    // node is dropped before the copy. The remaining nodes then replace the list
                    // contents.
                    if (adItem.getClickItems() == null) {
                        adItem.setClickItems(new ArrayList<AdNode>());
                        mClickItems.remove(mClickItems.size() - 1);
                    }
                    adItem.getClickItems().clear();
                    adItem.getClickItems().addAll(mClickItems);
                }
            }
        }
    }

    /**
     * Same accumulation as updateViewReportInfo, including appended button alpha and coordinates
     * and one-time root alpha and bounds. It also copies component infos the way
     * createViewReportInfo does, each only when non-null.
     */
    public static AdRequestInfo updateClickReportInfo(AdRequestInfo lastAdReportInfo, View rootView, View v) {
        if (!(v instanceof AdClickListener)) {
            return null;
        }
        if (lastAdReportInfo == null) {
            lastAdReportInfo = new AdRequestInfo();
        }
        AdClickListener clickArea = (AdClickListener) v;
        lastAdReportInfo.adAlphaPer = clickArea.getAdAlpha();
        if (StringDecryptor.decode(new byte[]{}, 237).equals(lastAdReportInfo.adClickBtnAlphaPer) || TextUtils.isEmpty(lastAdReportInfo.adClickBtnAlphaPer)) {
            lastAdReportInfo.adClickBtnAlphaPer = clickArea.getBtnAlpha();
        } else {
            lastAdReportInfo.adClickBtnAlphaPer = lastAdReportInfo.adClickBtnAlphaPer + XorStringDecoder.decode(new byte[]{}, 75) + clickArea.getBtnAlpha();
        }
        lastAdReportInfo.closeAdAlphaPer = clickArea.getCloseAlpha();
        if (lastAdReportInfo.rootAlphaPer == -1) {
            lastAdReportInfo.rootAlphaPer = ViewUtils.getAlphaPercent(rootView);
        }
        lastAdReportInfo.adClickPos = clickArea.getAdCoordinate();
        if (TextUtils.isEmpty(lastAdReportInfo.adClickBtnPos)) {
            lastAdReportInfo.adClickBtnPos = clickArea.getBtnCoordinate();
        } else {
            lastAdReportInfo.adClickBtnPos = lastAdReportInfo.adClickBtnPos + StringDecryptor.decode(new byte[]{}, 182) + clickArea.getBtnCoordinate();
        }
        if (TextUtils.isEmpty(lastAdReportInfo.adRectInfo)) {
            lastAdReportInfo.adRectInfo = ViewUtils.getViewBoundsString(rootView);
        }
        lastAdReportInfo.adClickAreaCover = clickArea.getAdAreaCover();
        lastAdReportInfo.adCloseAreaCover = clickArea.getCloseAreaCover();
        lastAdReportInfo.adCloseBtnPos = clickArea.getCloseCoordinate();
        fillClickStatus(rootView, lastAdReportInfo);
        if (clickArea.getAdCompntInfo() != null) {
            JSONArray mAdInfoArray = new JSONArray();
            mAdInfoArray.put(clickArea.getAdCompntInfo());
            lastAdReportInfo.adInfoArray = mAdInfoArray;
        }
        if (clickArea.getBtnCompntInfos() != null) {
            lastAdReportInfo.adBtnInfo = clickArea.getBtnCompntInfos();
        }
        if (clickArea.getCloseCompntInfo() != null) {
            JSONArray mCloseAdInfoArray = new JSONArray();
            mCloseAdInfoArray.put(clickArea.getCloseCompntInfo());
            lastAdReportInfo.closeAdInfo = mCloseAdInfoArray;
        }
        return lastAdReportInfo;
    }

    /**
     * Describes one view as JSON: bounds string, show status (GONE 3, INVISIBLE 2, else 1),
     * ancestor alpha percent and overlap info. Returns null for a null view or when building the
     * JSON throws.
     */
    public static JSONObject buildViewJson(View targetView) {
        if (targetView == null) {
            return null;
        }
        try {
            JSONObject viewJsonInfo = new JSONObject();
            viewJsonInfo.put(XorStringDecoder.decode(new byte[]{}, 168), ViewUtils.getViewBoundsString(targetView));
            viewJsonInfo.put(StringDecryptor.decode(new byte[]{}, 53), mapAdTypeCode(ViewUtils.getEffectiveVisibility(targetView)));
            viewJsonInfo.put(XorStringDecoder.decode(new byte[]{}, 13), ViewUtils.getAncestorAlphaPercent(targetView));
            viewJsonInfo.put(StringDecryptor.decode(new byte[]{}, 87), ViewUtils.getOverlapInfo(targetView));
            return viewJsonInfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the SDK-wide context and returns 2 only for landscape. Portrait, undefined, a missing
     * context or any exception all give 1.
     */
    public static int getCurrentOrientation() {
        try {
            if (SdkManager2.getInstance().getContext() == null) {
                return 1;
            }
            Configuration mConfiguration = SdkManager2.getInstance().getContext().getResources().getConfiguration();
            int ori = mConfiguration.orientation;
            if (ori == 2) {
                return 2;
            }
            return 1;
        } catch (Exception e) {
            Logger.logWarningWithThrowable(XorStringDecoder.decode(new byte[]{}, 199), e.getMessage(), e);
            return 1;
        }
    }

    /**
     * True when no smid timestamp is stored (0) or when at least 86400000 ms (24 hours) have
     * passed. Integer division truncates, so 23.9 hours gives 0 and false.
     */
    public static boolean isOneDayElapsed() {
        long smidLastRequestTimestamp = AntiFraudManager.getInstance().getSmidTimestamp();
        return smidLastRequestTimestamp == 0 || (System.currentTimeMillis() - smidLastRequestTimestamp) / 86400000 >= 1;
    }
}
