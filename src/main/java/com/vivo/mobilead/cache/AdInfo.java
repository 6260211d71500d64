/*
 * Mutable record for one cached ad file. It holds the file's source and cache path, creation and
 * expiry times, retry count, app identity, deeplink, report URL and event model. Most members are
 * plain accessors. parseSign cuts a short code out of source and stores it in sign, which toString
 * then includes. The static applyParams fills a report URL from a map via
 * ReportManager.replaceParam, then logs both the map and the result.
 */
package com.vivo.mobilead.cache;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdConstants.AdEventType;
import com.vivo.mobilead.util.Logger;

import java.util.Map;

import app.adapter.NativeLogger;

import org.json.JSONObject;

public class AdInfo {

    private long createTime;
    private int type;
    private int retryCount;
    private long expireTime;
    private String source;
    private String path;
    private String token; //deeplink
    private String packageName; //包名
    private String appName; //app名称
    private int status;
    private int state = 0;
    private String sign;
    private String pid;

    //上报地址
    private String reportUrl;

    /**
     * Backs getToken and setToken. It is separate from token, which getDeepLink and setDeepLink
     * use.
     */
    private String token2;

    private AdEventType model;

    private int priority;

    private boolean valid = true;

    public AdInfo(String source, String path) {
        this.source = source;
        this.path = path;
        // createTime is fixed at construction and has no setter. The second constructor lets a
        // caller supply every one of these values instead.
        this.createTime = System.currentTimeMillis();
        this.type = 1;
        this.retryCount = 0;
        this.expireTime = -1;
    }

    public AdInfo(String source, String path, long createTime, int type, int retryCount, long expireTime) {
        this.source = source;
        this.path = path;
        this.createTime = createTime;
        this.type = type;
        this.retryCount = retryCount;
        this.expireTime = expireTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public String parseSign() {
        // Runs only for a non-empty source that contains a decoded marker. Otherwise the last
        // stored sign is returned, which is null until a match sets it.
        if (!TextUtils.isEmpty(source) && source.contains(XorStringDecoder.decodeXor(new byte[]{}, 95))) {
            int start = source.indexOf(StringDecryptor.decodeAndDecrypt(new byte[]{}, 69));
            // Skips a 6-character prefix from start and takes up to 3 more. With start 10, a
            // 20-char source gives end 19 and substring(16, 19). An 18-char source gives end 19 >
            // 17, so substring(16) returns the 2 remaining chars.
            int end = start + 6 + 3;
            if (end > (source.length() - 1)) {
                sign = source.substring(start + 6);
            } else {
                sign = source.substring(start + 6, end);
            }
            Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 238), StringDecryptor.decodeAndDecrypt(new byte[]{}, 84) + sign);
        }
        return sign;
    }

    /**
     * @return 文件创建时间
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getDeepLink() {
        return token;
    }

    public void setDeepLink(String deepLink) {
        this.token = deepLink;
    }

    /**
     * @return 广告类型
     */
    public int getType() {
        return type;
    }

    /**
     * @return 重试次数
     */
    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * @return 过期时间
     */
    public long getExpireTime() {
        long time = expireTime;
        return time;
    }

    /**
     * @return 文件地址
     */
    public String getSource() {
        return source;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * @return 文件缓存地址
     */
    public String getPath() {
        return path;
    }

    /**
     * @return 文件状态
     */
    public int getState() {
        return state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token2 = token;
    }

    public String getToken() {
        return this.token2;
    }

    public AdEventType getModel() {
        return this.model;
    }

    public void setModel(AdEventType model) {
        this.model = model;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        // Null or empty pid is normalized to "", so this getter never returns null.
        if (TextUtils.isEmpty(pid)) {
            return "";
        }
        return this.pid;
    }

    /**
     * 上报前替换 需上报的字段
     */
    public static String applyParams(String url, Map<String, String> params) {
        // A null map returns url unchanged and logs nothing.
        if (params != null) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                String key = item.getKey();

                String value = item.getValue();
                // Null or empty values are skipped, so their placeholders stay in the URL as they
                // were.
                if (!TextUtils.isEmpty(value)) {
                    // Replacements follow the map's iteration order, and each one works on the URL
                    // left by the previous one.
                    url = ReportManager.replaceParam(url, key, value);
                }
            }
            JSONObject object = new JSONObject(params);
            // Logs the whole parameter map as JSON, then the final URL.
            NativeLogger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), object.toString());

            NativeLogger.logError(XorStringDecoder.decodeXor(new byte[]{}, 218), url);
        }
        return url;
    }

    /**
     * 获取APP 安装状态
     */
    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Joins decoded labels with the fields. reportUrl, token2, model, priority and valid are
        // not included.
        return XorStringDecoder.decodeXor(new byte[]{}, 9) + expireTime + XorStringDecoder.decodeXor(new byte[]{}, 102) + source + StringDecryptor.decodeAndDecrypt(new byte[]{}, 206) + createTime + XorStringDecoder.decodeXor(new byte[]{}, 231) + type + XorStringDecoder.decodeXor(new byte[]{}, 91) + retryCount + StringDecryptor.decodeAndDecrypt(new byte[]{}, 220) + path
                + XorStringDecoder.decodeXor(new byte[]{}, 77) + token + XorStringDecoder.decodeXor(new byte[]{}, 144) + packageName + XorStringDecoder.decodeXor(new byte[]{}, 126) + appName + XorStringDecoder.decodeXor(new byte[]{}, 163) + status + XorStringDecoder.decodeXor(new byte[]{}, 52) + state + StringDecryptor.decodeAndDecrypt(new byte[]{}, 116) + sign
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 35) + pid + StringDecryptor.decodeAndDecrypt(new byte[]{}, 166);
    }
}
