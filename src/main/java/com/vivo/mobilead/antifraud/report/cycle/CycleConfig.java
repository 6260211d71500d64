/*
 * One shared instance holding two volatile cycle values; -1 is what both hold before the first
 * update.
 */
package com.vivo.mobilead.antifraud.report.cycle;

/** The report cycles the server set: how often device info is sent again, and the retry cycle. */
public class CycleConfig {
    private static final CycleConfig INSTANCE = new CycleConfig();
    private volatile int reportCycle = -1;
    private volatile int retryCycle = -1;

    public static CycleConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The two fields are written one after the other, so a reader may see the new reportCycle
     * before the new retryCycle.
     */
    public void update(int reportCycle, int retryCycle) {
        this.reportCycle = reportCycle;
        this.retryCycle = retryCycle;
    }

    public int getReportCycle() {
        return reportCycle;
    }

    public int getRetryCycle() {
        return retryCycle;
    }
}
