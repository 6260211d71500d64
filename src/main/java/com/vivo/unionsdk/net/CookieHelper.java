/*
 * Moves values between the app-wide WebView CookieManager and request parameters. syncCookies
 * reads two named values from the cookie stored for a URL, builds a signed map with device
 * identifiers through buildCookieParams and writes each entry back as a cookie. setDeviceCookies
 * calls syncCookies, adds platform, package, URL query, channel and device-type entries, and
 * writes them to a cookie URL taken from the decoder. parseUserInfo and parseOrderInfo turn the
 * cookie for a URL into a name-to-value map through parseCookies and copy chosen entries into
 * account objects. The only shared state is the single CookieManager instance.
 */
package com.vivo.unionsdk.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.ServerUrls;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.deviceid.DeviceIdInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.n.PayAccountInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class CookieHelper {
    /**
     * Returns true only when context is non-null, the URL passes the OooO00o check and a non-empty
     * cookie is already stored for it. In that case the rebuilt map is written back before
     * returning. A null context, a rejected URL or an empty cookie all return false with nothing
     * written.
     */
    public static boolean syncCookies(Context context, String url) {
        if (context != null && com.vivo.unionsdk.u.b.OooO00o(url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            String cookie = cookieManager.getCookie(url);
            if (TextUtils.isEmpty(cookie)) {
                return false;
            } else {
                String separator = XorStringDecoder.decodeXor(new byte[]{}, 3);
                // The separator is used as a regular expression by String.split. Each resulting
                // piece is then split again into a name and a value.
                String[] parts = cookie.split(separator);
                int count = parts.length;
                // The defaults are empty strings rather than null. A cookie lacking either name
                // still hands buildCookieParams non-null values to encode.
                String firstCookieValue = "";
                String secondCookieValue = "";
                
                // Pick the two values used for the cookie parameters out of the stored cookie
                for(int index = 0; index < count; ++index) {
                    String part = parts[index];
                    if (!TextUtils.isEmpty(part)) {
                        String pairSeparator = XorStringDecoder.decodeXor(new byte[]{}, 161);
                        String[] pair = part.split(pairSeparator);
                        // Pieces that don't split into exactly two parts are skipped. A value that
                        // itself contains the pair separator gives three or more parts and is
                        // dropped. A name with an empty value gives one part, since split removes
                        // trailing empty strings, and is also dropped.
                        if (pair.length == 2) {
                            // Only the name is trimmed, so whitespace around the value is kept. If
                            // a name appears twice, the later piece wins because the variable is
                            // simply overwritten.
                            String name = pair[0].trim();
                            String expectedName = StringDecryptor.decodeAndDecrypt(new byte[]{}, 53);
                            if (TextUtils.equals(name, expectedName)) {
                                firstCookieValue = pair[1];
                            } else {
                                name = pair[0].trim();
                                expectedName = XorStringDecoder.decodeXor(new byte[]{}, 195);
                                if (TextUtils.equals(name, expectedName)) {
                                    secondCookieValue = pair[1];
                                }
                            }
                        }
                    }
                }
                
                String marker = StringDecryptor.decodeAndDecrypt(new byte[]{}, 225);
                // When the URL contains the marker, the cookies are written to a fixed replacement
                // URL instead of the one they were read from.
                if (url.contains(marker)) {
                    url = XorStringDecoder.decodeXor(new byte[]{}, 19);
                }
                
                HashMap<String, String> params = buildCookieParams(context, firstCookieValue, secondCookieValue);
                // The method returns true even when both parsed values stayed as empty strings.
                writeCookies(url, params);
                return true;
            }
        } else {
            return false;
        }
    }
    
    /**
     * Does nothing unless context is non-null and the URL passes the same OooO00o check as
     * syncCookies. The syncCookies call has already written its own signed map to the URL. The map
     * here is rebuilt with buildCookieParams only when that call returns false; after a successful
     * sync it starts empty, so the signed entries are not written twice.
     */
    public static void setDeviceCookies(Context context, String url) {
        if (context != null && com.vivo.unionsdk.u.b.OooO00o(url)) {
            HashMap params = new HashMap();
            boolean synced = syncCookies(context, url);
            if (!synced) {
                params = buildCookieParams(context, null, null);
            }
            
            // The entries below are added on top of whichever map was chosen. A put with an
            // existing key replaces the earlier value.
            String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
            String sdkIntKey = XorStringDecoder.decodeXor(new byte[]{}, 255);
            params.put(sdkIntKey, sdkInt);
            String release = android.os.Build.VERSION.RELEASE;
            String releaseKey = XorStringDecoder.decodeXor(new byte[]{}, 62);
            params.put(releaseKey, release);
            String packageName = context.getPackageName();
            String packageNameKey = XorStringDecoder.decodeXor(new byte[]{}, 34);
            params.put(packageNameKey, packageName);
            // The query value is copied only when the URL is non-empty, contains the marker,
            // yields a query map and that map has the checked key. Failing any step leaves the map
            // unchanged.
            boolean hasQueryValue = !TextUtils.isEmpty(url);
            if (hasQueryValue) {
                String queryMarker = XorStringDecoder.decodeXor(new byte[]{}, 101);
                hasQueryValue = url.contains(queryMarker);
                if (hasQueryValue) {
                    Map queryMap = UrlHelpers.getUriQueryMap(url);
                    if (queryMap != null) {
                        String checkedKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 150);
                        hasQueryValue = queryMap.containsKey(checkedKey);
                        if (hasQueryValue) {
                            String queryKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 13);
                            Object queryValue = queryMap.get(queryKey);
                            String targetKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 32);
                            params.put(targetKey, queryValue);
                        }
                    }
                }
            }
            
            String zero = String.valueOf(0);
            String zeroKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 93);
            params.put(zeroKey, zero);
            String packageVersion = Helpers.formatPackageVersion(context);
            String packageVersionKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 150);
            params.put(packageVersionKey, packageVersion);
            String channelParams = ChannelInfoManager.getInstance().getChannelParams();
            String channelParamsKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 41);
            params.put(channelParamsKey, channelParams);
            // The device-type value is one of two decoded strings, chosen by the
            // Helpers.isVivoMobile check.
            String deviceType = Helpers.isVivoMobile() ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 126)
                    : StringDecryptor.decodeAndDecrypt(new byte[]{}, 56);
            
            String deviceTypeKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 182);
            params.put(deviceTypeKey, deviceType);
            String extraKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 237);
            String extraValue = XorStringDecoder.decodeXor(new byte[]{}, 127);
            params.put(extraKey, extraValue);
            String cookieUrl = StringDecryptor.decodeAndDecrypt(new byte[]{}, 81);
            // Unlike syncCookies, this writes to a cookie URL from the decoder, not to the url
            // argument.
            writeCookies(cookieUrl, params);
        }
    }
    
    /**
     * Builds a PayAccountInfo from three cookie entries. A missing name gives a null field because
     * Map.get returns null, and an empty cookie gives an object with all three fields null.
     */
    public static PayAccountInfo parseUserInfo(String url) {
        Map<String, String> cookies = parseCookies(url);
        String firstKey = XorStringDecoder.decodeXor(new byte[]{}, 86);
        String firstValue = cookies.get(firstKey);
        String secondKey = XorStringDecoder.decodeXor(new byte[]{}, 58);
        String secondValue = cookies.get(secondKey);
        String thirdKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 183);
        String thirdValue = cookies.get(thirdKey);
        return new PayAccountInfo(firstValue, secondValue, thirdValue);
    }
    
    /**
     * Copies five cookie entries into a new AccountRecord. The value read under the login-name key
     * is stored with setMobile.
     */
    public static AccountRecord parseOrderInfo(String url) {
        Map<String, String> cookies = parseCookies(url);
        String accountIdKey = XorStringDecoder.decodeXor(new byte[]{}, 17);
        String accountId = cookies.get(accountIdKey);
        String openIdKey = XorStringDecoder.decodeXor(new byte[]{}, 60);
        String openId = cookies.get(openIdKey);
        String loginNameKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 219);
        String loginName = cookies.get(loginNameKey);
        String accessTokenKey = XorStringDecoder.decodeXor(new byte[]{}, 19);
        String accessToken = cookies.get(accessTokenKey);
        String nicknameKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 160);
        String nickname = cookies.get(nicknameKey);
        String loginNameLabel = XorStringDecoder.decodeXor(new byte[]{}, 191);
        String openIdLabel = StringDecryptor.decodeAndDecrypt(new byte[]{}, 99);
        String accessTokenLabel = XorStringDecoder.decodeXor(new byte[]{}, 106);
        String accountIdLabel = StringDecryptor.decodeAndDecrypt(new byte[]{}, 109);
        String logMessage = loginNameLabel + loginName + openIdLabel + openId + accessTokenLabel + accessToken + accountIdLabel + accountId;
        String logTag = XorStringDecoder.decodeXor(new byte[]{}, 107);
        // The login name, open id, access token and account id are written to the debug log before
        // the record is built.
        LOG.d(logTag, logMessage);
        AccountRecord account = new AccountRecord();
        account.setAccessToken(accessToken);
        account.setMobile(loginName);
        account.setOpenId(openId);
        account.setAccountId(accountId);
        // TextUtils.equals treats two nulls as equal. A missing nickname together with a missing
        // login name leaves the nickname unset. A missing nickname alongside a present login name
        // calls setNickname(null).
        boolean sameAsLoginName = TextUtils.equals(nickname, loginName);
        if (!sameAsLoginName) {
            account.setNickname(nickname);
        }
        
        return account;
    }
    
    /**
     * Puts device ids first, then the encoded product name, the two cookie values and the elapsed
     * time. The signature is computed last from the map as it stands at that point. Entries that
     * setDeviceCookies adds afterwards are not part of that input.
     */
    private static HashMap<String, String> buildCookieParams(Context context, String firstCookieValue, String secondCookieValue) {
        HashMap<String, String> params = new HashMap<>();
        addDeviceIds(params, context);
        String productName = Device.getProductName();
        productName = ServerUrls.encode(productName);
        String productNameKey = XorStringDecoder.decodeXor(new byte[]{}, 63);
        params.put(productNameKey, productName);
        // setDeviceCookies passes null for both values, so whatever ServerUrls.encode returns for
        // null is stored.
        secondCookieValue = ServerUrls.encode(secondCookieValue);
        String secondKey = XorStringDecoder.decodeXor(new byte[]{}, 230);
        params.put(secondKey, secondCookieValue);
        firstCookieValue = ServerUrls.encode(firstCookieValue);
        String firstKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 171);
        params.put(firstKey, firstCookieValue);
        // elapsedRealtime counts milliseconds since boot, including sleep, so it is not wall-clock
        // time. For example, a device booted 90 seconds ago gives "90000" before encoding.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String timestamp = String.valueOf(elapsedRealtime);
        timestamp = ServerUrls.encode(timestamp);
        String timestampKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 12);
        params.put(timestampKey, timestamp);
        String signature = com.vivo.unionsdk.u.c.OooO00o(context, params);
        String signatureKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 54);
        // The signature's own key is added only after it is computed, so it is not included in its
        // input.
        params.put(signatureKey, signature);
        return params;
    }
    
    /**
     * Returns an empty map, never null, when no cookie is stored, so callers can call get without
     * a null check. Pieces that don't split into exactly two parts are dropped, and a later
     * duplicate name replaces an earlier one.
     */
    private static Map<String, String> parseCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        Map<String, String> cookies = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return cookies;
        } else {
            String separator = XorStringDecoder.decodeXor(new byte[]{}, 145);
            String[] parts = cookie.split(separator);
            int count = parts.length;
            
            for(int index = 0; index < count; ++index) {
                String part = parts[index];
                if (!TextUtils.isEmpty(part)) {
                    String pairSeparator = StringDecryptor.decodeAndDecrypt(new byte[]{}, 163);
                    String[] pair = part.split(pairSeparator);
                    if (pair.length == 2) {
                        String name = pair[0].trim();
                        String value = pair[1];
                        cookies.put(name, value);
                    }
                }
            }
            
            return cookies;
        }
    }
    
    private static void addDeviceIds(HashMap<String, String> params, Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        int minSdkForIds = Build.VERSION_CODES.P;
        // Identifier keys are added only on API 28 (P) and above; below that none are put. If the
        // id source is a DeviceIdInfo, its encoded OAID is stored. Otherwise an empty string goes
        // under a separate key, and the VAID is read from either kind. When no id source is
        // returned, two keys get empty strings.
        if (sdkInt >= minSdkForIds) {
            IdInfo idInfo = Device.getDeviceAvalidIds(context);
            if (idInfo != null) {
                if (idInfo instanceof DeviceIdInfo) {
                    String oaid = ((DeviceIdInfo)idInfo).getOaid();
                    oaid = ServerUrls.encode(oaid);
                    String oaidKey = XorStringDecoder.decodeXor(new byte[]{}, 182);
                    params.put(oaidKey, oaid);
                } else {
                    String emptyOaidKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 240);
                    String empty = "";
                    params.put(emptyOaidKey, empty);
                }
                
                String vaid = idInfo.getVaid();
                vaid = ServerUrls.encode(vaid);
                String vaidKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 190);
                params.put(vaidKey, vaid);
            } else {
                String firstEmptyKey = XorStringDecoder.decodeXor(new byte[]{}, 210);
                String empty = "";
                params.put(firstEmptyKey, empty);
                String secondEmptyKey = XorStringDecoder.decodeXor(new byte[]{}, 39);
                params.put(secondEmptyKey, empty);
            }
        }
        
        // A null context skips the preference read entirely.
        SharedPreferences preferences = null;
        if (context != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        
        if (preferences != null) {
            String imeiFlagKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 56);
            // The flag defaults to false. Without a stored true value, and on API 29 (Q) or later
            // whatever the flag holds, no Device.getImei value is added.
            if (preferences.getBoolean(imeiFlagKey, false)) {
                int currentSdkInt = Build.VERSION.SDK_INT;
                int maxSdkForImei = Build.VERSION_CODES.Q;
                if (currentSdkInt < maxSdkForImei) {
                    String imei = Device.getImei(context);
                    imei = ServerUrls.encode(imei);
                    String imeiKey = XorStringDecoder.decodeXor(new byte[]{}, 253);
                    params.put(imeiKey, imei);
                }
            }
        }
        
    }
    
    private static void writeCookies(String url, Map<String, String> cookies) {
        // Nothing happens for a null URL, a null map or an empty map.
        if (url != null && cookies != null && cookies.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookie acceptance is switched on before writing so that the CookieManager keeps the
            // entries set below.
            cookieManager.setAcceptCookie(true);
            
            // Each entry becomes its own cookie, formed as key, separator, value and terminator.
            // The order follows HashMap iteration and is not fixed.
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                StringBuilder builder = (new StringBuilder()).append(key);
                String separator = StringDecryptor.decodeAndDecrypt(new byte[]{}, 225);
                StringBuilder pairBuilder = builder.append(separator).append(value);
                String terminator = StringDecryptor.decodeAndDecrypt(new byte[]{}, 60);
                String cookie = pairBuilder.append(terminator).toString();
                cookieManager.setCookie(url, cookie);
            }
        }
        
    }
    
    /**
     * removeAllCookies needs API 21. Passing null means no completion callback, and flush pushes
     * the emptied store to persistent storage.
     */
    @TargetApi(21)
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
    /**
     * Returns the raw cookie string for the URL without parsing it, or null when none is stored.
     */
    public static String getCookie2(String url) {

        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);

        return cookie;
    }
}
