package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdSizeParams;
import com.vivo.mobilead.cache.AdCacheManager;
import com.vivo.mobilead.cachedata.AdCacheEntry;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.AdRequestInfo;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReportUtil3 {

	public static void reportAdEventWithTimes(AdItem adb, int i, String configName, String title, List<Long> list) {
		if (adb == null) {
			return;
		}

		String str;
		Map<String, String> map = new HashMap<String, String>();
		if (list != null && list.size() > 0) {
			// sum of all recorded values
			long l = 0L;
			for (Long longValue : list) {
				l += longValue.longValue();
			}
			str = String.valueOf(l);
			map.put(StringDecryptor.decode(new byte[]{}, 69), str);
			str = String.valueOf(list.size());
			map.put(XorStringDecoder.decode(new byte[]{}, 21), str);
		}
		String str3;
		if (adb.getSourceType() == 9) {
			if (!(adb.getExtInfo() == null || TextUtils.isEmpty(adb.getExtInfo().getCacheKey()))) {
				str3 = adb.getExtInfo().getCacheKey();
				AdCacheManager cacheManager = AdCacheManager.getInstance();
				AdCacheEntry entry = cacheManager.getEntry(str3);
				if (entry != null) {
					str = String.valueOf(SdkManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachePath(str3)) ? 1 : 0);
					map.put(XorStringDecoder.decode(new byte[]{}, 36), str);
					str = String.valueOf(entry.status);
					map.put(StringDecryptor.decode(new byte[]{}, 60), str);
					str = String.valueOf(entry.size);
					map.put(StringDecryptor.decode(new byte[]{}, 73), str);
					str = entry.path;
					map.put(XorStringDecoder.decode(new byte[]{}, 51), str);
				}
			}
		}
		map.put(XorStringDecoder.decode(new byte[]{}, 111), XorStringDecoder.decode(new byte[]{}, 203));
		str = adb.getIconUrl();
		map.put(StringDecryptor.decode(new byte[]{}, 238), str);
		map.put(StringDecryptor.decode(new byte[]{}, 172), title);
		str3 = adb.getTargetUrl();
		map.put(XorStringDecoder.decode(new byte[]{}, 241), str3);
		if (adb.getExtInfo() != null) {
			str3 = adb.getExtInfo().getExtId();
			map.put(StringDecryptor.decode(new byte[]{}, 88), str3);
		} else if (adb.getBidInfo() != null) {
			str3 = adb.getBidInfo().getBidId();
			map.put(StringDecryptor.decode(new byte[]{}, 45), str3);
		}
		str3 = String.valueOf(adb.getConfig() == null ? -1 : adb.getConfig().getConfigType());
		map.put(StringDecryptor.decode(new byte[]{}, 15), str3);
		str3 = String.valueOf(adb.getMaxShowCount());
		map.put(StringDecryptor.decode(new byte[]{}, 161), str3);
		str = String.valueOf(i);
		map.put(StringDecryptor.decode(new byte[]{}, 64), str);
		sendEvent(adb.getConfigName(), adb.getTitle(), configName, null, map);
	}

	public static void reportAdEvent(AdItem adb, int i, AdRequestInfo requestInfo, String id) {
		reportAdDetail(adb, i, requestInfo, id, false, XorStringDecoder.decode(new byte[]{}, 155));
	}

	public static void reportAdDetails(AdItem adb, AdRequestInfo requestInfo, String adPlacementId,
									   String id, String i, int eventPositionId, String osrContent) {
		if (adb == null) {
			return;
		}

		String str;
		Map<String, String> map = new HashMap<String, String>();
		map.put(StringDecryptor.decode(new byte[]{}, 6), StringDecryptor.decode(new byte[]{}, 46));
		str = adb.getTargetUrl();
		map.put(XorStringDecoder.decode(new byte[]{}, 246), str);
		if (adb.getExtInfo() != null) {
			str = adb.getExtInfo().getExtId();
			map.put(StringDecryptor.decode(new byte[]{}, 119), str);
		}
		str = adb.getIconUrl();
		map.put(XorStringDecoder.decode(new byte[]{}, 211), str);
		str = String.valueOf(adb.getMaxShowCount());
		map.put(StringDecryptor.decode(new byte[]{}, 109), str);
		if (requestInfo != null) {
			map.put(XorStringDecoder.decode(new byte[]{}, 96), requestInfo.requestId);
			str = String.valueOf(requestInfo.requestCount);
			map.put(StringDecryptor.decode(new byte[]{}, 143), str);
			str = String.valueOf(requestInfo.loadTime);
			map.put(XorStringDecoder.decode(new byte[]{}, 125), str);
			str = String.valueOf(requestInfo.renderTime);
			map.put(XorStringDecoder.decode(new byte[]{}, 200), str);
			str = String.valueOf(requestInfo.showTime);
			map.put(StringDecryptor.decode(new byte[]{}, 205), str);
			str = String.valueOf(requestInfo.clickTime);
			map.put(StringDecryptor.decode(new byte[]{}, 74), str);
			str = String.valueOf(requestInfo.scene);
			map.put(StringDecryptor.decode(new byte[]{}, 67), str);
			str = String.valueOf(requestInfo.version);
			map.put(XorStringDecoder.decode(new byte[]{}, 111), str);
			MobileAdUtils.putReportParams(requestInfo, map, adb.getSpace());
		}
		if (adb.getDownloadInfo() != null) {
			str = adb.getDownloadInfo().getAppPackage();
			map.put(StringDecryptor.decode(new byte[]{}, 48), str);
		}
		AdItem3 shakeConfig = adb.getShakeConfig();
		if (shakeConfig != null) {
			if (shakeConfig.isSkipEnabled() && shakeConfig.isVisible()) {
				if (!TextUtils.isEmpty(adPlacementId)) {
					map.put(XorStringDecoder.decode(new byte[]{}, 240), adPlacementId);
				}
				if (eventPositionId != -1) {
					map.put(StringDecryptor.decode(new byte[]{}, 46), String.valueOf(eventPositionId));
				}
				str = shakeConfig.getLandingUrl();
				map.put(StringDecryptor.decode(new byte[]{}, 113), str);
				str = shakeConfig.getDeeplink();
				map.put(XorStringDecoder.decode(new byte[]{}, 209), str);
				map.put(StringDecryptor.decode(new byte[]{}, 69), String.valueOf(shakeConfig.getMaterialType()));
			}
			if (adb.getSourceType() == 9) {
				map.put(StringDecryptor.decode(new byte[]{}, 73), shakeConfig.isVisible() ? String.valueOf(1) : String.valueOf(0));
			}
		}
		map.put(StringDecryptor.decode(new byte[]{}, 78), id);
		if (adb.getDownloadInfo() != null && !TextUtils.isEmpty(adb.getDownloadInfo().getDownloadUrl())) {
			str = String.valueOf(adb.getState());
			map.put(StringDecryptor.decode(new byte[]{}, 193), str);
		}
		str = String.valueOf(adb.getConfig() != null ? adb.getConfig().getConfigType() : -1);
		map.put(XorStringDecoder.decode(new byte[]{}, 87), str);
		if (adb.getSourceType() == 9) {
			map.put(StringDecryptor.decode(new byte[]{}, 197), String.valueOf(adb.getTemplateType()));
		}
		if (!TextUtils.isEmpty(i)) {
			map.put(XorStringDecoder.decode(new byte[]{}, 150), i);
		}
		if (!TextUtils.isEmpty(osrContent)) {
			map.put(XorStringDecoder.decode(new byte[]{}, 71), Base64.encodeToString(osrContent.getBytes(), Base64.NO_WRAP));
		}
		str = String.valueOf(System.currentTimeMillis()-parseTimeMillis(adb.getConfigName()));
		map.put(StringDecryptor.decode(new byte[]{}, 206),str);
		AdViewHelper.putAdInfo(adb, map);
		EventReporter.putCommonParams(map);
		sendEvent(adb.getConfigName(), adb.getTitle(), "", null, map);
	}

	/**
	 * 上报广告事件
	 */
	public static void reportAdEventExtended(AdItem adb, int i, AdRequestInfo requestInfo,
											 String id, boolean z, String action, int subType) {
		reportAdEventWithParams(adb, i, requestInfo, id, z, action, subType, null);
	}

	public static void reportAdEventWithParams(AdItem adb, int i, AdRequestInfo requestInfo,
											   String id, boolean z, String action, int subType, Map<String, String> extraParams) {
		reportAdEventFull(adb, i, requestInfo, id, z, action, subType, extraParams, null);
	}

	public static void reportAdEventFull(AdItem adb, int i, AdRequestInfo requestInfo,
										 String id, boolean z, String action, int subType,
										 Map<String, String> extraParams,
										 AdSizeParams adSize) {
		if (adb == null) {
			return;
		}

		String str;
		Map<String, String> map = new HashMap<String, String>();
		if (extraParams != null) {
			map.putAll(extraParams);
		}
		map.put(XorStringDecoder.decode(new byte[]{}, 80), StringDecryptor.decode(new byte[]{}, 79));
		str = adb.getTargetUrl();
		map.put(XorStringDecoder.decode(new byte[]{}, 255), str);
		if (adSize != null) {
			map.put(XorStringDecoder.decode(new byte[]{}, 177), XorStringDecoder.decode(new byte[]{}, 0));
		}
		if (subType != -1) {
			str = String.valueOf(subType);
			map.put(XorStringDecoder.decode(new byte[]{}, 130), str);
		}
		if (adb.getExtInfo() != null) {
			str = adb.getExtInfo().getExtId();
			map.put(StringDecryptor.decode(new byte[]{}, 186), str);
		}
		str = adb.getIconUrl();
		map.put(StringDecryptor.decode(new byte[]{}, 242), str);
		str = String.valueOf(adb.getMaxShowCount());
		map.put(XorStringDecoder.decode(new byte[]{}, 75), str);
		if (requestInfo != null) {
			map.put(StringDecryptor.decode(new byte[]{}, 153), requestInfo.requestId);
			str = String.valueOf(requestInfo.requestCount);
			map.put(XorStringDecoder.decode(new byte[]{}, 205), str);
			str = String.valueOf(requestInfo.loadTime);
			map.put(StringDecryptor.decode(new byte[]{}, 241), str);
			str = String.valueOf(requestInfo.renderTime);
			map.put(StringDecryptor.decode(new byte[]{}, 252), str);
			str = String.valueOf(requestInfo.showTime);
			map.put(XorStringDecoder.decode(new byte[]{}, 22), str);
			str = String.valueOf(requestInfo.clickTime);
			map.put(XorStringDecoder.decode(new byte[]{}, 217), str);
			str = String.valueOf(requestInfo.triggerType);
			map.put(StringDecryptor.decode(new byte[]{}, 140), str);
			str = String.valueOf(requestInfo.clickArea);
			map.put(XorStringDecoder.decode(new byte[]{}, 45), str);
			str = String.valueOf(requestInfo.scene);
			map.put(XorStringDecoder.decode(new byte[]{}, 180), str);
			str = String.valueOf(requestInfo.version);
			map.put(StringDecryptor.decode(new byte[]{}, 65), str);
			if (requestInfo.triggerType == 1 || requestInfo.triggerType == 4) {
				str = String.valueOf(i);
				map.put(XorStringDecoder.decode(new byte[]{}, 163), str);
			}
			MobileAdUtils.putReportParams(requestInfo, map, adb.getSpace());
		}
		if (adb.getDownloadInfo() != null) {
			str = adb.getDownloadInfo().getAppPackage();
			map.put(StringDecryptor.decode(new byte[]{}, 190), str);
		}
		map.put(XorStringDecoder.decode(new byte[]{}, 235), id);
		if (adb.getSourceType() == 9) {
			AdItem3 shakeConfig = adb.getShakeConfig();
			if (shakeConfig != null && shakeConfig.isSkipEnabled()) {
				map.put(StringDecryptor.decode(new byte[]{}, 235), shakeConfig.isVisible() ? String.valueOf(1) : String.valueOf(0));
			}
		}
		if (adb.getDownloadInfo() != null && !TextUtils.isEmpty(adb.getDownloadInfo().getDownloadUrl())) {
			str = String.valueOf(adb.getState());
			map.put(XorStringDecoder.decode(new byte[]{}, 130), str);
		}
		str = String.valueOf(adb.getConfig() == null ? -1 : adb.getConfig().getConfigType());
		map.put(StringDecryptor.decode(new byte[]{}, 177), str);
		if (AdTypeUtils.isSupportedAd(adb)) {
			map.put(XorStringDecoder.decode(new byte[]{}, 85), z ? String.valueOf(1) : String.valueOf(0));
		}
		if (adb.getSourceType() == 9) {
			map.put(XorStringDecoder.decode(new byte[]{}, 90), String.valueOf(adb.getTemplateType()));
		}
		if (!TextUtils.isEmpty(action)) {
			map.put(StringDecryptor.decode(new byte[]{}, 78), action);
		}
		if (adb.isReported()) {
			AdItem2 material;
			if (TextUtils.equals(action, XorStringDecoder.decode(new byte[]{}, 180))) {
				material = adb.getMainAd();
			} else {
				material = adb.getJumpInfo();
			}
			if (material != null && material.isValid()) {
				str = Base64.encodeToString(material.getContent().getBytes(), Base64.NO_WRAP);
				map.put(XorStringDecoder.decode(new byte[]{}, 185), str);
			}
		}
		// style modes 1 and 2 are reported as 2 and 3, anything else as 1
		i = 1;
		if (!(adb.getSpace() == null || adb.getSpace().getStyle() == null)) {
			subType = adb.getSpace().getStyle().getMode();
			if (subType == 1 || subType == 2) {
				i = subType + 1;
			}
		}
		str = String.valueOf(i);
		map.put(XorStringDecoder.decode(new byte[]{}, 206), str);
		str = String.valueOf(System.currentTimeMillis()-parseTimeMillis(adb.getConfigName()));
		map.put(XorStringDecoder.decode(new byte[]{}, 25),str);
		AdViewHelper.putAdInfo(adb, map);
		AdInfoUtils.putAdExtras(adb, map);
		EventReporter.putCommonParams(map);
		sendEvent(adb.getConfigName(), adb.getTitle(), "", null, map);
	}
}
