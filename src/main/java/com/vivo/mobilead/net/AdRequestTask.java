/*
 * Builds the parameter map for one ad request in the constructor and sends it when call runs,
 * usually on an executor. The constructor merges caller arguments, a stored preference,
 * orientation, screen size, device identifiers and the app id into one HashMap. It then wraps that
 * map with the request URL and an AdListParser in an EncryptedRequest. call hands the request to
 * HttpRequest, reports the parsed items or the failure to the AdListener, and returns the list.
 */
package com.vivo.mobilead.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.util.DeviceIdCollector;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.ScreenSize;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.manager.ScreenSizeManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.util.AdIdFetcher;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.DeviceInfoProvider;
import com.vivo.mobilead.util.MobileAdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AdRequestTask implements Callable<List<AdItem>> {

    /**
     * Built once in the constructor; each call wraps it in a new HttpRequest, so the task keeps no
     * other state between calls.
     */
    private EncryptedRequest request;

    private AdListener listener;

    public AdRequestTask(String posId, String customreport, int adtype, int appid,
                         int loadtype, int reqcount, int pixel, String rti,
                         Map<String, String> hashMap, HashMap<String, String> bidFloatCent,
                         AdListener listener, int templateId, int pageNum, String appKey, String redirectInfo, int bool, int displayNeedSwitch) {
        this.listener = listener;
        MobileAdUtils.recordAdType(adtype);
        HashMap<String, String> param = new HashMap<>();
        param.put(XorStringDecoder.decodeXor(new byte[]{}, 56), posId);
        param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 127), appKey);
        // The caller's map is merged after the position id and app key, so an entry with the same
        // key replaces them; every later put replaces a caller entry in turn.
        if (null != hashMap) {
            param.putAll(hashMap);
        }
        // -1 means no page number and leaves the key out; any other value, including 0, is sent as
        // text.
        if (pageNum != -1) {
            String s = String.valueOf(pageNum);
            param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25), s);
        }
        if (!TextUtils.isEmpty(redirectInfo)) {
            param.put(XorStringDecoder.decodeXor(new byte[]{}, 101), redirectInfo);
        }
        if (bool != 0) {
            String s = String.valueOf(bool);
            param.put(XorStringDecoder.decodeXor(new byte[]{}, 98), s);
        }
        String s = String.valueOf(displayNeedSwitch);
        param.put(XorStringDecoder.decodeXor(new byte[]{}, 63), s);
        // A null or empty report becomes "", so the map never holds null under this key.
        if (TextUtils.isEmpty(customreport)) {
            customreport = "";
        }


        String ad_type;
        // Each branch fills type-specific keys: type 2 sends the stored preference int (1 when
        // unset) plus a fixed value, 4 sends appid, 5 sends templateId, and any other type sends
        // the current orientation.
        switch (adtype) {
            case 2:
                ad_type = String.valueOf(SdkManager.getPreferences().getInt(XorStringDecoder.decodeXor(new byte[]{}, 154), 1));
                param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), ad_type);
                param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), XorStringDecoder.decodeXor(new byte[]{}, 26));
                break;
            case 4:
                ad_type = String.valueOf(appid);
                param.put(XorStringDecoder.decodeXor(new byte[]{}, 84), ad_type);
                break;
            case 5:
                ad_type = String.valueOf(templateId);
                param.put(XorStringDecoder.decodeXor(new byte[]{}, 85), ad_type);
                break;
            default:
                ad_type = String.valueOf(MobileAdUtils.getCurrentOrientation());
                param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0), ad_type);
                break;
        }
        // Orientation goes under its own key for every ad type, so the default branch sends it
        // under two keys.
        ad_type = String.valueOf(MobileAdUtils.getCurrentOrientation());
        param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123), ad_type);
        ad_type = String.valueOf(loadtype);
        param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 21), ad_type);
        param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 20), customreport);
        // The bid floor map is sent as Base64 of its JSON; when the JSON is empty the key is left
        // out.
        String requestPayload = HttpUtils.mapToJson(bidFloatCent);
        if (!TextUtils.isEmpty(requestPayload)) {
            String base64Requst = HttpUtils.base64Encode(requestPayload);
            param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 238), base64Requst);
        }
        String sdkVer = DeviceInfoProvider.getInstance().getGatedScene12();
        param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), sdkVer);
        // The advertising id is fetched only when the SystemUtils phone check passes and the
        // provider allows it.
        if (SystemUtils.isVivoPhone() && DeviceInfoProvider.getInstance().isAppListAllowed()) {
            String oaid = AdIdFetcher.getInstance().getIdWithTimeout(adtype);
            param.put(XorStringDecoder.decodeXor(new byte[]{}, 228), oaid);
        }
        Context context = SdkManager2.getInstance().getContext();
        // Without a context neither screen size nor user agent is added; a null ScreenSize skips
        // only width and height.
        if (context != null) {
            ScreenSize screenSize = ScreenSizeManager.getInstance().getScreenSize(context);
            if (screenSize != null) {
                int width = screenSize.getWidth();
                int height = screenSize.getHeight();
                String widths = String.valueOf(width);
                param.put(XorStringDecoder.decodeXor(new byte[]{}, 143), widths);
                String heightStr = String.valueOf(height);
                param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 190), heightStr);
            }

            if (SystemUtils.isVivoPhone()) {
                String userAgent = DeviceIdCollector.getInstance().getUserAgent();
                param.put(XorStringDecoder.decodeXor(new byte[]{}, 125), userAgent);
            }
        }

        // reqcount is sent only for loadtype 2 with adtype 5; loadtype 2 with adtype 4, for
        // example, leaves it out.
        if (2 == loadtype && 5 == adtype) {
            String openOther = String.valueOf(reqcount);
            param.put(XorStringDecoder.decodeXor(new byte[]{}, 240), openOther);
        }
        String appId = SdkManager2.getInstance().getAppId();
        param.put(XorStringDecoder.decodeXor(new byte[]{}, 1), appId);
        String pixelStr = String.valueOf(pixel);
        param.put(XorStringDecoder.decodeXor(new byte[]{}, 254), pixelStr);

        String systemProperty = DeviceInfo2.getReflectedValue();
        param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 117), systemProperty);

        // The parser receives adtype and templateId; what it produces is the value
        // HttpRequest.execute returns in call.
        request = new EncryptedRequest(2, AdConstants.requestUrl(), param, null, new AdListParser(adtype, templateId));
    }



    @Override
    public List<AdItem> call() throws Exception {
        HttpRequest httpRequest = new HttpRequest(request);
        // A RequestException is reported to the listener and yields null; any other exception
        // propagates out of call without a listener callback.
        try {
            List<AdItem> itemList = (List<AdItem>) httpRequest.execute();
            if (listener != null) {
                listener.onAdLoaded(itemList);
            }
            return itemList;
        } catch (RequestException exception) {
            if (listener != null) {
                listener.onLoadFailed(exception.getCode(), exception.getMessage());
            }
        }
        return null;
    }


}
