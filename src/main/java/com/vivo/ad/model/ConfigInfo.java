/*
 * Holds per-item strings, a mark, a status and two report flags, of which only posId and the flags
 * have setters.
 */
package com.vivo.ad.model;

import java.io.Serializable;

/** One ad item's own state beside its served data: the position it was loaded for and what was reported. */
public class ConfigInfo implements Serializable {
    /**
     * name and posId start as empty strings rather than null, status starts at -1 and both report
     * flags start false. Nothing in this class changes name, adMark or status afterwards.
     */
    private String name = "";
    private String posId = "";
    private int adMark;
    private int status = -1;
    private boolean showReported;
    private boolean clickReported;

    public String getName() {
        return name;
    }

    public int getAdMark() {
        return adMark;
    }

    public int getStatus() {
        return status;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public boolean isShowReported() {
        return showReported;
    }

    public void setShowReported(boolean showReported) {
        this.showReported = showReported;
    }

    public boolean isClickReported() {
        return clickReported;
    }

    public void setClickReported(boolean clickReported) {
        this.clickReported = clickReported;
    }
}
