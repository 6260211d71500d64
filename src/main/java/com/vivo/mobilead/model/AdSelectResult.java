/*
 * A plain holder whose public fields start as empty strings, -1 or null, so a result nobody has
 * filled reads as no source chosen and no result code.
 */
package com.vivo.mobilead.model;

/** The outcome of choosing among ad sources: the chosen source and ad, or the error code. */
public class AdSelectResult {
    public String posId = "";
    public String traceId = "";
    public int weightedId = -1;
    public String selectedAdId = "";
    public Object adData;
    public int resultCode = -1;
    public String extraInfo = "";
    public int flag;
    public String summaryIds = "";
    public String descriptions = "";
}
