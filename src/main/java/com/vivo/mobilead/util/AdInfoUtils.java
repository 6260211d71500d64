/*
 * Static helpers that read an AdItem and its nested objects (space config, download info, bid
 * info, ext info, SDK config) and derive the labels, numeric codes, URLs, colours and flags an ad
 * view needs. Most methods accept null input and fall back to "", -1, null, 0 or false instead of
 * throwing. Several methods first branch on the ad's kind (native, deep link, type 8, type 11,
 * download), then on whether the target package is installed, checked through
 * AdJumpHelper.isPackageInstalled. getButtonText and getAdDownloadType also consult the apk file
 * cache. shouldUseVivoStyle is shared by the title and button-text methods to decide when the
 * space config's title replaces the default text. The class has no fields, so calls need no
 * particular order.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.vivo.ad.model.AdButtonInfo;
import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.AdMaterial2;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.BidInfo;
import com.vivo.ad.endingcard.DrawableUtils;
import com.vivo.advv.Color;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache2.FileCacheManager;
import com.vivo.mobilead.config.style.Settings;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.annotation.ColorInt;

import java.util.HashMap;
import java.util.Map;

public class AdInfoUtils {

    /**
     * Returns "" unless context, item and slot are all present. The title starts as the slot's
     * package-name value, and native, deep-link, type-8 and non-download ads keep it. For download
     * ads, an installed package (checked by the download info's summary) gives the package-name
     * value for interactive ads and the slot's deeplink value otherwise. An uninstalled package
     * gives the space title when shouldUseVivoStyle holds and the title is non-empty; otherwise
     * interactive ads get the package-name value and all other ads get the download URL.
     */
    public static String getAdTitle(Context context, AdItem adItem, AdMaterial2 slotInfo) {
        if (context != null && adItem != null && slotInfo != null) {
            String title = slotInfo.getPackageName();
            if (!adItem.isNativeType() && !adItem.isDeepLinkType() && !adItem.isType8()) {
                if (adItem.isDownloadType()) {
                    AdDescriptor downloadInfo = adItem.getDownloadInfo();
                    boolean isPackageInstalled = downloadInfo != null && AdJumpHelper.isPackageInstalled(context, downloadInfo.getSummary());
                    if (isPackageInstalled || adItem.isDeepLinkType()) {
                        if (adItem.isInteractAd()) {
                            title = slotInfo.getPackageName();
                        } else if (isPackageInstalled) {
                            title = slotInfo.getDeeplink();
                        } else {
                            title = slotInfo.getDownloadUrl();
                        }
                    } else if (shouldUseVivoStyle(adItem.getSpace()) && adItem.getSpace() != null) {
                        title = adItem.getSpace().getTitle();
                        if (TextUtils.isEmpty(title)) {
                            if (adItem.isInteractAd()) {
                                title = slotInfo.getPackageName();
                            } else {
                                title = slotInfo.getDownloadUrl();
                            }
                        }
                    } else if (adItem.isInteractAd()) {
                        title = slotInfo.getPackageName();
                    } else {
                        title = slotInfo.getDownloadUrl();
                    }
                }
            } else {
                title = slotInfo.getPackageName();
            }
            return title;
        } else {
            return "";
        }
    }

    /**
     * Returns "" for a null context or item. Native, type-8 and type-11 ads, and ads without
     * download info, get the fallback label built at the end of the method.
     */
    public static String getButtonText(Context context, AdItem adItem) {
        if (context != null && adItem != null) {
            String result;
            if (!adItem.isNativeType() && !adItem.isType8() && !adItem.isType11()) {
                AppAdInfo downloadInfo = adItem.getDownloadInfo();
                if (downloadInfo != null) {
                    // Deep-link ads choose between two labels purely on whether the package is
                    // installed, before any status or cache check.
                    if (adItem.isDeepLinkType()) {
                        return AdJumpHelper.isPackageInstalled(context, downloadInfo.getPackageName())
                                ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 185)
                                : XorStringDecoder.decodeAndDecrypt(new byte[]{}, 248);
                    }
                    // An installed non-deep-link app gets one of two labels, picked by whether the
                    // interact status code equals 1.
                    if (AdJumpHelper.isPackageInstalled(context, downloadInfo.getPackageName())) {
                        AdStatusInfo interactInfo = adItem.getInteractInfo();
                        return interactInfo != null && 1 == interactInfo.getStatusCode()
                                ? XorStringDecoder.decodeAndDecrypt(new byte[]{}, 161)
                                : StringDecryptor.decodeAndDecrypt(new byte[]{}, 82);
                    }
                    // This is the default label for an uninstalled app; the branches below may
                    // replace it.
                    result = XorStringDecoder.decodeAndDecrypt(new byte[]{}, 84);
                    AdConfig spaceConfig = adItem.getSpace();
                    // When the style check passes, a non-empty space title wins; a null or empty
                    // title keeps the default label, and the cache check below is skipped.
                    if (shouldUseVivoStyle(spaceConfig)) {
                        if (spaceConfig != null) {
                            String title = spaceConfig.getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                return title;
                            }
                        }
                        return result;
                    }
                    String appName = downloadInfo.getAppName();
                    String pkgName = downloadInfo.getPackageName();
                    // Uses the SDK manager's context, not the caller's, to ask whether the apk for
                    // this package and size is already cached. Only non-interactive apps with a
                    // non-empty app name qualify for the cached-apk label.
                    if (!downloadInfo.isInteractive() && !TextUtils.isEmpty(appName) && FileCacheManager.getInstance().checkCache(SdkManager2.getInstance().getContext(), pkgName, downloadInfo.getApkSize())) {
                        result = StringDecryptor.decodeAndDecrypt(new byte[]{}, 34);
                    }
                    return result;
                }
            }
            result = XorStringDecoder.decodeAndDecrypt(new byte[]{}, 132);
            return result;
        }
        return "";
    }


    /**
     * Maps the ad to a state code: -1 for null input or missing download info, 3 for native or
     * type 8, and for deep links 2 when installed and 4 otherwise. Other ads give 1 when not
     * installed, and when installed 3 if the interact status code is 1, else 2. For example, an
     * installed download ad with status code 0 returns 2.
     */
    public static int getAdDownloadTypeCode(Context context, AdItem adItem) {
        if (context != null && adItem != null) {
            if (adItem.isNativeType() || adItem.isType8()) {
                return 3;
            } else {
                AppAdInfo info = adItem.getDownloadInfo();
                if (info == null) {
                    return -1;
                } else if (adItem.isDeepLinkType()) {
                    return AdJumpHelper.isPackageInstalled(context, info.getPackageName()) ? 2 : 4;
                } else {
                    String pkg = info.getPackageName();
                    boolean hasInstalled = AdJumpHelper.isPackageInstalled(context, pkg);
                    if (!hasInstalled) {
                        return 1;
                    } else {
                        AdStatusInfo status = adItem.getInteractInfo();
                        return status == null || 1 != status.getStatusCode() ? 2 : 3;
                    }
                }
            }
        } else {
            return -1;
        }
    }

    /**
     * The item must be non-null, because it is read before any check. Installation is judged by
     * the download info's summary value, and missing download info counts as not installed.
     */
    public static String getButtonTextByState(Context context, AdItem adItem) {
        AdDescriptor downloadInfo = adItem.getDownloadInfo();
        boolean hasInstalled;
        if (downloadInfo != null) {
            hasInstalled = AdJumpHelper.isPackageInstalled(context, downloadInfo.getSummary());
        } else {
            hasInstalled = false;
        }
        String deFaultCtaText;
        if (adItem.getMaterialType() != 2 && adItem.getMaterialType() != 5 && adItem.getMaterialType() != 6) {
            // Material type 9 picks between two labels by installation only.
            if (adItem.getMaterialType() == 9) {
                return hasInstalled ? XorStringDecoder.decodeAndDecrypt(new byte[]{}, 18)
                        : XorStringDecoder.decodeAndDecrypt(new byte[]{}, 16);
            }
            if (adItem.getMaterialType() != 1 && adItem.getMaterialType() == 8) {
                return XorStringDecoder.decodeAndDecrypt(new byte[]{}, 7);
            }
        } else {
            // For material types 2, 5 and 6 with the app not installed, the default label is
            // returned unless the style check passes and the space title is non-empty.
            if (!hasInstalled) {
                deFaultCtaText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 148);
                AdConfig spaceConfig = adItem.getSpace();
                if (shouldUseVivoStyle(spaceConfig) && spaceConfig != null) {
                    String title = spaceConfig.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        return title;
                    }
                }
                return deFaultCtaText;
            }
            // Only installed type-2 ads reach this choice, which is made by the presence of
            // interact info. Installed types 5 and 6 drop through to the shared label at the end.
            if (adItem.getMaterialType() != 5 && adItem.getMaterialType() != 6) {
                return adItem.getInteractInfo() == null ? XorStringDecoder.decodeAndDecrypt(new byte[]{}, 34)
                        : XorStringDecoder.decodeAndDecrypt(new byte[]{}, 210);
            }
        }
        // This label is shared by installed types 5 and 6 and by every material type not handled
        // above, for example type 1.
        deFaultCtaText = XorStringDecoder.decodeAndDecrypt(new byte[]{}, 221);
        return deFaultCtaText;
    }

    /**
     * Returns "" when the item, its space config or the space's deep-link button is missing;
     * otherwise it returns the button's icon value as the getter gives it.
     */
    public static String getDeepLinkIcon(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else {
            String btn = "";
            AdConfig space = adItem.getSpace();
            if (space != null) {
                AdButtonInfo deepLink = space.getDeepLink();
                if (deepLink != null) {
                    btn = deepLink.getIcon();
                }
            }

            return btn;
        }
    }

    /**
     * Follows the same null chain as getDeepLinkIcon but reads the deep-link button's subtitle.
     */
    public static String getDeepLinkSubtitle(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else {
            String btn = "";
            AdConfig space = adItem.getSpace();
            if (space != null) {
                AdButtonInfo deepLink = space.getDeepLink();
                if (deepLink != null) {
                    btn = deepLink.getSubtitle();
                }
            }

            return btn;
        }
    }

    /**
     * Follows the same null chain but reads the deep-link button's title.
     */
    public static String getDeepLinkTitle(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else {
            String btn = "";
            AdConfig space = adItem.getSpace();
            if (space != null) {
                AdButtonInfo deepLink = space.getDeepLink();
                if (deepLink != null) {
                    btn = deepLink.getTitle();
                }
            }

            return btn;
        }
    }

    /**
     * Follows the same null chain but reads the button's deeplink value.
     */
    public static String getDeepLinkUrl(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else {
            String btn = "";
            AdConfig space = adItem.getSpace();
            if (space != null) {
                AdButtonInfo deepLink = space.getDeepLink();
                if (deepLink != null) {
                    btn = deepLink.getDeeplink();
                }
            }

            return btn;
        }
    }

    /**
     * A non-empty value from getAdPackageName selects a drawable keyed by that value. Otherwise
     * the current state text is compared with two decoded labels: a match loads one pair of
     * decoded resource arguments, and anything else, including null text, loads another pair.
     */
    public static Drawable getIconDrawable(Context context, AdItem ad, String currentStateText, int scale) {
        Drawable drawable = null;
        String packageName = getAdPackageName(ad);
        if (!TextUtils.isEmpty(packageName)) {
            drawable = DrawableUtils.getDrawable(context, scale, packageName);
        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 142).equals(currentStateText) || StringDecryptor.decodeAndDecrypt(new byte[]{}, 146).equals(currentStateText)) {
            drawable = DrawableUtils.getDrawable(context, scale, XorStringDecoder.decodeAndDecrypt(new byte[]{}, 153), XorStringDecoder.decodeAndDecrypt(new byte[]{}, 192));
        } else {
            drawable = DrawableUtils.getDrawable(context, scale, StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), StringDecryptor.decodeAndDecrypt(new byte[]{}, 170));
        }

        return drawable;
    }

    /**
     * Reads the deep-link button's title through the same path as getDeepLinkTitle, so both return
     * the same value for the same item.
     */
    public static String getAdActionType(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else {
            String btn = "";
            AdConfig space = adItem.getSpace();
            if (space != null) {
                AdButtonInfo deepLink = space.getDeepLink();
                if (deepLink != null) {
                    btn = deepLink.getTitle();
                }
            }

            return btn;
        }
    }

    /**
     * Returns null rather than "" when the item, space config or extra config is missing, so
     * callers must use an empty-or-null test, as getIconDrawable does.
     */
    public static String getAdPackageName(AdItem ad) {
        if (ad != null && ad.getSpace() != null && ad.getSpace().getExtraConfig() != null) {
            return ad.getSpace().getExtraConfig().getTargetUrl();
        } else {
            return null;
        }
    }

    /**
     * Returns the extra config's target type, or -1 when any link of the chain is missing.
     */
    public static int getAdRenderType(AdItem ad) {
        if (ad != null && ad.getSpace() != null && ad.getSpace().getExtraConfig() != null) {
            return ad.getSpace().getExtraConfig().getTargetType();
        } else {
            return -1;
        }
    }

    /**
     * Returns -1 for a null item. The item's own style is used only when it is visible and has
     * content; otherwise the Settings default is returned.
     */
    public static int getAdStyleId(AdItem adItem) {
        if (adItem == null) {
            return -1;
        } else {
            return adItem.isVisible() && adItem.getContent() != null ? adItem.getAdStyle() : Settings.defaultValue.intValue();
        }
    }

    /**
     * Prefers the bid info's version and falls back to the ext info's share title, then to "".
     */
    public static String getAdIdentifier(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else if (adItem.getBidInfo() != null) {
            return adItem.getBidInfo().getVersion();
        } else {
            return adItem.getExtInfo() != null ? adItem.getExtInfo().getShareTitle() : "";
        }
    }

    /**
     * The item must be non-null. Material types 2, 5 and 6 and deep-link ads read the download
     * info's app name, type 8 reads the SDK config's brief, type 1 reads the bid info's app name,
     * and every other type reads the download info's app name again.
     */
    public static String getAdAppName(AdItem adItem) {
        if (adItem.getMaterialType() != 2 && adItem.getMaterialType() != 5 && adItem.getMaterialType() != 6 && !adItem.isDeepLinkType()) {
            if (adItem.getMaterialType() == 8) {
                AdDescriptor config = adItem.getSdkConfig();
                return config != null ? config.getBrief() : "";
            } else if (adItem.getMaterialType() == 1) {
                AppInfo bidInfo = adItem.getBidInfo();
                return bidInfo != null ? bidInfo.getAppName() : "";
            } else {
                AppAdInfo downloadInfo = adItem.getDownloadInfo();
                return downloadInfo != null ? downloadInfo.getAppName() : "";
            }
        } else {
            AppAdInfo downloadInfo = adItem.getDownloadInfo();
            return downloadInfo != null ? downloadInfo.getAppName() : "";
        }
    }

    /**
     * Material types 2, 5, 6 and 12 and deep-link ads use the download info's detail URL, type 8
     * uses the SDK config's detail URL, and the rest return the content id as is. Detail URLs that
     * are missing or empty become "".
     */
    public static String getAdSubtitle(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else if (adItem.getMaterialType() != 2 && adItem.getMaterialType() != 5 && adItem.getMaterialType() != 6 && adItem.getMaterialType() != 12 && !adItem.isDeepLinkType()) {
            if (adItem.getMaterialType() == 8) {
                AdDescriptor descriptor = adItem.getSdkConfig();
                return descriptor != null && !TextUtils.isEmpty(descriptor.getDetailUrl()) ? descriptor.getDetailUrl() : "";
            } else {
                return adItem.getContentId();
            }
        } else {
            AdDescriptor descriptor = adItem.getDownloadInfo();
            return descriptor != null && !TextUtils.isEmpty(descriptor.getDetailUrl()) ? descriptor.getDetailUrl() : "";
        }
    }

    /**
     * The result is -1 unless the space's icon URL value is exactly 7 or 9 characters long and
     * starts with '#', such as "#1A2B3C" (7) or "#FF1A2B3C" (9). Only then is it parsed; a parse
     * exception is logged and -1 is kept.
     */
    @ColorInt
    public static int getAdBackgroundColor(AdItem adItem) {
        int color = -1;

        try {
            if (adItem != null && adItem.getSpace() != null && adItem.getSpace().getIconUrl() != null && (adItem.getSpace().getIconUrl().length() == 9 || adItem.getSpace().getIconUrl().length() == 7) && adItem.getSpace().getIconUrl().charAt(0) == '#') {
                color = Color.parseColor(adItem.getSpace().getIconUrl());
            }
        } catch (Exception err) {
            Logger.logException(err);
        }

        return color;
    }

    /**
     * The item must be non-null; the method returns the download info's summary, or "" when the
     * download info is missing.
     */
    public static String getAdLinkUrl(AdItem adItem) {
        AdDescriptor descriptor = adItem.getDownloadInfo();
        return descriptor != null ? descriptor.getSummary() : "";
    }

    /**
     * Uses the first bid-info category when the list is non-empty, cast to String, and otherwise
     * the ext info's share URL.
     */
    public static String getAdImageUrl(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else if (adItem.getBidInfo() != null && adItem.getBidInfo().getCategories() != null && !adItem.getBidInfo().getCategories().isEmpty()) {
            return (String) adItem.getBidInfo().getCategories().get(0);
        } else {
            return adItem.getExtInfo() != null ? adItem.getExtInfo().getShareUrl() : "";
        }
    }

    /**
     * The AdTypeUtils detail check comes first and reads the download info's app name. Next comes
     * the bid info's package name, then the ext share URL, then "".
     */
    public static String getAdIconUrl(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else if (AdTypeUtils.isDetailType(adItem)) {
            return adItem.getDownloadInfo().getAppName();
        } else if (adItem.getBidInfo() != null) {
            return adItem.getBidInfo().getPackageName();
        } else {
            return adItem.getExtInfo() != null ? adItem.getExtInfo().getShareUrl() : "";
        }
    }

    /**
     * Prefers the bid info's app name and falls back to the ext share text, then to "".
     */
    public static String getAdDescription(AdItem adItem) {
        if (adItem == null) {
            return "";
        } else if (adItem.getBidInfo() != null) {
            return adItem.getBidInfo().getAppName();
        } else {
            return adItem.getExtInfo() != null ? adItem.getExtInfo().getShareText() : "";
        }
    }

    /**
     * Returns false unless the item, space config and video config all exist, and then returns the
     * video config's primary flag.
     */
    public static boolean isAdSkippable(AdItem adItem) {
        return adItem != null && adItem.getSpace() != null && adItem.getSpace().getVideoConfig() != null ? adItem.getSpace().getVideoConfig().isPrimary() : false;
    }

    /**
     * Uses the same null chain as isAdSkippable but returns the video config's other flag.
     */
    public static boolean isAdMuted(AdItem adItem) {
        return adItem != null && adItem.getSpace() != null && adItem.getSpace().getVideoConfig() != null ? adItem.getSpace().getVideoConfig().isFlag() : false;
    }

    /**
     * The item must be non-null. The result is true when the ext info is missing or any of four
     * values is empty. The link value is chosen by material type, mirroring getAdSubtitle: type 2,
     * deep-link, video and type-12 ads use the download detail URL, type 8 uses the SDK detail
     * URL, and other types use the content id.
     */
    public static boolean isAdMaterialIncomplete(AdItem adItem) {
        boolean incomplete = false;
        int materialType = adItem.getMaterialType();
        AdDetailInfo extInfo = adItem.getExtInfo();
        if (extInfo == null) {
            incomplete = true;
        } else {
            String iconUrl = extInfo.getShareUrl();
            String title = extInfo.getShareTitle();
            String imageUrl = extInfo.getShareUrl();
            String link = "";
            AdDescriptor downloadInfo = adItem.getDownloadInfo();
            AdDescriptor sdkInfo = adItem.getSdkConfig();
            if (materialType != 2 && !adItem.isDeepLinkType() && !adItem.isVideoType() && materialType != 12) {
                if (materialType == 8) {
                    link = sdkInfo != null ? sdkInfo.getDetailUrl() : "";
                } else {
                    link = adItem.getContentId();
                }
            } else {
                link = downloadInfo != null ? downloadInfo.getDetailUrl() : "";
            }

            incomplete = TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(title) || TextUtils.isEmpty(link) || TextUtils.isEmpty(imageUrl);
        }

        return incomplete;
    }

    /**
     * Requires material type 12 and a non-empty brand name.
     */
    public static boolean isInteractiveAd(AdItem adItem) {
        return adItem != null && adItem.getMaterialType() == 12 && !TextUtils.isEmpty(adItem.getBrandName());
    }

    // 8 means the apk is already cached locally on a non-vivo phone
    public static int getAdDownloadType(Context context, AdItem adItem) {
        // Uses a different code set from getAdDownloadTypeCode. Native and type-8 ads give 1, deep
        // links give 2 or 4, and missing download info gives -1. An uninstalled app gives 3 unless
        // the cache check below returns 8. An installed app gives 1 when the status code is 1,
        // else 2.
        if (context != null && adItem != null) {
            if (adItem.isNativeType() || adItem.isType8()) {
                return 1;
            } else {
                AppAdInfo downloadInfo = adItem.getDownloadInfo();
                if (downloadInfo == null) {
                    return -1;
                } else if (adItem.isDeepLinkType()) {
                    return AdJumpHelper.isPackageInstalled(context, downloadInfo.getPackageName()) ? 2 : 4;
                } else {
                    String appName = downloadInfo.getPackageName();
                    boolean isInstalled = AdJumpHelper.isPackageInstalled(context, appName);
                    if (!isInstalled) {
                        // The cache lookup runs only when the phone check in SystemUtils fails,
                        // and it uses the same eligibility test as getButtonText.
                        boolean isVivoPhone = SystemUtils.isVivoPhone();
                        if (!isVivoPhone) {
                            appName = downloadInfo.getAppName();
                            String pkgName = downloadInfo.getPackageName();
                            if (!downloadInfo.isInteractive() && !TextUtils.isEmpty(appName) && FileCacheManager.getInstance().checkCache(SdkManager2.getInstance().getContext(), pkgName, downloadInfo.getApkSize())) {
                                return 8;
                            }
                        }

                        return 3;
                    } else {
                        AdStatusInfo adStatusInfo = adItem.getInteractInfo();
                        return adStatusInfo != null && 1 == adStatusInfo.getStatusCode() ? 1 : 2;
                    }
                }
            }
        } else {
            return -1;
        }
    }

    /**
     * Starts at Integer.MAX_VALUE and replaces it with the video config's level only for a
     * download ad with download info, an uninstalled package and a true isAdSkippable. Because
     * isAdSkippable returns true only when the space and video config exist, the later dereference
     * cannot hit a null.
     */
    public static int getAdDisplayPriority(Context context, AdItem adItem) {
        int priority = Integer.MAX_VALUE;
        if (adItem != null && adItem.isDownloadType() && adItem.getDownloadInfo() != null && !AdJumpHelper.isPackageInstalled(context, adItem.getDownloadInfo().getPackageName()) && isAdSkippable(adItem)) {
            priority = adItem.getSpace().getVideoConfig().getLevel();
        }

        return priority;
    }

    /**
     * Returns an int flag: 1 only when the ext info's share URL, its share title and getAdSubtitle
     * are all non-empty; otherwise, including for a null item or missing ext info, 0.
     */
    public static int hasDownloadMeta(AdItem adItem) {
        if (adItem == null) {
            return 0;
        } else {
            String iconUrl = null;
            String title = null;
            if (adItem.getExtInfo() != null) {
                iconUrl = adItem.getExtInfo().getShareUrl();
                title = adItem.getExtInfo().getShareTitle();
            }

            return TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(title) || TextUtils.isEmpty(getAdSubtitle(adItem)) ? 0 : 1;
        }
    }

    /**
     * Only the SCENE_VALUE event type yields a value. The click type's code is turned into a
     * string key, so code 3 looks up "3" in the space's extra map. Values that are not strings,
     * and missing keys, leave the result as "".
     */
    public static String getSceneValue(AdItem adItem, AdConstants.AdEventType eventType, AdConstants.AdClickType clickType) {
        if (eventType != AdConstants.AdEventType.SCENE_VALUE) {
            return "";
        } else if (adItem == null) {
            return "";
        } else {
            String sceneValue = "";
            AdConfig spaceConfig = adItem.getSpace();
            if (spaceConfig != null) {
                Map<String, Object> extraMap = spaceConfig.getExtraMap();
                if (extraMap != null && clickType != null) {
                    Object value = extraMap.get(String.valueOf(clickType.getCode()));
                    if (value instanceof String) {
                        sceneValue = (String) value;
                    }
                }
            }

            return sceneValue;
        }
    }

    /**
     * Returns null for a null item or map, or when the map has no entry under the chosen key.
     * Native ads use key 3 if interactive and 2 otherwise, deep links use key 4, and type-8 ads
     * use key 5. Interactive download ads use key 3, and everything else uses key 1.
     */
    public static AdMaterial2 getSlotInfo(AdItem adItem, HashMap<Integer, AdMaterial2> materialMap) {
        if (adItem != null && materialMap != null) {
            if (adItem.isNativeType()) {
                return adItem.isInteractAd() ? materialMap.get(3) : materialMap.get(2);
            } else if (adItem.isDeepLinkType()) {
                return materialMap.get(4);
            } else if (adItem.isType8()) {
                return materialMap.get(5);
            } else {
                return adItem.isDownloadType() ? adItem.isInteractAd() ? materialMap.get(3) : materialMap.get(1) : materialMap.get(1);
            }
        } else {
            return null;
        }
    }

    /**
     * Both parts must hold: the space config is absent or not downloadable, and the phone check in
     * SystemUtils passes. A downloadable space therefore always gives false, whatever the device.
     */
    public static boolean shouldUseVivoStyle(AdConfig space) {
        return (space == null || !space.isDownloadable()) && SystemUtils.isVivoPhone();
    }

    /**
     * A ready space config adds one decoded key/value pair; otherwise type-8 ads add a different
     * pair. Readiness is checked first, so a ready type-8 ad gets only the first pair. Map.put
     * replaces any value already stored under that key.
     */
    public static void putAdExtras(AdItem adItem, Map<String, String> extras) {
        if (adItem != null && extras != null) {
            AdConfig config = adItem.getSpace();
            if (config != null) {
                if (config.isReady()) {
                    extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 171), StringDecryptor.decodeAndDecrypt(new byte[]{}, 128));
                } else if (adItem.isType8()) {
                    extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 57), XorStringDecoder.decodeAndDecrypt(new byte[]{}, 242));
                }
            }
        }
    }

    /**
     * True only when the item's ufo object exists, has a level above 0, a non-empty name and
     * description, and a code of 1 or 2.
     */
    public static boolean isValidAdExtra(AdItem adItem) {
        if (adItem != null && adItem.getUfo() != null && adItem.getUfo().getLevel() > 0 && !TextUtils.isEmpty(adItem.getUfo().getName()) && !TextUtils.isEmpty(adItem.getUfo().getDesc()) && (1 == adItem.getUfo().getCode() || 2 == adItem.getUfo().getCode())) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for a null condition or item, missing download info, or a null app name, brand
     * or developer.
     */
    public static boolean matchesDownloadSpec(AdItem adItem, String condition) {
        boolean matches = false;
        if (condition == null || adItem == null || adItem.getDownloadInfo() == null) {
            return matches;
        }

        AppAdInfo info = adItem.getDownloadInfo();
        if (info.getAppName() == null || info.getBrand() == null || info.getDeveloper() == null) {
            return matches;
        }

        // One decoded token is removed everywhere, and the rest is split on a decoded separator.
        // String.split treats the separator as a regular expression and drops trailing empty
        // fields, so a condition whose last field is empty yields fewer than four parts and never
        // matches.
        String cleanedCondition = condition.replace(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 71), "");
        String[] parts = cleanedCondition.split(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 218));

        // Exactly four parts are needed. The app name must contain part 0, the brand must contain
        // part 2 with AdConstants.PREFIX removed, and the developer must contain part 3. Part 1 is
        // not compared.
        if (parts != null && parts.length == 4) {
            if (info.getAppName().contains(parts[0]) &&
                    info.getBrand().contains(parts[2].replace(AdConstants.PREFIX, "")) &&
                    info.getDeveloper().contains(parts[3])) {
                matches = true;
            }
        }

        return matches;
    }
}
