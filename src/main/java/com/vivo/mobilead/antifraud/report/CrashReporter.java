/*
 * Builds a JSON error report string for a Throwable, combining the device's OS version and model,
 * app ids from the anti-fraud options, and cached OAID, VAID and AAID values. The first
 * getInstance call initializes the nested holder class, which creates the one shared instance.
 * buildErrorReport fills a ReportInfo that includes the trimmed stack trace. It encodes the
 * ReportInfo's JSON form with DataEncoder and wraps the result in an outer JSONObject with fixed
 * fields. A failure inside any of its try blocks is returned as the exception's toString instead
 * of being thrown.
 */
package com.vivo.mobilead.antifraud.report;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.cache3.StatsManager;
import com.vivo.mobilead.antifraud.encoding.DataEncoder;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

/**
 * 错误数据上报
 */
public final class CrashReporter {

    /**
     * Captured once, when the instance is constructed, so a later reassignment of
     * VivoAntiFraud.option is not seen here. It can be null, so each use checks it first.
     */
    private VivoAntiFraud.VivoOption antiFraudOption = VivoAntiFraud.option;

    private CrashReporter() {
    }

    /**
     * The holder creates the singleton through this constructor; the byte argument is ignored and
     * construction goes to the private constructor.
     */
    public CrashReporter(byte unused) {
        this();
    }

    /**
     * 获取单例对象
     */
    public static CrashReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 获取基础上报信息对象
     */
    private ReportInfo buildBaseReportInfo() {
        // Fills the same fields as buildErrorReport except the error stack.
        ReportInfo reportInfo =
                new ReportInfo();
        reportInfo.setReportType(StringDecryptor.decodeAndDecrypt(new byte[0], 4));
        reportInfo.setModuleName(XorStringDecoder.decodeXor(new byte[0], 225));
        reportInfo.setEventName(XorStringDecoder.decodeXor(new byte[0], 224));
        reportInfo.setOsVersion(Build.VERSION.RELEASE);
        reportInfo.setModel(Build.MODEL);
        // With no option object, mediaId and appId stay unset.
        if (antiFraudOption != null) {
            reportInfo.setMediaId(antiFraudOption.getMediaId());
            reportInfo.setAppId(antiFraudOption.getAppId());
        }
        reportInfo.setOaid(StatsManager
                .getCachedOaid());
        reportInfo.setVaid(StatsManager
                .getCachedVaid());
        reportInfo.setAaid(StatsManager
                .getInstance(ContextHolder.context).fetchAaid());
        return reportInfo;
    }

    /**
     * 将{@link Throwable} 类型转换成字符串
     *
     * @param throwable 需要转换的异常
     * @return 异常及其原因的堆栈字符串，最长4096个字符
     */
    private static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        try {
            final StringWriter stringWriter = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(stringWriter);
            // Prints each throwable in the cause chain in turn into the same writer, so the causes
            // are part of the text.
            do {
                throwable.printStackTrace(printWriter);
                throwable = throwable.getCause();
            } while (throwable != null);
            printWriter.close();
            final String stackTrace = stringWriter.toString();
            // A 5000-character trace is cut to its first 4096 characters.
            if (stackTrace.length() > 4096) {
                return stackTrace.substring(0, 4096);
            }
            return stackTrace;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 构造错误数据上报
     */
    public final String buildErrorReport(Throwable throwable) {
        ReportInfo reportInfo;
        String encodedReport;
        JSONObject report;
        try {
            reportInfo = new ReportInfo();
            reportInfo.setReportType(StringDecryptor
                    .decodeAndDecrypt(new byte[0], 98));
            reportInfo.setModuleName(XorStringDecoder
                    .decodeXor(new byte[0], 90));
            reportInfo.setEventName(XorStringDecoder
                    .decodeXor(new byte[0], 122));
            reportInfo.setOsVersion(Build.VERSION.RELEASE);
            reportInfo.setModel(Build.MODEL);
            if (antiFraudOption != null) {
                reportInfo.setMediaId(antiFraudOption.getMediaId());
                reportInfo.setAppId(antiFraudOption.getAppId());
            }
            reportInfo.setOaid(StatsManager
                    .getCachedOaid());
            reportInfo.setVaid(StatsManager
                    .getCachedVaid());
            reportInfo.setAaid(StatsManager
                    .getInstance(ContextHolder.context).fetchAaid());
            // Set last, so the stack trace is part of the JSON that gets encoded next.
            reportInfo
                    .setErrorStack(getStackTraceString(throwable));
            // 获取要发送的错误数据
            encodedReport = DataEncoder.encode(
                    DataEncoder.toJson(reportInfo)
                            .toString().getBytes());
            // Created inside the try so that report, reportInfo and encodedReport are all assigned
            // before the code after the catch uses them.
            report = new JSONObject();
        } catch (Throwable e) {
            // The caller then gets exception text, not JSON, so the return value is not always
            // parseable.
            return e.toString();
        }
        String reportIdKey = StringDecryptor
                .decodeAndDecrypt(new byte[0], 246);
        try {
            // The report id comes from the same ReportInfo whose encoded JSON is sent in the
            // payload field.
            report.put(reportIdKey, reportInfo
                    .getReportId());
            report
                    .put(XorStringDecoder.decodeXor(new byte[0], 27),
                            XorStringDecoder.decodeXor(new byte[0], 46));
        } catch (Throwable e) {
            return e.toString();
        }
        // The app id key is added only when options exist, matching the guard used inside the
        // payload.
        if (antiFraudOption != null) {
            String appIdKey = XorStringDecoder.decodeXor(new byte[0], 102);
            try {
                report
                        .put(appIdKey, antiFraudOption.getAppId());
            } catch (Throwable e) {
                return e.toString();
            }
        }
        try {
            // The integer value 1 is written as a number, not a string.
            report.put(XorStringDecoder
                    .decodeXor(new byte[0], 8),
                    1);
            // The encoded inner report goes in as a string value.
            report.put(XorStringDecoder.decodeXor(new byte[0], 65),
                    encodedReport);

            report.put(StringDecryptor.decodeAndDecrypt(new byte[0], 222), "");
            report.put(StringDecryptor.decodeAndDecrypt(new byte[0], 177), "");

            return report.toString();
        } catch (Throwable e) {
            return e.toString();
        }
    }

    /**
     * 单例持有类
     */
    public static final class InstanceHolder {

        /**
         * The JVM runs this initializer once, when the holder class is first used, so the instance
         * is created lazily on the first getInstance call.
         */
        private static final CrashReporter INSTANCE = new CrashReporter((byte) 0);

        private InstanceHolder() {
        }

        /**
         * 获取单例
         */
        public static CrashReporter getInstance() {
            return INSTANCE;
        }
    }
}
