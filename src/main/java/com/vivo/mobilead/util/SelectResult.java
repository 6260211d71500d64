/*
 * The outcome of one source's load, built either as a success with data or as a failure with an
 * error code and message; after construction only the preferred ids can change.
 */
package com.vivo.mobilead.util;

/** One ad source's answer to a load: its id, whether it got an ad (and which), or its error. */
public class SelectResult {
    /**
     * Boxed, so it may be null.
     */
    private final Integer id;
    private final boolean success;
    private final Object data;
    private final int errorCode;
    private final String errorMessage;
    /**
     * Null until setPreferredIds is called; the array is stored as passed.
     */
    private int[] preferredIds;
    private String extraInfo = "";
    private int flag;
    private String posId = "";

    /**
     * Success form: error code 0 and an empty message; data may be null.
     */
    public SelectResult(Integer id, Object data) {
        this.id = id;
        this.success = true;
        this.data = data;
        this.errorCode = 0;
        this.errorMessage = "";
    }

    /**
     * Failure form: data is always null, whatever the error.
     */
    public SelectResult(Integer id, int errorCode, String errorMessage) {
        this.id = id;
        this.success = false;
        this.data = null;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Integer getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The source ids the main source prefers, in order (set on the main source's answer). */
    public int[] getPreferredIds() {
        return preferredIds;
    }

    public void setPreferredIds(int[] preferredIds) {
        this.preferredIds = preferredIds;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getFlag() {
        return flag;
    }

    public String getPosId() {
        return posId;
    }
}
