/*
 * Builds report events and hands them to ReportHelper. reportEvent turns a list of values into
 * numbered parameters. The sendReport overloads fill in the cached account for the package and
 * forward to ReportHelper.report. reportPay posts a payment record to ServerUrls.reportUrl through
 * DataLoader and reports its outcome through reportStatus, which loops back into reportEvent.
 */
package com.vivo.unionsdk.report;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.ServerUrls;
import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataLoader;
import com.vivo.unionsdk.loader.DataParser;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.LoadedData;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper2 {
    
    
    public static void reportStatus(Context context, boolean success, String message) {
        reportResult(context, success, message);
    }
    
    /**
     * Returns silently if the version name can't be read; a null context also ends here, because
     * its NullPointerException is caught. Otherwise it sends one event with version name, result
     * string, message and connection type, in that order, under keys 1 to 4. Exceptions from that
     * send are swallowed as well.
     */
    private static void reportResult(Context context, boolean success, String message) {
        String eventId = XorStringDecoder.decodeXor(new byte[]{}, 244);
        
        String versionName;
        try {
            versionName = Helpers.getAppVersionName(context, context.getPackageName());
        } catch (Exception e) {
            return;
        }
        String result = success ? XorStringDecoder.decodeXor(new byte[]{}, 221)
                : XorStringDecoder.decodeXor(new byte[]{}, 36);
        
        try {
            String[] values = new String[]{versionName, result, message, NetworkUnit.getConnectionType(context)};
            reportEvent(context, eventId, values);
        } catch (Exception e) {
        }
        
    }
    /**
     * Its only action is ReportHelper.getInstance(context).
     */
    public static void clearCookies(Context context) {
        ReportHelper.getInstance(context);
    }
    /**
     * Nothing is sent for an empty event id or a null context. For example, values ("a", "b") put
     * "a" under the prefix plus "1" and "b" under the prefix plus "2", beside the event id.
     */
    public static void reportEvent(Context context, String eventId, String... values) {
        if (!TextUtils.isEmpty(eventId) && context != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 160), eventId);
            
            // Values are stored under numbered keys starting at 1
            for(int index = 1; index <= values.length; ++index) {
                String keyPrefix = StringDecryptor.decodeAndDecrypt(new byte[]{}, 157);
                params.put(keyPrefix + index, values[index - 1]);
            }
            
            sendReport(params, context);
        }
        
    }
    /**
     * Java picks a non-varargs match before a varargs one. A call with only a context and an event
     * id therefore lands here and sends nothing.
     */
    public static void reportEvent(Context context, String eventId) {
    
    }
    /**
     * Looks up the cached account for the calling package, so its login name and open id travel
     * with the report; with no cached account both are null. The app type comes from
     * UnionSdk.getAppTypeFor, and immediate is always true here.
     */
    public static void sendReport(HashMap<String, String> params, Context context) {
        String packageName = context.getPackageName();
        String loginName = null;
        String openId = null;
        AccountRecord account = AccountCache.getInstance().findAccount(packageName);
        if (account != null) {
            loginName = account.getLoginName();
            openId = account.getOpenId();
        }
        
        sendReport(params, context, UnionSdk.getAppTypeFor(context, packageName), packageName, loginName, openId, true);
    }
    
    public static void sendReport(HashMap<String, String> params, Context context, int appType, String packageName, String loginName) {
        sendReport(params, context, appType, packageName, loginName, true);
    }
    
    public static void sendReport(HashMap<String, String> params, Context context, int appType, String packageName, String loginName, String openId) {
        sendReport(params, context, appType, packageName, loginName, openId, true);
    }
    
    public static void sendReport(HashMap<String, String> params, Context context, int appType, String packageName, String loginName, boolean immediate) {
        // This variant passes null as the open id.
        ReportHelper.report(params, context, appType, packageName, loginName, null, immediate);
    }
    
    public static void sendReport(HashMap<String, String> params, Context context, int appType, String packageName, String loginName, String openId, boolean immediate) {
        ReportHelper.report(params, context, appType, packageName, loginName, openId, immediate);
    }
    /**
     * Adds the transaction and order numbers only when they are non-empty. Each pay report leads
     * to a second event through reportStatus, marked as a success or a failure.
     */
    public static void reportPay(final Context context, VivoPayInfo payInfo) {
        HashMap<String, String> params = new HashMap<>();
        ReportHelper.fillDeviceIds(params, context);
        String productName = Device.getProductName();
        params.put(XorStringDecoder.decodeXor(new byte[]{}, 67), productName);
        String fixedValue = StringDecryptor.decodeAndDecrypt(new byte[]{}, 29);
        params.put(XorStringDecoder.decodeXor(new byte[]{}, 41), fixedValue);
        String appId = payInfo.getAppId();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94), appId);
        if (!TextUtils.isEmpty(payInfo.getTransNo())) {
            String transNo = payInfo.getTransNo();
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 53), transNo);
        }
        
        if (!TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            String cpOrderNo = payInfo.getCpOrderNo();
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 161), cpOrderNo);
        }
        
        String channelParams = ChannelInfoManager.getInstance().getChannelParams();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84), channelParams);
        String extraValue = XorStringDecoder.decodeXor(new byte[]{}, 15);
        params.put(XorStringDecoder.decodeXor(new byte[]{}, 191), extraValue);
        DataLoader.load(ServerUrls.reportUrl, params, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(LoadedData data) {
                // Success requires a non-null result whose status code is 200. Otherwise the
                // message is the parsed data string, or empty when there is no result.
                if (data == null || data.getStatusCode() != 200) {
                    String message = "";
                    if (data != null) {
                        message = (String)data.getData();
                    }
                    
                    ReportHelper2.reportStatus(context, false, message);
                } else {
                    // On success the channel params take the place of the message.
                    ReportHelper2.reportStatus(context, true, ChannelInfoManager.getInstance().getChannelParams());
                }
                
            }
            
            @Override
            public void onDataLoadFailed(LoadError error) {
                // Load failures report failure with the error's message.
                String message = error.getErrorMessage();
                ReportHelper2.reportStatus(context, false, message);
            }
        }, new DataParser() {
            @Override
            public LoadedData parseData(JSONObject json) throws JSONException {
                // Returns null for a null JSON object. Otherwise data and status code are set only
                // when their keys are present, so a response without a code keeps the LoadedData
                // default, which the success check compares with 200.
                if (json != null) {
                    LoadedData data = new LoadedData();
                    String dataKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 186);
                    if (json.has(dataKey)) {
                        String valueKey = XorStringDecoder.decodeXor(new byte[]{}, 233);
                        String value = json.getString(valueKey);
                        data.setData(value);
                    }
                    
                    String codeKey = XorStringDecoder.decodeXor(new byte[]{}, 33);
                    if (json.has(codeKey)) {
                        String codeValueKey = XorStringDecoder.decodeXor(new byte[]{}, 125);
                        int statusCode = json.getInt(codeValueKey);
                        data.setStatusCode(statusCode);
                    }
                    
                    return data;
                } else {
                    return null;
                }
            }
        });
    }
    
}
