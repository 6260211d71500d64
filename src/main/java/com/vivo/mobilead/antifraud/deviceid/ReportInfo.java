/*
 * Carries the fields of one anti-fraud report and turns them into JSON. The report id is fixed
 * when the object is created, and setters fill the rest in any order before toJson.
 */
package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.encoding.EncodingUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** One anti-fraud report: what, from which app and phone, with the phone's ids and an error's stack. */
public class ReportInfo {
    /**
     * Generated once per instance and never changed, so repeated toJson calls give the same id.
     */
    private final String reportId = EncodingUtils.generateRequestId();
    private String reportType;
    private String moduleName;
    private String eventName;
    private String osVersion;
    private String model;
    private String mediaId;
    private String appId;
    private String oaid;
    private String vaid;
    private String aaid;
    private String errorStack;

    public String getReportId() {
        return reportId;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

    /**
     * Builds a new object on every call, so changes made after the call do not reach an earlier
     * result.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("reportId", reportId);
        // These fields use putOpt, so an unset or null field is absent from the JSON rather than
        // written as null.
        json.putOpt("reportType", reportType);
        json.putOpt("moduleName", moduleName);
        json.putOpt("eventName", eventName);
        json.putOpt("osVersion", osVersion);
        json.putOpt("model", model);
        json.putOpt("mediaId", mediaId);
        json.putOpt("appId", appId);
        json.putOpt("oaid", oaid);
        json.putOpt("vaid", vaid);
        json.putOpt("aaid", aaid);
        json.putOpt("errorStack", errorStack);
        return json;
    }
}
