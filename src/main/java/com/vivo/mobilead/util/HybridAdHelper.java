/*
 * Checks whether an ad can be opened through the Hybrid platform and, if so, sends a Hybrid
 * request from a background task. The public launch methods first run a guard, canLaunchHybrid or
 * canLaunchItem, which checks the ad item, its SDK config and whether the platform is installed.
 * The work then goes to AsyncExecutor, and the Hybrid callback only logs the result. Items inside
 * an ad are picked by exact width and height from the space's tag list, and setTextForType maps an
 * action type onto such a size to fill a TextView.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.ItemInfo;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class HybridAdHelper {
    /**
     * Returns the first tag whose width and height both match, or null when the item, its space or
     * its tag list is missing.
     */
    public static ItemInfo getMatchingItem(AdItem adItem, int width, int height) {
        return findMatchingItem(adItem, width, height);
    }

    /**
     * Does nothing unless canLaunchHybrid passes; the request is built and sent off the calling
     * thread, and its outcome is only logged.
     */
    public static void launchHybridApp(final Context context, final AdItem adItem) {
        if (!canLaunchHybrid(context, adItem)) {
            return;
        }
        AsyncExecutor.executeAsync(new SafeRunnable() {
            @Override // com.vivo.mobilead.util.thread.SafeRunnable
            public void safelyRun() {
                // canLaunchHybrid checked sdkConfig for null before this task was queued.
                AdDescriptor sdkConfig = adItem.getSdkConfig();
                Request request = new Request(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91));
                String stringExtra = sdkConfig.getSummary();
                request.addParam(XorStringDecoder.decodeXor(new byte[]{}, 148), stringExtra);
                String packageName = context.getPackageName();
                request.addParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 202), packageName);
                request.addParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 97),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 111));
                request.addParam(XorStringDecoder.decodeXor(new byte[]{}, 207), false);
                request.addParam(XorStringDecoder.decodeXor(new byte[]{}, 232), true);
                Hybrid.execute(context, request, new Hybrid.Callback() {
                    @Override
                    public void callback(int code, String result) {
                        String errorMessage;
                        // Three outcomes are logged, each with its own prefix and tag: code -600,
                        // any other nonzero code, and 0.
                        if (code != 0) {
                            if (code == -600) {
                                errorMessage = XorStringDecoder.decodeXor(new byte[]{}, 226) + code + StringDecryptor.decodeAndDecrypt(new byte[]{}, 231) + result;
                                Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 250), errorMessage);
                                return;
                            } else {
                                errorMessage = XorStringDecoder.decodeXor(new byte[]{}, 186) + code + XorStringDecoder.decodeXor(new byte[]{}, 244) + result;
                                Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 78), errorMessage);
                                return;
                            }
                        }
                        errorMessage = XorStringDecoder.decodeXor(new byte[]{}, 128) + code + StringDecryptor.decodeAndDecrypt(new byte[]{}, 204) + result;
                        Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 180), errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Unlike launchHybridApp, this also needs a tag matching itemWidth by itemHeight and must pass
     * the shake and extra checks; HybridLaunchTask builds and sends the request.
     */
    public static void launchHybridItem(Context context, AdItem adItem, int itemWidth, int itemHeight) {
        if (!canLaunchItem(context, adItem, itemWidth, itemHeight)) {
            return;
        }
        AsyncExecutor.executeAsync(new HybridLaunchTask(adItem, context, itemWidth, itemHeight));
    }

    /**
     * Maps a Hybrid result code to a message; ToastResultTask uses it when logging a result.
     */
    public static String getErrorMessage(int errorCode) {
        return buildErrorMessage(errorCode);
    }

    /**
     * Needs an enabled space and an SDK config; the tag list is not looked at, and
     * checkHybridAvailable is called without the shake and extra checks.
     */
    private static boolean canLaunchHybrid(Context context, AdItem adItem) {
        if (context == null || adItem == null || adItem.getSpace() == null || !adItem.getSpace().isEnabled()) {
            return false;
        }
        AdDescriptor sdkConfig = adItem.getSdkConfig();
        if (sdkConfig == null) {
            return false;
        }
        boolean canLaunch = checkHybridAvailable(context, adItem, false);
        return canLaunch;
    }

    private static boolean canLaunchItem(Context context, AdItem adItem, int itemWidth, int itemHeight) {
        if (context == null || adItem == null) {
            return false;
        }
        if (adItem.getSpace() == null || adItem.getSpace().getTagList() == null) {
            return false;
        }
        AdDescriptor sdkConfig = adItem.getSdkConfig();
        if (sdkConfig == null) {
            return false;
        }
        // Uses the same size lookup as getMatchingItem, so a launch happens only for a size that
        // is in the tag list.
        ItemInfo link = findMatchingItem(adItem, itemWidth, itemHeight);
        if (link == null) {
            return false;
        }
        boolean canLaunch = checkHybridAvailable(context, adItem, true);
        return canLaunch;
    }

    private static ItemInfo findMatchingItem(AdItem adItem, int width, int height) {
        if (adItem == null || adItem.getSpace() == null || adItem.getSpace().getTagList() == null) {
            return null;
        }
        // Linear scan; when two tags share a size, the earlier one wins.
        for (ItemInfo info : adItem.getSpace().getTagList()) {
            if (info.getWidth() == width && info.getHeight() == height) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns false when the Hybrid platform is not installed. With checkShake set, it also
     * returns false when a shake config is active (activate() == 1) with a non-empty endpoint, or
     * when AdInfoUtils.isValidAdExtra accepts the item.
     */
    private static boolean checkHybridAvailable(Context context, AdItem adItem, boolean checkShake) {
        if (!Hybrid.isHybridPlatformInstalled(context)) {
            return false;
        }
        if (!checkShake) {
            return true;
        }
        AdItem3 shakeConfig = adItem.getShakeConfig();
        if (shakeConfig != null) {
            boolean hasWebUrl = shakeConfig.activate() == 1 && !TextUtils.isEmpty(shakeConfig.getEndpoint());
            if (hasWebUrl) {
                return false;
            }
        }
        if (AdInfoUtils.isValidAdExtra(adItem)) {
            return false;
        }
        return true;
    }

    private static String buildErrorMessage(int code) {
        String message;
        switch (code) {
            // Codes -5 and -6 give the same message; any code not listed gets a message with the
            // code placed between two fixed strings.
            case -500:
                message = XorStringDecoder.decodeXor(new byte[]{}, 161);
                break;
            case -404:
                message = XorStringDecoder.decodeXor(new byte[]{}, 17);
                break;
            case -8:
                message = XorStringDecoder.decodeXor(new byte[]{}, 168);
                break;
            case -7:
                message = XorStringDecoder.decodeXor(new byte[]{}, 38);
                break;
            case -6:
                message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 145);
                break;
            case -5:
                message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 145);
                break;
            case -4:
                message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 55);
                break;
            case -3:
                message = XorStringDecoder.decodeXor(new byte[]{}, 212);
                break;
            case -2:
                message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 241);
                break;
            case -1:
                message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 251);
                break;
            case 0:
                message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 237);
                break;
            default:
                message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 227) + code + StringDecryptor.decodeAndDecrypt(new byte[]{}, 70);
                break;
        }
        return message;
    }

    /**
     * Runs the full canLaunchItem guard, so text is set only when the item could be launched; the
     * text shown is the value of the matched tag's getImageUrl.
     */
    private static void setItemText(Context context, AdItem adItem, int itemWidth, int itemHeight, TextView textView) {
        if (canLaunchItem(context, adItem, itemWidth, itemHeight)) {
            ItemInfo info = findMatchingItem(adItem, itemWidth, itemHeight);
            if (textView == null || info == null) {
                return;
            }
            String text = info.getImageUrl();
            textView.setText(text);
        }
    }

    /**
     * Action types 1 to 6 pick a tag of height 1 with widths 1, 3, 2, 4, 5 and 6 in that order, so
     * type 2 uses width 3 and type 3 uses width 2. Any other type leaves the TextView as it is.
     */
    public static void setTextForType(Context context, int actionType, AdItem adItem, TextView textView) {
        if (actionType == 1) {
            setItemText(context, adItem, 1, 1, textView);
            return;
        }
        if (actionType == 2) {
            setItemText(context, adItem, 3, 1, textView);
            return;
        }
        if (actionType == 3) {
            setItemText(context, adItem, 2, 1, textView);
            return;
        }
        if (actionType == 4) {
            setItemText(context, adItem, 4, 1, textView);
        } else if (actionType == 6) {
            setItemText(context, adItem, 6, 1, textView);
        } else if (actionType == 5) {
            setItemText(context, adItem, 5, 1, textView);
        }
    }
}
