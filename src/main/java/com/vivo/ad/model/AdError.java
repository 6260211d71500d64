/*
 * Carries a failed load's code and message together with identifiers of the request, the ad and
 * the materials. Every field can be changed through setters, and toString shows only the code and
 * message.
 */
package com.vivo.ad.model;

/** A failed ad load: the SDK's error code and message, and the request, ad and materials it concerns. */
public class AdError {
    private int errorCode;
    private String errorMsg;
    private String requestId;
    private String token;
    private String adId;
    private int[] materialsIds;

    /**
     * This constructor leaves requestId and token null, and the other constructor leaves adId
     * null.
     */
    public AdError(int errorCode, String errorMsg, String adId, int[] materialsIds) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.adId = adId;
        this.materialsIds = materialsIds;
    }

    public AdError(int errorCode, String errorMsg, String requestId, String token, int[] materialsIds) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
        this.token = token;
        this.materialsIds = materialsIds;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Replaces the array of materials ids that getMaterialsIDs returns.
     */
    public void setShowPriority(int[] materialsIds) {
        this.materialsIds = materialsIds;
    }

    public String getToken() {
        return token;
    }

    public void setADID(String adId) {
        this.adId = adId;
    }

    public String getADID() {
        return adId;
    }

    /**
     * The array is returned as stored, not copied, so changes made to it show in this error.
     */
    public int[] getMaterialsIDs() {
        return materialsIds;
    }

    @Override
    public String toString() {
        // The ids, request, token and ad fields are left out of this text.
        return "AdError{" + errorCode + ", " + errorMsg + "}";
    }
}
